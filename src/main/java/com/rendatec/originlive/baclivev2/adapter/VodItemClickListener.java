/*
 * Handles a tap on a whole video row by passing its VodNodeBean to PageNavigator.startRecording.
 * The adapter's context is cast to Activity for this, so it has to be one.
 */
package com.rendatec.originlive.baclivev2.adapter;

import android.app.Activity;
import android.view.View;

import com.rendatec.originlive.baclivev2.bean.VodNodeBean;
import com.rendatec.originlive.baclivev2.util.PageNavigator;

class VodItemClickListener implements View.OnClickListener {
    final VodAdapter adapter;
    final VodNodeBean vodNode;

    VodItemClickListener(VodAdapter adapter, VodNodeBean vodNode) {
        this.adapter = adapter;
        this.vodNode = vodNode;
    }

    @Override
    public void onClick(View v) {
        PageNavigator.startRecording((Activity) adapter.context, vodNode);
    }
}
