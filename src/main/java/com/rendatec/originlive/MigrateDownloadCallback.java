package com.rendatec.originlive;

import com.rendatec.originlive.baclivev2.util.AppToast;

import java.io.File;

class MigrateDownloadCallback extends com.b.a.c.a.d<File> {

    final UserMigrateActivity owner;

    MigrateDownloadCallback(UserMigrateActivity activity) {
        this.owner = activity;
    }

    @Override
    public void a() {
        super.a();
    }

    @Override
    public void a(long total, long current, boolean isUploading) {
        super.a(total, current, isUploading);
    }

    @Override
    public void a(com.b.a.b.b error, String msg) {
        // Shows msg in infoView, toasts a failure and closes inDialog.
        this.owner.infoView.setText(msg);
        AppToast.showToast("迁移失败！");
        UserMigrateActivity.dismissDialog(this.owner, this.owner.inDialog);
    }

    @Override
    public void a(com.b.a.c.h<File> responseInfo) {
        // Shows the path, marks the migration done, then starts the upload.
        this.owner.infoView.setText("downloaded:" + responseInfo.a.getPath());
        this.owner.onMigrateSuccess();
        this.owner.uploadMigrateFile();
    }
}
