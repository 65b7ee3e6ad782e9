/*
 * Opens a delete confirmation for one watch-history entry, built by DialogFactory from the entry's
 * LiveID, and stores it in the adapter's dialog field; taps that AppUtils.isFastClick flags are
 * ignored.
 */
package com.rendatec.originlive.baclivev2.adapter;

import android.app.Activity;
import android.view.View;

import com.rendatec.originlive.baclivev2.bean.LiveBean;
import com.rendatec.originlive.baclivev2.dialog.DialogFactory;
import com.rendatec.originlive.baclivev2.util.AppUtils;

class DeleteClickListener implements View.OnClickListener {

    final WatchHistoryAdapter adapter;
    final LiveBean liveBean;

    DeleteClickListener(WatchHistoryAdapter adapter, LiveBean liveBean) {
        this.adapter = adapter;
        this.liveBean = liveBean;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtils.isFastClick()) {
            // The adapter's context must be an Activity or this cast throws; a null LiveID is
            // passed as the text "null".
            adapter.dialog = DialogFactory
                    .showDeleteConfirmDialog((Activity) adapter.context, liveBean.LiveID + "");
            adapter.dialog.show();
        }
    }
}
