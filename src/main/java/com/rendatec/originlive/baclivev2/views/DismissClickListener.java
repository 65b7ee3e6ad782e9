/*
 * Click listener that dismisses the given ConfirmDialog; the dialog installs it as the default
 * action of both its buttons.
 */
package com.rendatec.originlive.baclivev2.views;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final ConfirmDialog dialog;
	
	DismissClickListener(ConfirmDialog confirmDialog) {
		dialog = confirmDialog;
	}

    @Override
    public void onClick(View view) {
            dialog.dismiss();
	}


}
