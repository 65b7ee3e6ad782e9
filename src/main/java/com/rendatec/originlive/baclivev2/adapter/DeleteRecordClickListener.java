/*
 * Handles the delete icon on one live-record row. Unless AppUtils.isFastClick reports a rapid
 * repeat tap, it asks the adapter to show the delete confirmation for that record's LiveID.
 */
package com.rendatec.originlive.baclivev2.adapter;

import android.view.View;

import com.rendatec.originlive.baclivev2.bean.LiveBean;
import com.rendatec.originlive.baclivev2.util.AppUtils;

class DeleteRecordClickListener implements View.OnClickListener {
    final LiveRecordAdapter adapter;
    final LiveBean bean;

    DeleteRecordClickListener(LiveRecordAdapter adapter, LiveBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtils.isFastClick()) {
            adapter.showDeleteDialog(bean.LiveID);
        }
    }
}
