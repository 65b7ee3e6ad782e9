/*
 * Keeps the order screen's channelMode in step with a toggle: checked stores the string "1" and
 * unchecked stores "0".
 */
package com.rendatec.originlive;

import android.widget.CompoundButton;

class CheckedFlagListener implements CompoundButton.OnCheckedChangeListener {
    final OrderLiveActivity activity;

    CheckedFlagListener(OrderLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.channelMode = "1";
        } else {
            activity.channelMode = "0";
        }
    }
}
