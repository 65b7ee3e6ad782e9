/*
 * Turns the outcome of the create-live HTTP call into a CREATE_LIVE_RESULT posted through
 * LiveApiClient. A successful status posts arg1 0 with the response body text. A network error or
 * an unsuccessful status posts arg1 1 with "failure".
 */
package com.rendatec.originlive.api;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

class CreateLiveCallback implements Callback {
    final LiveApiClient owner;

    CreateLiveCallback(LiveApiClient owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        owner.postResult(LiveApiClient.CREATE_LIVE_RESULT, 1, "failure");
    }

    @Override
    public void onResponse(Response response) throws IOException {
        if (response.isSuccessful()) {
            owner.postResult(LiveApiClient.CREATE_LIVE_RESULT, 0, response.body().string());
        } else {
            // the unread body is closed, so its connection goes back to the pool
            response.body().close();
            owner.postResult(LiveApiClient.CREATE_LIVE_RESULT, 1, "failure");
        }
    }
}
