/*
 * Parses a successful live_status body into HomeListJavaBean and passes it on with this callback;
 * failed or rejected requests change nothing on screen.
 */
package com.rendatec.originlive;

import android.util.Log;

import com.google.gson.Gson;
import com.rendatec.originlive.baclivev2.bean.HomeListJavaBean;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Reply to MyLiveActivity's live_status poll; runs on OkHttp's thread and shows the play count
 * through PlayCountRunnable on the UI thread.
 */
class LiveStatusCallback implements Callback {

    final MyLiveActivity activity;

    LiveStatusCallback(MyLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        Log.i("LiveActivity", "live_status failed: " + e.getMessage());
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // A non-2xx reply is dropped without even a log line, unlike onFailure.
        if (response.isSuccessful()) {
            HomeListJavaBean bean = new Gson().fromJson(response.body().string(), HomeListJavaBean.class);
            // Gson returns null for an empty body, so nothing is posted then.
            if (bean != null) {
                activity.runOnUiThread(new PlayCountRunnable(this, bean));
            }
        }
    }
}
