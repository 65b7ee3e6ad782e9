package com.rendatec.originlive.baclivev2.fragment;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rendatec.originlive.R;
import com.rendatec.originlive.baclivev2.bean.UploadFileResp;
import com.rendatec.originlive.baclivev2.callback.ResponseCallback;
import com.rendatec.originlive.baclivev2.util.AppConfig;
import com.rendatec.originlive.baclivev2.util.AppToast;
import com.rendatec.originlive.baclivev2.util.ImageOptions;
import com.squareup.okhttp.Request;

import java.io.IOException;

class AvatarUploadResponseHandler extends ResponseCallback<UploadFileResp> {
    final SettingFragment settingFragment;

    AvatarUploadResponseHandler(SettingFragment settingFragment, Class<UploadFileResp> uploadFileRespClass) {
        super(uploadFileRespClass);
        this.settingFragment = settingFragment;
    }

    @Override
    public void onSuccess(UploadFileResp response) {
        // A reply that does not carry the success code is a refused upload.
        if (response == null || response.result == null || !AppConfig.CODE_SUCCESS.equals(response.result.code)) {
            onError(null, null, null);
            return;
        }
        // the app's toast, as the fragment may have left its activity by the time the reply comes
        AppToast.showToast(R.string.head_path_upload_succ);
        // tempImagePath still holds the file from handleCropResult unless the menu was opened
        // again, which assigns a new path.
        ImageLoader.getInstance().displayImage("file://" + settingFragment.tempImagePath, settingFragment.mMyHead, ImageOptions.getAvatarOptions());
    }

    @Override
    public void onError(Request request, IOException e, String errMsg) {
        AppToast.showToast(R.string.head_path_upload_failed);
    }
}
