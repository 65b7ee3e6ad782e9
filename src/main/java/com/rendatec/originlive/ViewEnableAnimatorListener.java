package com.rendatec.originlive;

import android.animation.Animator;

class ViewEnableAnimatorListener implements Animator.AnimatorListener {
	private final WatchRecordingActivity activity;

	ViewEnableAnimatorListener(WatchRecordingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		// The container takes no touches until the animation ends or is cancelled.
		this.activity.playViewContainer.setEnabled(false);
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		this.activity.playViewContainer.setEnabled(true);
		// Re-arms the 5000 ms 601 timer only when the panels are shown and playback need not
		// start; otherwise any pending 601 is dropped.
		if (this.activity.panelsShown && !this.activity.needsStart)
			this.activity.uiHandler
					.sendEmptyMessageDelayed(this.activity.hideMessageWhat, 5000L);
		else {
			this.activity.uiHandler.removeMessages(this.activity.hideMessageWhat);
		}
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}
}
