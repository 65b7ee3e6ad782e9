/*
 * Confirm button of the delete dialog on the order list. It clears the alarm flag, closes the
 * dialog, sends a del_live request for the stored live, clears the local live info, cancels the
 * alarm, resets orderstate and finishes the activity.
 */
package com.rendatec.originlive;

import android.view.View;

import com.rendatec.originlive.api.LiveApiClient;
import com.rendatec.originlive.alarmmanager.AlarmController;
import com.rendatec.originlive.baclivev2.util.LiveInfoStore;
import com.rendatec.originlive.baclivev2.util.ThreadUtils;

class DeleteOrderListener implements View.OnClickListener {

    final OrderListActivity activity;

    DeleteOrderListener(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.prefs.putBoolean("alarm", false);
        activity.deleteDialog.dismiss();
        activity.deleteDialog = null;
        // The live id is read from LiveInfoStore before clearLiveInfo runs on the next line. A
        // null handler is passed, so nothing in this listener reacts to the reply.
        LiveApiClient.getInstance().deleteLive(null, "del_live", LiveInfoStore.getInstance().getLiveId());
        LiveInfoStore.getInstance().clearLiveInfo();
        AlarmController.getInstance().cancelAlarm(ThreadUtils.getAppContext());
        activity.prefs.putBoolean("orderstate", false);
        activity.finish();
    }
}
