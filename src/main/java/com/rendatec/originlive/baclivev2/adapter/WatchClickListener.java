package com.rendatec.originlive.baclivev2.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.rendatec.originlive.WatchLiveActivity;
import com.rendatec.originlive.baclivev2.bean.SearchedLiveData;
import com.rendatec.originlive.baclivev2.util.ThreadUtils;

/**
 * Opens WatchLiveActivity for one live entry and passes its fields as string extras.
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
        intent.putExtra("PlayUrl", data.PlayUrl);
        // Concatenating with "" turns a null field into the text "null". PlayUrl alone is passed
        // as it is.
        intent.putExtra("ConPlayCount", ""+data.ConPlayCount);
        intent.putExtra("LiveID", ""+data.LiveID);
        intent.putExtra("ShareUrl", ""+data.ShareUrl);
        intent.putExtra("PicUrl", "" + data.PicUrl);
        intent.putExtra("LiveName","" + data.LiveName);
        ((Activity)adapter.context).startActivity(intent);

    }
}
