/*
 * Handles the image-source menu of NewLiveFragment. It closes the dialog, then starts either a
 * camera capture into the file at localPicPath with request code 7 or a gallery pick with request
 * code 8. The results come back to the fragment's onActivityResult under those codes, so the
 * numbers must match what that method checks.
 */
package com.rendatec.originlive.baclivev2.fragment;

import android.content.Intent;
import android.view.View;

import com.rendatec.originlive.R;
import com.rendatec.originlive.baclivev2.util.IntentUtils;

import java.io.File;

class NewLiveMenuClickListener implements View.OnClickListener {
    final NewLiveFragment fragment;

    NewLiveMenuClickListener(NewLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Any menu click first closes the image source dialog if it is open.
        if (null != fragment.imageSourceDialog && fragment.imageSourceDialog.isShowing()) {
            fragment.imageSourceDialog.dismiss();
        }
        switch (v.getId()) {
            case R.id.btn_more_menu_camera:
                // The camera intent is built for the file at localPicPath, so that path has to be
                // set before this click. Any other view id does nothing beyond closing the dialog.
                Intent it = IntentUtils.getCameraIntent(new File(fragment.localPicPath));
                fragment.startActivityForResult(it, 7);
                break;
            case R.id.btn_more_menu_chose_from_gallery:
                Intent intent = IntentUtils.getGalleryIntent();
                fragment.startActivityForResult(intent, 8);
                break;
        }
    }
}
