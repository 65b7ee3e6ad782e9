/*
 * When an animation ends, removes MyLiveActivity's input view from layout and re-enables the
 * start-live view.
 */
package com.rendatec.originlive;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideAnimatorListener extends AnimatorListenerAdapter {

    final MyLiveActivity activity;

    HideAnimatorListener(MyLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.inputView.setVisibility(View.GONE);
        // Pairs with StartDisableAnimatorListener, which disables this same view when an animation
        // starts.
        activity.startLiveView.setEnabled(true);
    }
}
