package com.rendatec.originlive;

import android.widget.CompoundButton;

/**
 * Mirrors the record switch into recordFlag as a string, "1" when checked and "0" otherwise.
 */
class VoaCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final LiveActivity_VOA activity;

    VoaCheckedChangeListener(LiveActivity_VOA activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.activity.recordFlag = "1";
        } else {
            this.activity.recordFlag = "0";
        }
    }

}
