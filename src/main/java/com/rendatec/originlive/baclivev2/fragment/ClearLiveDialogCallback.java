/*
 * Confirm action of the clear-live dialog: it dismisses the dialog held by SettingFragment, then
 * calls clearLiveInfo, which posts the reset event and wipes the stored live fields.
 */
package com.rendatec.originlive.baclivev2.fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class ClearLiveDialogCallback implements MaterialDialog.SingleButtonCallback {
    final SettingFragment settingFragment;

    ClearLiveDialogCallback(SettingFragment settingFragment) {
        this.settingFragment = settingFragment;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        settingFragment.clearLiveDialog.dismiss();
        //确定清除
        settingFragment.clearLiveInfo();
    }
}
