/*
 * Seek bar handling for recorded playback. The bar is held within 35..965, and releasing it turns
 * the thumb position into a play time that either starts playback or seeks.
 */
package com.rendatec.originlive;

import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

class ProgressSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	private final WatchRecordingActivity activity;

	ProgressSeekBarListener(WatchRecordingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		int progress2 = progress;
		// Any progress below 35 or above 965, including changes from setProgress, is pushed back
		// to the nearer edge.
		if (progress2 < 35) {
			seekBar.setProgress(35);
			progress2 = 35;
		}
		if (progress2 > 965) {
			seekBar.setProgress(965);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// The cast applies to playLength before the integer division by 930. For example, length
		// 93000 and progress 500 give 100 * 465 - 3000 = 43500; a negative result becomes 0.
		int time = (int) this.activity.playLength / 930 * (seekBar.getProgress() - 35) - 3000;
		Log.i("vivi", "onStopTrackingTouch: "+ (seekBar.getProgress()-35)+"zongchang"+this.activity.playLength+"chuhouzhi"+ (int) this.activity.playLength / 930);
		if (time < 0) {
			time = 0;
		}

		this.activity.isPlaying = true;
		this.activity.playButton.setVisibility(View.GONE);
		this.activity.startButton.setImageResource(R.drawable.record_stop);
		Log.i("vivi", "onStopTrackingTouch: "+ time);
		// The first seek after a stop starts the player at that time; later seeks only move the
		// position.
		if (this.activity.needsStart) {
			this.activity.playView.start(
					this.activity.playUrl, time, 3000);
			this.activity.needsStart = false;
		} else {
			this.activity.playView.seekTo(time);
		}
	}
}
