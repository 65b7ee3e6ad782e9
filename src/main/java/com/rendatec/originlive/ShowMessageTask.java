/*
 * Runnable that shows the message given at construction as a toast, using the application context
 * from ThreadUtils rather than the activity.
 */
package com.rendatec.originlive;

import com.rendatec.originlive.baclivev2.util.ThreadUtils;
import com.rendatec.originlive.baclivev2.util.ToastUtils;

class ShowMessageTask implements Runnable {

    final UserMigrateActivity owner;
    final String message;

    ShowMessageTask(UserMigrateActivity activity, String text) {
        this.owner = activity;
        this.message = text;
    }

    @Override
    public void run() {
        ToastUtils.showToast(ThreadUtils.getAppContext(), this.message);
    }
}
