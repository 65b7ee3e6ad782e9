/*
 * Shows the play count from a HomeListJavaBean in LiveStatusCallback's activity, formatted with
 * liveWatchPersonsFormat; a null count or a missing personsView leaves the text unchanged.
 */
package com.rendatec.originlive;

import android.util.Log;

import com.rendatec.originlive.baclivev2.bean.HomeListJavaBean;

class PlayCountRunnable implements Runnable {

    final HomeListJavaBean homeBean;
    final LiveStatusCallback owner;

    PlayCountRunnable(LiveStatusCallback owner, HomeListJavaBean homeBean) {
        this.owner = owner;
        this.homeBean = homeBean;
    }

    @Override
    public void run() {
        String visitCount = homeBean.playCount;
        Log.i("vivi", String.valueOf(visitCount));
        if (visitCount != null) {
            if (owner.activity.personsView != null) {
                owner.activity.personsView.setText(String.format(owner.activity.liveWatchPersonsFormat, visitCount));
            }
        }
    }
}
