/*
 * Receives the device live list over OkHttp, parses the body into a DeviceLiveResp with Gson, and
 * when a data list is present posts a DeviceLiveUpdateTask to fill both adapters of the owning
 * Personalfragment. A failed request only shows a load-failure toast.
 */
package com.rendatec.originlive.baclivev2.fragment;

import com.google.gson.Gson;
import com.rendatec.originlive.baclivev2.bean.DeviceLiveResp;
import com.rendatec.originlive.baclivev2.util.ThreadUtils;
import com.rendatec.originlive.baclivev2.util.ToastUtils;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

class DeviceLiveCallback implements Callback {
    final Personalfragment fragment;

    DeviceLiveCallback(Personalfragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        ToastUtils.showToast(ThreadUtils.getAppContext(), "加载失败，请稍后再试！");
    }

    @Override
    public void onResponse(Response response) throws IOException {
        String json = response.body().string().trim();
        DeviceLiveResp r = new Gson().fromJson(json, DeviceLiveResp.class);
        // Gson returns null for an empty body, so an empty reply or any missing level ends here
        // and leaves the adapters unchanged.
        if (r == null || r.result == null || r.result.data == null) {
            return;
        }
        // onResponse runs on an OkHttp worker thread, so the adapter update is handed to
        // ThreadUtils.runOnUiThread rather than done here.
        ThreadUtils.runOnUiThread(new DeviceLiveUpdateTask(this, r));
    }
}
