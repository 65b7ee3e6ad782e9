/*
 * Receives the outcome of the status-report HTTP call and only logs success or failure under the
 * LiveApi tag. Nothing is posted to a handler, so callers get no result back.
 */
package com.rendatec.originlive.api;

import android.util.Log;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * 状态上报回调
 */
class StatusReportCallback implements Callback {
    final LiveApiClient owner;

    StatusReportCallback(LiveApiClient owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        Log.i("LiveApi", "上报失败");
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // the body is not needed, but only a closed one gives its connection back
        response.body().close();
        if (response.isSuccessful()) {
            Log.i("LiveApi", "上报成功");
        } else {
            Log.i("LiveApi", "上报失败");
        }
    }
}
