/*
 * Handles the two picture-source buttons of the avatar menu. Any open avatar dialog is dismissed
 * first, whichever button was pressed. The camera button launches a capture into the file at
 * imagePath under request code 7, and the gallery button launches a picker under request code 8.
 */
package com.rendatec.originlive;

import android.view.View;

import com.rendatec.originlive.baclivev2.util.IntentUtils;

import java.io.File;

class MoreMenuClickListener2 implements View.OnClickListener {
    final LiveActivity_VOA activity;

    MoreMenuClickListener2(LiveActivity_VOA activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.avatarDialog != null && activity.avatarDialog.isShowing()) {
            activity.avatarDialog.dismiss();
        }
        switch (v.getId()) {
            case R.id.btn_more_menu_camera:
                // The preview is destroyed before the camera app opens, and reinitOnResume is
                // raised alongside it.
                activity.cameraPreview.doDestroy();
				activity.reinitOnResume = true;
                activity.startActivityForResult(IntentUtils.getCameraIntent(new File(activity.imagePath)), 7); // 相机
                break;
            case R.id.btn_more_menu_chose_from_gallery:
                activity.startActivityForResult(IntentUtils.getGalleryIntent(), 8); // 图库
                break;
            default:
                break;
        }
    }
}
