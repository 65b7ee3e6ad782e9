/*
 * Carries a network failure to ResponseCallback.onError, passing the request and exception with a
 * null json so the receiver can tell it was a transport error.
 */
package com.rendatec.originlive.baclivev2.callback;

import com.squareup.okhttp.Request;

import java.io.IOException;

class FailureRunnable implements Runnable {
    final ResponseCallback callback;
    final Request request;
    final IOException ioException;

    FailureRunnable(ResponseCallback callback, Request request, IOException ioException) {
        this.callback = callback;
        this.request = request;
        this.ioException = ioException;
    }

    @Override public void run() {
        this.callback.onError(request, ioException, null);
    }
}
