/*
 * Handles the share icon on a live-record row. It copies the record's name, cover URL and share
 * URL into a HomeListJavaBean.Data, then gets a dialog from DialogFactory.showShareDialog, keeps
 * it on the adapter and shows it unless it is already showing.
 */
package com.rendatec.originlive.baclivev2.adapter;

import android.app.Activity;
import android.view.View;

import com.rendatec.originlive.baclivev2.bean.HomeListJavaBean;
import com.rendatec.originlive.baclivev2.bean.LiveBean;
import com.rendatec.originlive.baclivev2.dialog.DialogFactory;

class ShareRecordClickListener implements View.OnClickListener {
    final LiveRecordAdapter adapter;
    final LiveBean bean;

    ShareRecordClickListener(LiveRecordAdapter adapter, LiveBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        HomeListJavaBean.Data data = new HomeListJavaBean.Data("" + bean.LiveName,
                "" + bean.PicUrl, "" + bean.ShareUrl);
        adapter.shareDialog = DialogFactory.showShareDialog((Activity) adapter.context, data);
        if (!adapter.shareDialog.isShowing()) {
            adapter.shareDialog.show();
        }
    }
}
