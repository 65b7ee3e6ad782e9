/*
 * Runs on the UI thread after the location wait. A non-empty string tag on the position view
 * becomes its text; otherwise a toast is shown.
 */
package com.rendatec.originlive;

import com.rendatec.originlive.baclivev2.util.ToastUtils;

class LocationTimeoutRunnable implements Runnable {

    final LocationTimeoutThread thread;

    LocationTimeoutRunnable(LocationTimeoutThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        // The instanceof test also rules out a null tag before the cast and length check.
        if (thread.activity.positionText.getTag() instanceof String && ((String) thread.activity.positionText.getTag()).length() > 0) {
            thread.activity.positionText.setText((String) thread.activity.positionText.getTag());
        } else {
            ToastUtils.showToast(thread.activity, "\u83b7\u53d6\u4f4d\u7f6e\u4fe1\u606f\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u73af\u5883");
        }
    }
}
