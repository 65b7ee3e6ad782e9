/*
 * Runnable posted by UploadFileCallback.onFailed that only shows the image-upload failure toast.
 */
package com.rendatec.originlive.baclivev2.fragment;

import com.rendatec.originlive.baclivev2.util.AppToast;

class UploadFailToastTask implements Runnable {
    final UploadFileCallback callback;

    UploadFailToastTask(UploadFileCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        AppToast.showToast("图片上传失败，请稍后再试");
    }
}
