/*
 * Cancel handler for the image-source menu that dismisses the dialog only when it is non-null and
 * currently showing.
 */
package com.rendatec.originlive.baclivev2.dialog;

import android.app.Dialog;
import android.view.View;

final class MenuCancelClickListener implements View.OnClickListener {

    final Dialog dialog;

    MenuCancelClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }
}
