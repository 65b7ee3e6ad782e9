/*
 * Cancel button of OrderListFragment's confirm dialog: it dismisses the dialog and nulls the
 * field, so the fragment holds no dismissed dialog.
 */
package com.rendatec.originlive.baclivev2.fragment;

import android.view.View;

class OrderListCancelListener implements View.OnClickListener {
    final OrderListFragment fragment;

    OrderListCancelListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.confirmDialog.dismiss();
        fragment.confirmDialog = null;
    }
}
