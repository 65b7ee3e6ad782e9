/*
 * Switches NewLiveActivity's position text between the located address and a fixed placeholder.
 * Turning the switch on shows the address stored in the tag only with a String tag, an active
 * network, background data allowed and a real address; otherwise a network-settings toast appears.
 */
package com.rendatec.originlive;

import android.widget.CompoundButton;

import com.rendatec.originlive.baclivev2.util.ToastUtils;

class NewLiveNetworkSwitchListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    final NewLiveActivity activity;

    NewLiveNetworkSwitchListener(NewLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.networkInfo = activity.connectivityManager.getActiveNetworkInfo();
        if (isChecked) {
            if (activity.orderPositionText.getTag() instanceof String
                    && activity.networkInfo != null && activity.connectivityManager.getBackgroundDataSetting()) {
                // An empty tag or "nullnull" (both location parts null) counts as no address.
                if (((String) activity.orderPositionText.getTag()).length() > 0
                        && !((String) activity.orderPositionText.getTag()).equals("nullnull")) {
                    activity.orderPositionText.setText((String) activity.orderPositionText.getTag());
                } else {
                    ToastUtils.showToast(activity, "请检查网络设置");
                }
            } else {
                ToastUtils.showToast(activity, "请检查网络设置");
            }
        } else {
            // Switching off always shows the fixed placeholder, whatever the tag holds.
            activity.orderPositionText.setText("宇宙银河系地球村");

        }
    }
}
