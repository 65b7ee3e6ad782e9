package com.rendatec.originlive;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.rendatec.originlive.baclivev2.api.ApiRequests;
import com.rendatec.originlive.baclivev2.bean.UploadFileResp;
import com.rendatec.originlive.baclivev2.util.UploadCallback;

class MigrateUploadListener implements UploadCallback {

    final UserMigrateActivity owner;

    MigrateUploadListener(UserMigrateActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onProgress(int curSize) {
    }

    @Override
    public void onError(int errcode, String response) {
        // With errcode 1, response holds the server reply; if it names files they go to
        // migrateCode as the history. Any other code shows a failure toast.
        if (errcode == 1) {
            UploadFileResp uploadFileResp = new Gson().fromJson(response, UploadFileResp.class);
            if (uploadFileResp != null && uploadFileResp.result != null && !TextUtils.isEmpty(uploadFileResp.result.files)) {
                ApiRequests.migrateCode(uploadFileResp.result.files, this.owner.createMigrateCodeCallback());
            }
        } else {
            this.owner.showMessage("数据迁移失败，请稍后重试！");
        }
    }

    @Override
    public void onComplete(int totalSize) {
    }
}
