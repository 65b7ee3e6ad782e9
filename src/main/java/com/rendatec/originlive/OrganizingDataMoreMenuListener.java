/*
 * Handles the avatar source menu on the profile data screen. After closing the menu dialog if it
 * is showing, the camera choice starts a capture intent built from imagePath with request code 7,
 * and the gallery choice starts a picker with request code 8.
 */
package com.rendatec.originlive;

import android.content.Intent;
import android.view.View;

import com.rendatec.originlive.baclivev2.util.IntentUtils;

import java.io.File;

class OrganizingDataMoreMenuListener implements View.OnClickListener {
    final OrganizingDataActivity activity;

    OrganizingDataMoreMenuListener(OrganizingDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.avatarDialog != null && activity.avatarDialog.isShowing()) {
            activity.avatarDialog.dismiss();
        }
        // Any other view id starts nothing.
        switch (v.getId()) {
            case R.id.btn_more_menu_camera:
                Intent intentFromCapture = IntentUtils.getCameraIntent(new File(activity.imagePath));
                activity.startActivityForResult(intentFromCapture, 7);
                break;
            case R.id.btn_more_menu_chose_from_gallery:
                activity.startActivityForResult(IntentUtils.getGalleryIntent(), 8);
                break;
        }
    }
}
