/*
 * Reports an unparsable reply: logs the raw text with the error message, then calls onError with a
 * null request and exception and the raw json.
 */
package com.rendatec.originlive.baclivev2.callback;

import android.util.Log;

import com.google.gson.JsonSyntaxException;


class ParseErrorRunnable implements Runnable {
    final ResponseCallback callback;
    final String json;
    final JsonSyntaxException e;

    ParseErrorRunnable(ResponseCallback callback, String json, JsonSyntaxException e) {
        this.callback = callback;
        this.json = json;
        this.e = e;
    }

    @Override public void run() {
        Log.i("apperror", "json:" + this.json + ",," + this.e.getMessage());
        this.callback.onError(null, null, this.json);
    }
}
