/*
 * Click listener that casts the header view's context to an Activity and calls its onBackPressed,
 * so the header must be created with an Activity context.
 */
package com.rendatec.originlive.baclivev2.views;

import android.app.Activity;
import android.view.View;

class BackTopClickListener implements View.OnClickListener {
    final HeaderBackTopView headerView;

    BackTopClickListener(HeaderBackTopView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onClick(View view) {
        ((Activity) headerView.getContext()).onBackPressed();
    }
}
