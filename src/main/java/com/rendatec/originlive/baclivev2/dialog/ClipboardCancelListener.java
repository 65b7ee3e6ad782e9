/*
 * Click listener that closes the dialog it holds; the clipboard prompt attaches it to its cancel
 * button.
 */
package com.rendatec.originlive.baclivev2.dialog;

import android.app.Dialog;
import android.view.View;

final class ClipboardCancelListener implements View.OnClickListener {

    final Dialog dialog;

    ClipboardCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
