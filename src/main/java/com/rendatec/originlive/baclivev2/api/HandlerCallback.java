/*
 * Turns an OkHttp call outcome into a message sent to a Handler, so the result is handled on that
 * Handler's thread.
 */
package com.rendatec.originlive.baclivev2.api;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

// Reports the edit-channel result as message 125: arg1 is 1 on success, 2 on failure.
final class HandlerCallback implements Callback {
    final Handler handler;

    HandlerCallback(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        Message msg = Message.obtain();
        msg.what = 125;
        msg.arg1 = 2;
        handler.sendMessage(msg);
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // Reading the body consumes it; its text is logged here and then discarded.
        Log.i("netlog",response.body().string());
        Message msg = Message.obtain();
        msg.what = 125;
        // isSuccessful means a 2xx status; any other status sets arg1 to 2, the same value a
        // network failure gives.
        if (response.isSuccessful()) {
            msg.arg1 = 1;
        } else {
            msg.arg1 = 2;
        }
        handler.sendMessage(msg);
    }
}
