package com.rendatec.originlive.baclivev2.fragment;

import android.text.TextUtils;
import android.util.Log;

import com.rendatec.originlive.baclivev2.bean.UploadFileResp;
import com.rendatec.originlive.baclivev2.callback.UploadListener;
import com.rendatec.originlive.baclivev2.util.ThreadUtils;

class UploadFileCallback implements UploadListener {
    final NewLiveFragment fragment;

    UploadFileCallback(NewLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUploaded(UploadFileResp response) {// 上传成功
        Log.e("SettingFragment", "上传图片成功");
        Log.w("NewLiveFragment", "UploadFileResp response:" + response);
        if (response != null && response.result != null) {
            // An empty files value leaves any earlier picUrl in place. NewLiveHandler submits
            // picUrl once a live starts.
            if (!TextUtils.isEmpty(response.result.files)) {
                fragment.picUrl = response.result.files;
            }
        }
    }

    @Override
    public void onFailed(String errorInfo) {// 上传失败
        // Posted through runOnUiThread, so the toast shows on the main thread whatever thread
        // reports the failure, and also after the fragment has left its activity.
        ThreadUtils.runOnUiThread(new UploadFailToastTask(this));
        Log.e("SettingFragment", "上传图片失败");
    }
}
