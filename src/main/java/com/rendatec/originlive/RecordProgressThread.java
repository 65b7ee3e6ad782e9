/*
 * Background poller for recorded playback. Each pass reads length, position and buffer time from
 * the native player into the activity's fields, then posts TimeTextRunnable and
 * ProgressBarUpdateRunnable, which read those same fields on the UI thread.
 */
package com.rendatec.originlive;

import com.rendatec.originlive.baclivev2.util.ThreadUtils;

class RecordProgressThread extends Thread {
	final WatchRecordingActivity activity;

	RecordProgressThread(WatchRecordingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// Polls every 500 ms until the play position exceeds the length.
		while (this.activity.playPos <= this.activity.playLength) {
			this.activity.playLength = this.activity.playView
					.nativePlayerGetLength();
			this.activity.playPos = this.activity.playView
					.nativePlayerGetPlayPos();
			this.activity.bufferTime = this.activity.playView
					.nativePlayerGetBufTime();
			// 更新时间TextView
			ThreadUtils.runOnUiThread(new TimeTextRunnable(RecordProgressThread.this));

			try {
				ThreadUtils.runOnUiThread(new ProgressBarUpdateRunnable(RecordProgressThread.this));

				// An interrupt only cuts this sleep short and is printed; the loop continues.
				sleep(500L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
