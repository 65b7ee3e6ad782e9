/*
 * Watches the system broadcast sent when system dialogs close and reads its "reason" extra. A
 * home-key press sets liveState to 3, but only while the static living flag is true. A recent-apps
 * press sets reinitOnRestart instead.
 */
package com.rendatec.originlive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

class HomeKeyReceiver3 extends BroadcastReceiver {
    final LiveActivity_VOA activity;
    String reasonKey = "reason";
    String homeKeyValue = "homekey";
    String recentAppsValue = "recentapps";

    HomeKeyReceiver3(LiveActivity_VOA activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            String reason = intent.getStringExtra(reasonKey);
            // TextUtils.equals accepts a null reason, which then matches neither value, so nothing
            // changes.
            if (TextUtils.equals(reason, homeKeyValue)) {//按下了home键
                if (LiveActivity_VOA.living) {
                    activity.liveState = 3;
                }
            } else if (TextUtils.equals(reason, recentAppsValue)) {//多任务键
                activity.reinitOnRestart = true;
            }
        }
    }
}
