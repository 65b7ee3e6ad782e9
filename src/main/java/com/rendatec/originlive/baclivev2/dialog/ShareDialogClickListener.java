/*
 * Handles the share dialog's three clickable views with one listener that picks the action by view
 * id, then dismisses the dialog if it is still showing.
 */
package com.rendatec.originlive.baclivev2.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.rendatec.originlive.R;
import com.rendatec.originlive.baclivev2.bean.HomeListJavaBean;
import com.rendatec.originlive.baclivev2.util.WeChatShare;

final class ShareDialogClickListener implements View.OnClickListener {

    final Activity activity;
    final Dialog dialog;
    final HomeListJavaBean.Data data;

    ShareDialogClickListener(Activity activity, HomeListJavaBean.Data data, Dialog dialog) {
        this.activity = activity;
        this.data = data;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The boolean passed to shareWebpage is false for the friends entry and true for the
            // friends-circle entry.
            case R.id.ll_share_to_wx_friends:
                if (activity != null)
                    WeChatShare.shareWebpage(activity, data, false);
                break;
            case R.id.ll_share_to_wx_friends_circle:
                if (activity != null)
                    WeChatShare.shareWebpage(activity, data, true);
                break;
        }
        // The close icon matches no case above and reaches only this dismissal.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }
}
