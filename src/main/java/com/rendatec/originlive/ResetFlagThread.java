package com.rendatec.originlive;

/**
 * Clears starting 3 s after start; an interrupt leaves it set.
 */
class ResetFlagThread extends Thread {

    final MyLiveActivity activity;

    ResetFlagThread(MyLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            sleep(3000L);
            activity.starting = false;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
