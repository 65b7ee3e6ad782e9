/*
 * Submits the migration code typed into migrateCodeInput: the keyboard is hidden, then a non-empty
 * code is sent to ApiRequests.moveAccount with the owner's move-account callback.
 */
package com.rendatec.originlive;

import android.text.TextUtils;
import android.view.View;

import com.rendatec.originlive.baclivev2.api.ApiRequests;
import com.rendatec.originlive.baclivev2.util.AppToast;
import com.rendatec.originlive.baclivev2.util.KeyboardUtils;

class MigrateCodeClickListener implements View.OnClickListener {

    final UserMigrateActivity owner;

    MigrateCodeClickListener(UserMigrateActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden before the input is read, on both branches, so it never stays
        // over the toast or the progress layout.
        KeyboardUtils.hideKeyboard(this.owner, this.owner.migrateCodeInput);
        String inputCode = this.owner.migrateCodeInput.getText().toString();
        // Empty input only shows a toast; otherwise the input is hidden and inProgressLayout shown
        // before the request.
        if (!TextUtils.isEmpty(inputCode)) {
            this.owner.inLayout.setVisibility(View.INVISIBLE);
            this.owner.inProgressLayout.setVisibility(View.VISIBLE);
            ApiRequests.moveAccount(inputCode, this.owner.createMoveAccountCallback());
        } else {
            AppToast.showToast(R.string.move_code_empty);
        }
    }
}
