/*
 * Location toggle on the order screen. Turning it on copies the position tag into the text only
 * when there is an active network, background data is allowed and the tag is a usable string;
 * otherwise it shows a toast. Turning it off sets a fixed placeholder text.
 */
package com.rendatec.originlive;

import android.widget.CompoundButton;

import com.rendatec.originlive.baclivev2.util.ToastUtils;

class NetworkSwitchListener2 implements CompoundButton.OnCheckedChangeListener {

    final OrderLiveActivity activity;

    NetworkSwitchListener2(OrderLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // The active network is read again on every toggle, so the check reflects the connection
        // at that moment.
        activity.networkInfo = activity.connectivityManager.getActiveNetworkInfo();
        if (isChecked) {
            if (activity.positionText.getTag() instanceof String && null != activity.networkInfo && activity.connectivityManager.getBackgroundDataSetting()) {
                // "nullnull" is what LocationListener stores when both address parts are null,
                // because StringBuffer appends a null String as "null". It is refused the same way
                // as an empty tag.
                if (((String) activity.positionText.getTag()).length() > 0 && !((String) activity.positionText.getTag()).equals("nullnull")) {
                    activity.positionText.setText((String) activity.positionText.getTag());
                } else {
                    ToastUtils.showToast(activity, "\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e");
                }

            } else {
                ToastUtils.showToast(activity, "\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e");
            }
        } else {
            activity.positionText.setText("\u5b87\u5b99\u94f6\u6cb3\u7cfb\u5730\u7403\u6751");
        }
    }
}
