package com.rendatec.originlive.baclivev2.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.rendatec.originlive.LiveStatusActivity;
import com.rendatec.originlive.baclivev2.bean.CheckLiveIdResp;
import com.rendatec.originlive.baclivev2.util.ActivityStarter;
import com.rendatec.originlive.baclivev2.util.PageNavigator;

/**
 * Confirming the clipboard prompt opens the live page with the prepared bundle, or the status page
 * of a live that is not playing.
 */
final class ClipboardConfirmListener implements View.OnClickListener {

    final Dialog dialog;
    final Context context;
    final Bundle bundle;

    ClipboardConfirmListener(Dialog dialog, Context context, Bundle bundle) {
        this.dialog = dialog;
        this.context = context;
        this.bundle = bundle;
    }

    @Override
    public void onClick(View v) {
        // Dismissed before navigating, so the dialog is not left over the new page.
        dialog.dismiss();
        CheckLiveIdResp.ResultBean.DataBean dataBean = (CheckLiveIdResp.ResultBean.DataBean) bundle.getSerializable("live_info_to_play");
        // Throws ClassCastException unless context is an Activity. A live that is not playing
        // opens its status page instead.
        if (dataBean.playstatus == 1) {
            PageNavigator.startLive((Activity) context, bundle);
        } else {
            ActivityStarter.startWithSlideAnim((Activity) context, LiveStatusActivity.class, bundle);
        }
    }
}
