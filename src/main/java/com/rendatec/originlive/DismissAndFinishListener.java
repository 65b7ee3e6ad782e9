/*
 * Cancel button of the alarm dialog: it dismisses the dialog, drops the activity's reference to it
 * and finishes the activity without entering the live screen.
 */
package com.rendatec.originlive;

import android.view.View;

class DismissAndFinishListener implements View.OnClickListener {

    final OrderAlarmActivity activity;

    DismissAndFinishListener(OrderAlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.alertDialog.dismiss();
        activity.alertDialog = null;
        activity.finish();
    }
}
