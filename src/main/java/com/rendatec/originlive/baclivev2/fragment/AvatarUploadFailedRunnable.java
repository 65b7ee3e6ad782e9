/*
 * Posted by AvatarUploadCallback.onFailed to show the avatar upload failure toast; it keeps the
 * callback reference, but run only shows the toast.
 */
package com.rendatec.originlive.baclivev2.fragment;

import com.rendatec.originlive.R;
import com.rendatec.originlive.baclivev2.util.AppToast;

class AvatarUploadFailedRunnable implements Runnable {
    final AvatarUploadCallback avatarCallback;

    AvatarUploadFailedRunnable(AvatarUploadCallback avatarListener) {
        this.avatarCallback = avatarListener;
    }

    @Override
    public void run() {
        AppToast.showToast(R.string.head_path_upload_failed);
    }
}
