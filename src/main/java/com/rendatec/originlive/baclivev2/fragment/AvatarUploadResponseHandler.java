package com.rendatec.originlive.baclivev2.fragment;

import android.widget.Toast;

import com.rendatec.originlive.R;
import com.rendatec.originlive.baclivev2.bean.UploadFileResp;
import com.rendatec.originlive.baclivev2.callback.ResponseCallback;
import com.rendatec.originlive.baclivev2.util.AppToast;
import com.rendatec.originlive.baclivev2.util.ImageOptions;
import com.c.a.b.g_2;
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
        Toast.makeText(settingFragment.getActivity(), R.string.head_path_upload_succ, Toast.LENGTH_SHORT).show();
        // tempImagePath still holds the file from handleCropResult unless the menu was opened
        // again, which assigns a new path.
        g_2.a().a("file://" + settingFragment.tempImagePath, settingFragment.mMyHead, ImageOptions.getAvatarOptions());
    }

    @Override
    public void onError(Request request, IOException e, String errMsg) {
        AppToast.showToast(R.string.head_path_upload_failed);
    }
}
