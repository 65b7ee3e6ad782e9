package com.rendatec.originlive;

import android.widget.CompoundButton;

/**
 * Checked restores the located address; unchecked replaces it with fixed text.
 */
class NetworkSwitchListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    final MyLiveActivity activity;

    NetworkSwitchListener(MyLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.networkInfo = activity.connectivityManager.getActiveNetworkInfo();
        if (isChecked) {
            // The address shows only with a String tag that holds one (not empty, nor the
            // "nullnull" that MyLiveLocationListener stores when both address parts are null), an
            // active network and background data allowed; otherwise the text stays.
            if (activity.orderPositionView.getTag() instanceof String
                    && ((String) activity.orderPositionView.getTag()).length() > 0
                    && !activity.orderPositionView.getTag().equals("nullnull")
                    && activity.networkInfo != null && activity.connectivityManager.getBackgroundDataSetting()) {
                activity.orderPositionView.setText((String) activity.orderPositionView.getTag());
            }
        } else {
            activity.orderPositionView.setText("宇宙银河系地球村");
        }
    }
}
