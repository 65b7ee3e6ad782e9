/*
 * Handles the two choices of the live screen's photo menu. It closes the menu dialog if it is
 * showing, then starts the camera with request code 7 or the gallery with request code 8, each for
 * a result.
 */
package com.rendatec.originlive;

import android.view.View;

import com.rendatec.originlive.baclivev2.util.IntentUtils;

import java.io.File;

class MoreMenuClickListener implements View.OnClickListener {

    final NewLiveActivity activity;

    MoreMenuClickListener(NewLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.photoDialog != null && activity.photoDialog.isShowing()) {
            activity.photoDialog.dismiss();
        }
        switch (v.getId()) {
            case R.id.btn_more_menu_camera:
                // The live preview is torn down before the camera app starts, and
                // cameraNeedsReinit is set to record that.
                activity.cameraPreview.doDestroy();
                activity.cameraNeedsReinit = true;
                // The capture intent is built from tempImagePath.
                activity.startActivityForResult(IntentUtils.getCameraIntent(new File(activity.tempImagePath)), 7);
                break;
            case R.id.btn_more_menu_chose_from_gallery:
                activity.startActivityForResult(IntentUtils.getGalleryIntent(), 8);
                break;
        }
    }
}
