/*
 * Ends a pending step on OrganizingDataActivity: hides progressLayout, then shows message as a
 * toast with the activity as context.
 */
package com.rendatec.originlive;

import android.view.View;

import com.rendatec.originlive.baclivev2.util.ToastUtils;

class ShowToastTask implements Runnable {

    final OrganizingDataActivity owner;
    final String message;

    ShowToastTask(OrganizingDataActivity activity, String text) {
        this.owner = activity;
        this.message = text;
    }

    @Override
    public void run() {
        this.owner.progressLayout.setVisibility(View.GONE);
        ToastUtils.showToast(this.owner, this.message);
    }
}
