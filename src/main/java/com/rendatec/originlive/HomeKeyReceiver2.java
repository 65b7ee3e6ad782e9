/*
 * Listens for ACTION_CLOSE_SYSTEM_DIALOGS and uses the reason extra to tell the home key from the
 * recent-apps key. The home key sets liveState to 3 while NewLiveActivity.isLive is set, and the
 * recent-apps key sets needRestartCamera.
 */
package com.rendatec.originlive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

//使用广播的方式intent
class HomeKeyReceiver2 extends BroadcastReceiver {

    final NewLiveActivity activity;

    String reasonKey = "reason";    String homeKeyValue = "homekey";    String recentAppsValue = "recentapps";

    HomeKeyReceiver2(NewLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            // android.intent.action.CLOSE_SYSTEM_DIALOGS

            String reason = intent.getStringExtra(reasonKey);

            // TextUtils.equals accepts a null reason, so an intent without the extra matches
            // neither branch and changes nothing.
            if (TextUtils.equals(reason, homeKeyValue)) {
                if (NewLiveActivity.isLive) {
                    activity.liveState = 3;
                }

            } else if (TextUtils.equals(reason, recentAppsValue)) {
                activity.needRestartCamera = true;
            }
        }
    }
}
