/*
 * Opens the share popup for one live entry when its more icon is tapped. The click builds a
 * LiveInfo from the entry's share URL and name, creates a WXAPI handle, and passes both, together
 * with the cover URL, to SharePopupHelper.
 */
package com.rendatec.originlive.baclivev2.adapter;

import android.app.Activity;
import android.view.View;

import com.rendatec.originlive.baclivev2.base.MyApplication;
import com.rendatec.originlive.baclivev2.bean.LiveInfo;
import com.rendatec.originlive.baclivev2.bean.SearchedLiveData;
import com.rendatec.originlive.baclivev2.util.ThreadUtils;
import com.rendatec.originlive.baclivev2.views.SharePopupHelper;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

class ShareClickListener implements View.OnClickListener {
    final LiveListAdapter2 adapter;
    final SearchedLiveData data;
    final ViewHolderFull holder;

    ShareClickListener( LiveListAdapter2 adapter,  SearchedLiveData data,  ViewHolderFull holder) {
        this.adapter = adapter;
        this.data = data;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        SharePopupHelper popupHelper = new SharePopupHelper();
        MyApplication app = new MyApplication();
        IWXAPI api = WXAPIFactory.createWXAPI(ThreadUtils.getAppContext(), "YOUR_WECHAT_APP_ID");
        LiveInfo live = new LiveInfo();
        live.setReleaseAddr(data.ShareUrl);
        live.setLiveName(data.LiveName);
        // The popup is anchored on the row's info layout and sized from the screen width, e.g.
        // 1080 / 2.5 = 432. The cast requires the adapter's context to be an Activity.
        popupHelper.show((Activity)adapter.context,holder.infoLayout,(int) (app.getScreenWidth() / 2.5),live,api,data.PicUrl);
    }
}
