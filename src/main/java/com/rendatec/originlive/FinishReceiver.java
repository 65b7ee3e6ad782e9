/*
 * Finishes MyLiveActivity on every broadcast it receives and ignores the intent's content; which
 * broadcasts arrive depends on how it is registered.
 */
package com.rendatec.originlive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FinishReceiver extends BroadcastReceiver {

    final MyLiveActivity activity;

    FinishReceiver(MyLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
