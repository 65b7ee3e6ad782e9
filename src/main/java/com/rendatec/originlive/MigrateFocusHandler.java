/*
 * Gives the migration-code input focus and the soft keyboard when message 0 arrives, as long as
 * inDialog is still open.
 */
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
                // Focus and keyboard are requested only while inDialog is showing and
                // migrateCodeInput exists.
                if (this.owner.inDialog != null && this.owner.inDialog.isShowing() && this.owner.migrateCodeInput != null) {
                    // A view that is not focusable, or not focusable in touch mode, ignores
                    // requestFocus, so both flags are set before asking for focus and the
                    // keyboard.
                    this.owner.migrateCodeInput.setFocusable(true);
                    this.owner.migrateCodeInput.setFocusableInTouchMode(true);
                    this.owner.migrateCodeInput.requestFocus();
                    KeyboardUtils.showKeyboard(this.owner, this.owner.migrateCodeInput);
                }
            default:
                super.handleMessage(message);
        }
    }
}
