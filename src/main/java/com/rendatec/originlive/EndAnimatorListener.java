/*
 * When an animation ends, removes NewLiveActivity's mute dialog image from layout (GONE) and
 * re-enables both mute buttons, muteButton and muteButton1.
 */
package com.rendatec.originlive;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class EndAnimatorListener extends AnimatorListenerAdapter {

    final NewLiveActivity activity;

    EndAnimatorListener(NewLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.muteDialogImage.setVisibility(View.GONE);
        activity.muteButton.setEnabled(true);
        activity.muteButton1.setEnabled(true);
    }
}
