/*
 * Refreshes the recording seek bar and the elapsed-time text from the position and length that
 * RecordProgressThread last read.
 */
package com.rendatec.originlive;

import com.rendatec.originlive.baclivev2.util.DateUtils;

class ProgressBarUpdateRunnable implements Runnable {
	private final RecordProgressThread progressThread;

	ProgressBarUpdateRunnable(RecordProgressThread progressThread) {
		this.progressThread = progressThread;
	}

	@Override
	public void run() {
		// Skipped while the length is 0, which also keeps the division below from dividing by
		// zero.
		if (this.progressThread.activity.playLength != 0) {
			if (this.progressThread.activity.isPlaying) {
				// Maps the position onto 35..965; for example, position 500 of length 1000 gives
				// 35 + 465 = 500.
				this.progressThread.activity.seekBar.setProgress(
						(int) (35L + this.progressThread.activity.playPos * 930L / this.progressThread.activity.playLength));

				long timeSpents = this.progressThread.activity.playPos + 500L;

				// Capped at the total that TimeTextRunnable shows (length + 500).
				if (timeSpents > this.progressThread.activity.playLength + 500L) {
					timeSpents = this.progressThread.activity.playLength + 500L;
				}
				// Values of 1000 or less show "00:00" instead of a formatted duration.
				if (timeSpents > 1000L) {
					this.progressThread.activity.lookHoursText
							.setText(DateUtils.formatDuration(timeSpents));
				} else
					this.progressThread.activity.lookHoursText.setText("00:00");
			}

			// When both needsStart and needsResume are set, the bar and the text go back to the
			// start.
			if ((this.progressThread.activity.needsStart) && (this.progressThread.activity.needsResume)) {
				this.progressThread.activity.seekBar.setProgress(35);
				this.progressThread.activity.lookHoursText.setText("00:00");
			}
		}
	}
}
