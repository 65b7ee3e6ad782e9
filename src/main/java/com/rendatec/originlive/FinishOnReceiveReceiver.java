/*
 * Closes LiveActivity_VOA as soon as any broadcast reaches it; the intent's action and extras are
 * never read, so the registration filter decides which broadcasts count.
 */
package com.rendatec.originlive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FinishOnReceiveReceiver extends BroadcastReceiver {

    final LiveActivity_VOA liveActivity;

    FinishOnReceiveReceiver(LiveActivity_VOA activity) {
        this.liveActivity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        liveActivity.finish();
    }
}
