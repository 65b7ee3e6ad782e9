/*
 * Delivers the parsed value by reading the callback's data field at the moment it runs.
 */
package com.rendatec.originlive.baclivev2.callback;

class SuccessRunnable implements Runnable {
    final ResponseCallback callback;

    SuccessRunnable(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override public void run() {
        this.callback.onSuccess(this.callback.data);
    }
}
