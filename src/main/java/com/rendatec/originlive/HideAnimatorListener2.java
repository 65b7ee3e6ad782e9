/*
 * When the animation it is attached to finishes, takes the mute image out of the layout and turns
 * both mute buttons back on.
 */
package com.rendatec.originlive;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideAnimatorListener2 extends AnimatorListenerAdapter {
    final LiveActivity_VOA activity;

    HideAnimatorListener2(LiveActivity_VOA activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // GONE rather than INVISIBLE, so the image also stops taking up layout space.
        activity.muteDialogImage.setVisibility(View.GONE);
        activity.muteButton.setEnabled(true);
        activity.muteButton1.setEnabled(true);
    }
}
