/*
 * Turns the outcome of the start-live HTTP call into a START_LIVE_RESULT posted through
 * LiveApiClient, logging each step under the LiveActivity_VOA tag. A successful status posts arg1
 * 0 with the body text, for the receiving handler to parse. A network error or any other status
 * posts arg1 1 with "failure".
 */
package com.rendatec.originlive.api;

import android.util.Log;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

class StartLiveCallback implements Callback {
    final LiveApiClient owner;

    StartLiveCallback(LiveApiClient owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        owner.postResult(LiveApiClient.START_LIVE_RESULT, 1, "failure");
        Log.d("LiveActivity_VOA", "failure-->");
    }

    @Override
    public void onResponse(Response response) throws IOException {
        Log.d("LiveActivity_VOA", "onResponse-->" + response.isSuccessful());
        if (response.isSuccessful()) {
            owner.postResult(LiveApiClient.START_LIVE_RESULT, 0, response.body().string());
        } else {
            // the unread body is closed, so its connection goes back to the pool
            response.body().close();
            owner.postResult(LiveApiClient.START_LIVE_RESULT, 1, "failure");
        }
    }
}
