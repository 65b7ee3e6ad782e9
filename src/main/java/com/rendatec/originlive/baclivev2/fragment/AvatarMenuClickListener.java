/*
 * Routes the two buttons of the avatar source dialog. It closes the dialog, then starts either the
 * camera, writing to the fragment's temp file (request 7), or the gallery picker (request 8).
 * SettingFragment.onActivityResult handles both results.
 */
package com.rendatec.originlive.baclivev2.fragment;

import android.content.Intent;
import android.view.View;

import com.rendatec.originlive.R;
import com.rendatec.originlive.baclivev2.util.IntentUtils;

import java.io.File;

class AvatarMenuClickListener implements View.OnClickListener {
    final SettingFragment settingFragment;

    AvatarMenuClickListener(SettingFragment settingFragment) {
        this.settingFragment = settingFragment;
    }

    @Override
    public void onClick(View v) {
        // The null check covers a click that arrives before the dialog field is set.
        if (settingFragment.avatarDialog != null && settingFragment.avatarDialog.isShowing()) {
            settingFragment.avatarDialog.dismiss();
        }
        switch (v.getId()) {
            case R.id.btn_more_menu_camera:
                // tempImagePath was set by showAvatarMenu just before the dialog showed, so the
                // photo lands at the path that is cropped later.
                Intent intentCamera = IntentUtils.getCameraIntent(new File(settingFragment.tempImagePath));
                settingFragment.startActivityForResult(intentCamera, 7);
                break;
            case R.id.btn_more_menu_chose_from_gallery:
                Intent intent = IntentUtils.getGalleryIntent();
                settingFragment.startActivityForResult(intent, 8);
                break;
            default:
                break;
        }
    }
}
