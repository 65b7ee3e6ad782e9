/*
 * Receives the nickname dialog's outcome for SettingFragment. onMessage shows the text in the
 * nickname view and caches it as "anchor_name", while onDone only shows a fixed failure toast
 * through the fragment's app context.
 */
package com.rendatec.originlive.baclivev2.fragment;

import android.widget.Toast;

import com.rendatec.originlive.baclivev2.callback.CompletionListener;
import com.rendatec.originlive.baclivev2.util.SharedPrefs;

class SettingNicknameCallback implements CompletionListener {
    final SettingFragment settingFragment;

    SettingNicknameCallback(SettingFragment settingFragment) {
        this.settingFragment = settingFragment;
    }

    @Override
    public void onMessage(String message) {
        settingFragment.tv_nickname.setText(message);
        SharedPrefs.putString("anchor_name", message);
    }

    @Override
    public void onDone() {
        Toast.makeText(settingFragment.app, "昵称设置失败", Toast.LENGTH_SHORT).show();
    }
}
