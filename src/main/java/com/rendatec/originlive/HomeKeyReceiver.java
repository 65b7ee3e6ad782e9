/*
 * Watches system-dialog-close broadcasts for MyLiveActivity and, when the reason is the Home key
 * during a live session, sets liveState to 3 and reports status 3 to the server.
 */
package com.rendatec.originlive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.rendatec.originlive.api.LiveApiClient;

class HomeKeyReceiver extends BroadcastReceiver {

    String reasonKey = "reason";
    String homeKeyValue = "homekey";
    String recentAppsValue = "recentapps";

    final MyLiveActivity activity;

    HomeKeyReceiver(MyLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            String reason = intent.getStringExtra(reasonKey);
            // TextUtils.equals accepts a null reason, so a broadcast without the reason extra
            // matches neither branch.
            if (TextUtils.equals(reason, homeKeyValue)) {
                if (MyLiveActivity.isLive) {
                    activity.liveState = 3;
                    // getLiveTitle returns the liveID that LiveActivityHandler stored from the
                    // create-live reply, so the status is reported against that live.
                    LiveApiClient.getInstance().reportStatus(null, "up_channel_status", activity.app.getLiveTitle(), 3);
                }
            } else if (TextUtils.equals(reason, recentAppsValue)) {
            }
        }
    }
}
