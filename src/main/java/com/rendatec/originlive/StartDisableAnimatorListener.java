/*
 * Disables MyLiveActivity's start-live view as soon as the attached animation starts;
 * HideAnimatorListener turns it back on when an animation ends.
 */
package com.rendatec.originlive;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class StartDisableAnimatorListener extends AnimatorListenerAdapter {

    final MyLiveActivity activity;

    StartDisableAnimatorListener(MyLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.startLiveView.setEnabled(false);
    }
}
