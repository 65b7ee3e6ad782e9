/*
 * Opens the live page for one watch-history entry through PageNavigator, passing the whole
 * LiveBean as a serializable extra under "live_info_livedata". Fast repeat taps and entries with a
 * null or empty LiveID are ignored.
 */
package com.rendatec.originlive.baclivev2.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.rendatec.originlive.baclivev2.bean.LiveBean;
import com.rendatec.originlive.baclivev2.util.AppUtils;
import com.rendatec.originlive.baclivev2.util.PageNavigator;

class OpenLiveClickListener implements View.OnClickListener {
    final WatchHistoryAdapter adapter;
    final LiveBean liveBean;

    OpenLiveClickListener(WatchHistoryAdapter adapter, LiveBean liveBean) {
        this.adapter = adapter;
        this.liveBean = liveBean;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtils.isFastClick() && !TextUtils.isEmpty(liveBean.LiveID)) {
            Bundle args = new Bundle();
            args.putSerializable("live_info_livedata", liveBean);
            // The adapter's context must be an Activity for this cast to succeed.
            PageNavigator.startLive((Activity) adapter.context, args);
        }
    }
}
