/*
 * Click listener that closes the dialog it holds; the delete-by-live-id prompt wires it to its
 * cancel button.
 */
package com.rendatec.originlive.baclivev2.dialog;

import android.app.Dialog;
import android.view.View;

final class DeleteDialogCancelListener implements View.OnClickListener {

    final Dialog dialog;

    DeleteDialogCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
