/*
 * Waits one second off the main thread, then posts a LocationTimeoutRunnable to the UI thread; if
 * interrupted during the wait, it never posts the runnable.
 */
package com.rendatec.originlive;

class LocationTimeoutThread extends Thread {

    final OrderLiveActivity activity;

    LocationTimeoutThread(OrderLiveActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            sleep(1000);
            activity.runOnUiThread(new LocationTimeoutRunnable(this));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
