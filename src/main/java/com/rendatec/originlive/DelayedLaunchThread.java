/*
 * Opens OrderLiveActivity from LiveActivity_VOA on a background thread after a half-second pause;
 * an interrupt during the pause skips the launch.
 */
package com.rendatec.originlive;

import android.content.Intent;

class DelayedLaunchThread extends Thread {

    final LiveActivity_VOA liveActivity;

    DelayedLaunchThread(LiveActivity_VOA activity) {
        this.liveActivity = activity;
    }

    @Override
    public void run() {
        try {
            sleep(500L);
            liveActivity.startActivity(new Intent(liveActivity, OrderLiveActivity.class));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
