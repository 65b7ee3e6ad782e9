/*
 * Confirm button of the alarm dialog. When the alarm controller is enabled, it closes the dialog
 * and enters the live screen, and in both cases it then finishes the activity.
 */
package com.rendatec.originlive;

import android.view.View;

import com.rendatec.originlive.alarmmanager.AlarmController;

class AlarmConfirmListener implements View.OnClickListener {

    final OrderAlarmActivity activity;

    AlarmConfirmListener(OrderAlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AlarmController.getInstance().enabled) {
            activity.alertDialog.dismiss();
            activity.alertDialog = null;
            activity.enterLive();
        }
        activity.finish();
    }
}
