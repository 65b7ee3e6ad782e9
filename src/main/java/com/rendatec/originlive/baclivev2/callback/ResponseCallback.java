/*
 * Parses an OkHttp reply into the given type with Gson and passes the result, or the failure, to
 * ThreadUtils.runOnUiThread inside a small runnable. onError tells the cases apart by which
 * arguments are null: a network failure passes request and exception, while a parse error passes
 * only the json.
 */
package com.rendatec.originlive.baclivev2.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.rendatec.originlive.baclivev2.util.ThreadUtils;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public abstract class ResponseCallback<T> implements Callback {
    protected final Gson gson = new Gson();
    /**
     * Written on the OkHttp thread before SuccessRunnable is posted, then read by that runnable
     * whenever it runs.
     */
    protected T data = null;
    protected final Class<T> type;

    public ResponseCallback(Class<T> type) {
        this.type = type;
    }

    public abstract void onSuccess(T data);

    public abstract void onError(Request request, IOException e, String json);

    @Override
    public void onFailure(Request request, IOException ioException) {
        Log.e("apperror2", "ioException:" + ioException.getMessage());
        ThreadUtils.runOnUiThread(new FailureRunnable(this, request, ioException));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        String json = response.body().string();

        try {
            Log.i("netlog", "json:" + json);
            // The HTTP status is not checked here, so any body that parses reaches onSuccess.
            this.data = this.gson.fromJson(json, type);
            ThreadUtils.runOnUiThread(new SuccessRunnable(this));
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            Log.i("apperror2", "json:" + json + ",," + e.getMessage());
            ThreadUtils.runOnUiThread(new ParseErrorRunnable(this, json, e));
        }
    }
}
