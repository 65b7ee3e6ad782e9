/*
 * Runs on the UI thread after a socket connect event; its run body is empty.
 */
package com.rendatec.originlive;

class ConnectUiRunnable implements Runnable {
    final ConnectListener listener;

    ConnectUiRunnable(ConnectListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
    }
}
