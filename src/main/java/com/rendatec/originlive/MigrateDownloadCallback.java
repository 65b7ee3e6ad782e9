/*
 * Follows the download of migration history into a File: on success the path is shown in infoView,
 * the owner marks migration done, and then it uploads the migrate file; failure ends in a toast
 * and a closed inDialog.
 */
package com.rendatec.originlive;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.rendatec.originlive.baclivev2.util.AppToast;

import java.io.File;

class MigrateDownloadCallback extends RequestCallBack<File> {

    final UserMigrateActivity owner;

    MigrateDownloadCallback(UserMigrateActivity activity) {
        this.owner = activity;
    }

    /**
     * onStart and onLoading only pass through to the base class, so no progress is shown.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        super.onLoading(total, current, isUploading);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // Shows msg in infoView, toasts a failure and closes inDialog.
        this.owner.infoView.setText(msg);
        AppToast.showToast("迁移失败！");
        UserMigrateActivity.dismissDialog(this.owner, this.owner.inDialog);
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        this.owner.infoView.setText("downloaded:" + responseInfo.result.getPath());
        this.owner.onMigrateSuccess();
        this.owner.uploadMigrateFile();
    }
}
