/*
 * When the attached animation ends, re-enables MyLiveActivity's mute view and makes its mute
 * dialog view visible; animation start and repeat are ignored.
 */
package com.rendatec.originlive;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class EnableAnimatorListener extends AnimatorListenerAdapter {

    final MyLiveActivity activity;

    EnableAnimatorListener(MyLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.muteView.setEnabled(true);
        activity.muteDialogView.setVisibility(View.VISIBLE);
    }
}
