/*
 * Handles the add button of LiveHistoryFragment. When NetworkUtils reports a network it opens
 * NewLiveActivity through ActivityStarter with the slide animation; otherwise it only shows the
 * network_unavailable toast, so the new-live screen never opens offline.
 */
package com.rendatec.originlive.baclivev2.fragment;

import android.view.View;

import com.rendatec.originlive.NewLiveActivity;
import com.rendatec.originlive.R;
import com.rendatec.originlive.baclivev2.util.ActivityStarter;
import com.rendatec.originlive.baclivev2.util.AppToast;
import com.rendatec.originlive.baclivev2.util.NetworkUtils;

class LiveHistoryAddClickListener implements View.OnClickListener {
    final LiveHistoryFragment fragment;

    LiveHistoryAddClickListener(LiveHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
            ActivityStarter.startWithSlideAnim(fragment.getActivity(), NewLiveActivity.class);
        } else {
            AppToast.showToast(R.string.network_unavailable);
        }
    }
}
