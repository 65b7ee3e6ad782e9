package com.rendatec.originlive.baclivev2.adapter;

import android.content.Intent;
import android.view.View;

import com.rendatec.originlive.LiveActivity_VOA;
import com.rendatec.originlive.baclivev2.bean.LiveBean;
import com.rendatec.originlive.baclivev2.util.SharedPrefs;

/**
 * Starts LiveActivity_VOA with this record's id, name and cover under the keys liveid, livename and
 * livepic.
 */
class RestartLiveClickListener implements View.OnClickListener {
    final LiveRecordAdapter adapter;
    final LiveBean bean;

    RestartLiveClickListener(LiveRecordAdapter adapter, LiveBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, LiveActivity_VOA.class);
        intent.putExtra("liveid", bean.LiveID);
        intent.putExtra("livename", bean.LiveName);
        intent.putExtra("livepic", bean.PicUrl);
        // Set before startActivity so the flag is in place when LiveActivity_VOA starts.
        SharedPrefs.putBoolean("live_history_start", true);
        adapter.context.startActivity(intent);
    }
}
