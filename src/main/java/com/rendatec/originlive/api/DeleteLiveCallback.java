/*
 * Receives the outcome of the delete-live HTTP call and only logs it. No message is posted, so the
 * caller's handler learns nothing about the deletion. A network error and an unsuccessful status
 * log the same line.
 */
package com.rendatec.originlive.api;

import android.util.Log;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

class DeleteLiveCallback implements Callback {
    final LiveApiClient owner;

    DeleteLiveCallback(LiveApiClient owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        Log.i("LiveApi", "删除失败");
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // the body is not needed, but only a closed one gives its connection back
        response.body().close();
        if (response.isSuccessful()) {
            Log.i("LiveApi", "删除成功");
        } else {
            Log.i("LiveApi", "删除失败");
        }
    }
}
