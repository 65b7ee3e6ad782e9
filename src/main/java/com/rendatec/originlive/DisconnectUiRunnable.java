/*
 * Runs on the UI thread after a socket disconnect event; its run body is empty.
 */
package com.rendatec.originlive;

class DisconnectUiRunnable implements Runnable {
    final DisconnectListener listener;

    DisconnectUiRunnable(DisconnectListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
    }
}
