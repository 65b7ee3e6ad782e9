package com.rendatec.originlive;

import android.widget.CompoundButton;

/**
 * Stores the switch as channelType: "1" when checked, "0" when unchecked.
 */
class NewLiveAutoSaveListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    final NewLiveActivity activity;

    NewLiveAutoSaveListener(NewLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.channelType = "1";
        } else {
            activity.channelType = "0";
        }
    }
}
