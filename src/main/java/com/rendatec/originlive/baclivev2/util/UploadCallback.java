/*
 * Upload listener that FileUploader calls on its upload thread, success included under onError.
 */
package com.rendatec.originlive.baclivev2.util;

public abstract interface UploadCallback {
    public abstract void onProgress(int progress);

    public abstract void onError(int code, String message);

    public abstract void onComplete(int code);
}
