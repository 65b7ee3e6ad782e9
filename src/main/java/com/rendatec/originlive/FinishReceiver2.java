/*
 * Broadcast receiver that finishes the live activity on any broadcast it receives, whatever the
 * intent's action or extras.
 */
package com.rendatec.originlive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FinishReceiver2 extends BroadcastReceiver {

    final NewLiveActivity activity;

    FinishReceiver2(NewLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
