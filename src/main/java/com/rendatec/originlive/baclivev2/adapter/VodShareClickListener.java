/*
 * Handles the share entry in VodAdapter's popup menu. It closes the popup and picks the capture
 * picture as the share image, or live_pic_url when that is empty. It then builds a
 * HomeListJavaBean.Data from the name, image and vod_share_url, and shows the dialog from
 * DialogFactory.showShareDialog, keeping it in the adapter's shareDialog.
 */
package com.rendatec.originlive.baclivev2.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.rendatec.originlive.baclivev2.bean.HomeListJavaBean;
import com.rendatec.originlive.baclivev2.bean.VodNodeBean;
import com.rendatec.originlive.baclivev2.dialog.DialogFactory;

class VodShareClickListener implements View.OnClickListener {
    final VodAdapter adapter;
    final VodNodeBean vodNode;

    VodShareClickListener(VodAdapter adapter, VodNodeBean vodNode) {
        this.adapter = adapter;
        this.vodNode = vodNode;
    }

    @Override
    public void onClick(View v) {
        adapter.popupWindow.dismiss();
        String coverImageUrl = TextUtils.isEmpty(vodNode.vod_capture_pic_url) ? vodNode.live_pic_url : vodNode.vod_capture_pic_url;
        HomeListJavaBean.Data data = new HomeListJavaBean.Data("" + vodNode.live_name,
                "" + coverImageUrl, "" + vodNode.vod_share_url);
        adapter.shareDialog = DialogFactory.showShareDialog((Activity) adapter.context, data);
        if (!adapter.shareDialog.isShowing()) {
            adapter.shareDialog.show();
        }
    }
}
