/*
 * Click listener that dismisses its dialog only when the dialog is non-null and showing, so a
 * click on an already closed dialog does nothing.
 */
package com.rendatec.originlive.baclivev2.dialog;

import android.app.Dialog;
import android.view.View;

final class DismissIfShowingClickListener implements View.OnClickListener {

    final Dialog dialog;

    DismissIfShowingClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (null != dialog && dialog.isShowing())
            dialog.dismiss();
    }
}
