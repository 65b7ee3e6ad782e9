/*
 * Starts an AlarmStartThread for broadcasts carrying the alarm action that AlarmController
 * schedules, and ignores all others.
 */
package com.rendatec.originlive.alarmmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The constant comes first so an intent without an action compares false instead of
        // throwing.
        if("com.rendatec.originlive.alarm".equals(intent.getAction())){
            new AlarmStartThread(this, context).start();
        }
    }
}
