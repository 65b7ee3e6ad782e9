/*
 * Confirm button of OrderListFragment's dialog. It clears the "alarm" preference, closes and drops
 * the dialog, and asks LiveApiClient to delete the stored live with no handler. It then clears
 * LiveInfoStore, cancels the alarm and finally clears the "orderstate" preference.
 */
package com.rendatec.originlive.baclivev2.fragment;

import android.view.View;

import com.rendatec.originlive.api.LiveApiClient;
import com.rendatec.originlive.alarmmanager.AlarmController;
import com.rendatec.originlive.baclivev2.util.LiveInfoStore;
import com.rendatec.originlive.baclivev2.util.ThreadUtils;

class OrderListDeleteListener implements View.OnClickListener {
    final OrderListFragment fragment;

    OrderListDeleteListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.prefs.putBoolean("alarm", false);
        fragment.confirmDialog.dismiss();
        fragment.confirmDialog = null;
        // The live id is read here, before clearLiveInfo runs on the next line, so the delete
        // request carries the stored id.
        LiveApiClient.getInstance().deleteLive(null, "del_live", LiveInfoStore.getInstance().getLiveId());
        LiveInfoStore.getInstance().clearLiveInfo();
        AlarmController.getInstance().cancelAlarm(ThreadUtils.getAppContext());
        fragment.prefs.putBoolean("orderstate", false);
    }
}
