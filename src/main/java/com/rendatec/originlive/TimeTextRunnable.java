/*
 * Fills in the recording's total-duration text once, while the length is non-zero and the text
 * still reads "00:00". It formats length + 500, the same total that ProgressBarUpdateRunnable caps
 * the elapsed time at.
 */
package com.rendatec.originlive;

import android.util.Log;

import com.rendatec.originlive.baclivev2.util.DateUtils;

class TimeTextRunnable implements Runnable {
	private final RecordProgressThread progressThread;

	TimeTextRunnable(RecordProgressThread progressThread) {
		this.progressThread = progressThread;
	}

	@Override
	public void run() {
		// After the first write, later changes to the length are not shown.
		if ((this.progressThread.activity.playLength != 0)
			&& ("00:00".equals(this.progressThread.activity.totalHoursText.getText().toString()))) {
			Log.i("vivi", "run:timeSpents " + (this.progressThread.activity.playLength + 500L) + "-->" + DateUtils
					.formatDuration(this.progressThread.activity.playLength + 500L));
			this.progressThread.activity.totalHoursText.setText(
					DateUtils.formatDuration(this.progressThread.activity.playLength + 500L));
		}
	}
}
