package com.rendatec.originlive.baclivev2.fragment;

/**
 * Callback for the reused clear dialog: it dismisses the dialog first, then clears the stored live
 * data.
 */
class ClearLiveDialogCallback implements com.afollestad.materialdialogs.v {
    final SettingFragment settingFragment;

    ClearLiveDialogCallback(SettingFragment settingFragment) {
        this.settingFragment = settingFragment;
    }

    @Override
    public void a(com.afollestad.materialdialogs.h materialDialog, com.afollestad.materialdialogs.c dialogAction) {
        settingFragment.clearLiveDialog.dismiss();
        //确定清除
        settingFragment.clearLiveInfo();
    }
}
