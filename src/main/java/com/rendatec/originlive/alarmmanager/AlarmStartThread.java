/*
 * Opens OrderAlarmActivity one second after the alarm broadcast arrives, running on its own thread
 * rather than the receiver's.
 */
package com.rendatec.originlive.alarmmanager;

import android.content.Context;
import android.content.Intent;

import com.rendatec.originlive.OrderAlarmActivity;

class AlarmStartThread extends Thread {

    final AlarmReceiver receiver;
    final Context context;

    AlarmStartThread(AlarmReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void run() {
        super.run();
        try {
            // If the thread is interrupted during this wait, the activity is never opened.
            sleep(1000);
            Intent intent = new Intent(context, OrderAlarmActivity.class);
            // Starting an activity from a context that is not an activity requires a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }
}
