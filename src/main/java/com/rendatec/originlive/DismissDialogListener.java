/*
 * Cancel button of the delete dialog on the order list: it only dismisses the dialog and clears
 * the activity's reference to it, leaving the order untouched.
 */
package com.rendatec.originlive;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {

    final OrderListActivity activity;

    DismissDialogListener(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteDialog.dismiss();
        activity.deleteDialog = null;
    }
}
