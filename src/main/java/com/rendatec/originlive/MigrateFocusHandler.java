package com.rendatec.originlive;

import android.os.Handler;
import android.os.Message;

import com.rendatec.originlive.baclivev2.util.KeyboardUtils;

class MigrateFocusHandler extends Handler {

    final UserMigrateActivity owner;

    MigrateFocusHandler(UserMigrateActivity activity) {
        this.owner = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // Focus and keyboard are requested only while migrateDialog is showing and
                // codeInput exists.
                if (this.owner.migrateDialog != null && this.owner.migrateDialog.isShowing() && this.owner.codeInput != null) {
                    this.owner.codeInput.setFocusable(true);
                    this.owner.codeInput.setFocusableInTouchMode(true);
                    this.owner.codeInput.requestFocus();
                    KeyboardUtils.showKeyboard(this.owner, this.owner.codeInput);
                }
            // Case 0 falls through to default, so super.handleMessage runs for every message.
            default:
                super.handleMessage(message);
        }
    }
}
