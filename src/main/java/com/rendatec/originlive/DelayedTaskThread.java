/*
 * Waits 1.5 seconds on its own thread, then starts NewLiveActivity's live session only if the
 * activity's isForeground flag is still set.
 */
package com.rendatec.originlive;

class DelayedTaskThread extends Thread {

    final NewLiveActivity activity;

    DelayedTaskThread(NewLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();

        try {
            sleep(1500L);
            if (activity.isForeground) {
                activity.startLive();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
