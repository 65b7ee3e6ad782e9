/*
 * First half of saving a new head image: the image upload's reply names the stored files, which
 * are then sent to uploadDevicePic with the owner's upload callback.
 */
package com.rendatec.originlive;

import android.text.TextUtils;

import com.rendatec.originlive.baclivev2.api.ApiRequests;
import com.rendatec.originlive.baclivev2.bean.UploadFileResp;
import com.rendatec.originlive.baclivev2.callback.ResponseCallback;
import com.squareup.okhttp.Request;

import java.io.IOException;

class UploadAvatarCallback extends ResponseCallback<UploadFileResp> {

    final SettingActivity owner;

    UploadAvatarCallback(SettingActivity activity, Class<UploadFileResp> type) {
        super(type);
        this.owner = activity;
    }

    @Override
    public void onSuccess(UploadFileResp resp) {
        // A reply with no files stops here: no second request and no message.
        if (resp != null && resp.result != null && !TextUtils.isEmpty(resp.result.files)) {
            ApiRequests.uploadDevicePic(resp.result.files, this.owner.createUploadCallback());
        }

    }

    /**
     * A failed image upload ends as a failed save of it does: the toast, and the head image reset.
     */
    @Override
    public void onError(Request request, IOException e, String str) {
        this.owner.createUploadCallback().onError(request, e, str);
    }
}
