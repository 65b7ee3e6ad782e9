/*
 * Mirrors a record switch into NewLiveActivity's string field recordFlag on each change; until the
 * first change the field keeps whatever the activity set.
 */
package com.rendatec.originlive;

import android.widget.CompoundButton;

/**
 * Stores the record switch as recordFlag: "1" when checked, "0" when unchecked.
 */
class NewLiveAutoSaveListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    final NewLiveActivity activity;

    NewLiveAutoSaveListener(NewLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.recordFlag = "1";
        } else {
            activity.recordFlag = "0";
        }
    }
}
