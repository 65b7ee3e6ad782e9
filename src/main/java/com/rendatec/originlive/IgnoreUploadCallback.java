/*
 * Receives an UploadFileResp reply and ignores it: onSuccess and onError both have empty bodies,
 * so neither outcome changes the screen or any stored state.
 */
package com.rendatec.originlive;

import com.rendatec.originlive.baclivev2.bean.UploadFileResp;
import com.rendatec.originlive.baclivev2.callback.ResponseCallback;
import com.squareup.okhttp.Request;

import java.io.IOException;

class IgnoreUploadCallback extends ResponseCallback<UploadFileResp> {

    final SettingActivity owner;

    IgnoreUploadCallback(SettingActivity activity, Class<UploadFileResp> type) {
        super(type);
        this.owner = activity;
    }

    @Override
    public void onSuccess(UploadFileResp resp) {
    }

    @Override
    public void onError(Request request, IOException e, String str) {
    }
}
