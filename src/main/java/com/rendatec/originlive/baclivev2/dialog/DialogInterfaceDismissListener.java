/*
 * DialogInterface click handler that dismisses whichever dialog reported the click.
 */
package com.rendatec.originlive.baclivev2.dialog;

import android.content.DialogInterface;

final class DialogInterfaceDismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
