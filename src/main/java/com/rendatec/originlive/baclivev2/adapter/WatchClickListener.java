package com.rendatec.originlive.baclivev2.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.rendatec.originlive.WatchLiveActivity;
import com.rendatec.originlive.baclivev2.bean.LiveBean;
import com.rendatec.originlive.baclivev2.bean.SearchedLiveData;
import com.rendatec.originlive.baclivev2.util.ThreadUtils;

/**
 * Opens WatchLiveActivity for one live entry, passing it as the LiveBean that screen reads.
 */
class WatchClickListener implements View.OnClickListener {
    final LiveListAdapter2 adapter;
    final SearchedLiveData data;

    WatchClickListener(LiveListAdapter2 adapter, SearchedLiveData data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context is cast to Activity to start this intent, so the adapter must be
        // built with an Activity.
        Intent intent = new Intent(ThreadUtils.getAppContext(), WatchLiveActivity.class);
        // WatchLiveActivity reads the entry as a LiveBean under "live_info_livedata".
        intent.putExtra("live_info_livedata", new LiveBean("" + data.LiveID, data.LiveName, data.PicUrl,
                data.PlayUrl, null, data.CreateTime, data.ShareUrl));
        ((Activity)adapter.context).startActivity(intent);

    }
}
