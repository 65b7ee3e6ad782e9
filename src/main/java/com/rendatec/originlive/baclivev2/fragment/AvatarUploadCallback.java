package com.rendatec.originlive.baclivev2.fragment;

import android.util.Log;

import com.rendatec.originlive.baclivev2.api.ApiRequests;
import com.rendatec.originlive.baclivev2.bean.UploadFileResp;
import com.rendatec.originlive.baclivev2.callback.UploadListener;
import com.rendatec.originlive.baclivev2.util.SharedPrefs;
import com.rendatec.originlive.baclivev2.util.ThreadUtils;

/**
 * First upload step. It stores the returned file reference as "avatar_path", then sends it on
 * through uploadDevicePic.
 */
class AvatarUploadCallback implements UploadListener {
    final SettingFragment settingFragment;

    AvatarUploadCallback(SettingFragment settingFragment) {
        this.settingFragment = settingFragment;
    }

    @Override
    public void onUploaded(UploadFileResp uploadFileResp) {
        Log.d("SettingFragment", "UploadFileResp response:" + uploadFileResp);
        // Saved before the second request finishes, so prefs hold the new reference even if that
        // request fails.
        SharedPrefs.putString("avatar_path", uploadFileResp.result.files);
        ApiRequests.uploadDevicePic(uploadFileResp.result.files, settingFragment.createUploadCallback());
    }

    @Override
    public void onFailed(String err_msg) {
        // The toast is posted to the UI thread instead of shown from this callback; through the
        // app's main handler, as the fragment may have left its activity by now.
        ThreadUtils.runOnUiThread(new AvatarUploadFailedRunnable(this));
        Log.e("SettingFragment", "上传头像失败");
    }
}
