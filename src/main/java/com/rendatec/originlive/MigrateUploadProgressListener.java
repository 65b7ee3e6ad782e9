package com.rendatec.originlive;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.rendatec.originlive.baclivev2.api.ApiRequests;
import com.rendatec.originlive.baclivev2.bean.UploadFileResp;
import com.rendatec.originlive.baclivev2.util.UploadCallback;

class MigrateUploadProgressListener implements UploadCallback {

    final UserMigrateActivity owner;

    MigrateUploadProgressListener(UserMigrateActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onProgress(int curSize) {
        Log.d("UserMigrateActivity", "uploadSize:" + curSize);
    }

    @Override
    public void onError(int errcode, String response) {
        // With errcode 1, response holds the server reply; named files go to migrateCode as the history,
        // otherwise nothing happens. Other codes show a failure toast.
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
        // Only shows a message here; onMigrateSuccess is not called.
        this.owner.showMessage("开始上传数据");
    }
}
