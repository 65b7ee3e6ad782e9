/*
 * Callback for the avatar upload on the profile data screen. A reply with a non-empty result.files
 * value passes it to updateProfile; errors are ignored.
 */
package com.rendatec.originlive;

import android.text.TextUtils;

import com.rendatec.originlive.baclivev2.bean.UploadFileResp;
import com.rendatec.originlive.baclivev2.callback.ResponseCallback;
import com.rendatec.originlive.baclivev2.util.SharedPrefs;
import com.squareup.okhttp.Request;

import java.io.IOException;

class OrganizingDataUploadCallback extends ResponseCallback<UploadFileResp> {
    final OrganizingDataActivity activity;

    OrganizingDataUploadCallback(OrganizingDataActivity activity, Class<UploadFileResp> respClass) {
        super(respClass);
        this.activity = activity;
    }

    @Override
    public void onSuccess(UploadFileResp response) {
        // A null reply, a null result or an empty files value ends here, and nothing is updated or
        // stored.
        if (null == response || null == response.result || TextUtils.isEmpty(response.result.files)) {//上传头像失败
            return;
        }
        // updateProfile always receives the returned files value first.
        activity.updateProfile(response.result.files);
        // avatar_path is saved only when the activity has no imagePath, so when imagePath is set
        // the stored avatar_path is left as it was.
        if (TextUtils.isEmpty(activity.imagePath)) {
            SharedPrefs.putString("avatar_path", response.result.files);
        }
    }

    @Override
    public void onError(Request request, IOException e, String msg) {

    }
}
