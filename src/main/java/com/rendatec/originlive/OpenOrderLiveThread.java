/*
 * Opens OrderLiveActivity from the live screen after a half-second pause on a background thread;
 * an interrupt during the pause skips the launch.
 */
package com.rendatec.originlive;

import android.content.Intent;

class OpenOrderLiveThread extends Thread {

    final NewLiveActivity activity;

    OpenOrderLiveThread(NewLiveActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            sleep(500);
            activity.startActivity(new Intent(activity, OrderLiveActivity.class));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
