/*
 * Maps the three quality radio buttons on the live screen to changeDefinition levels: low 0,
 * middle 1, high 2. The settings dialog is closed before each change.
 */
package com.rendatec.originlive;

import android.widget.RadioGroup;

class QualityCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final NewLiveActivity activity;

    QualityCheckedListener(NewLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id, including -1 when the group is cleared, does nothing and leaves
        // the dialog open.
        switch (checkedId) {
            case R.id.middle:                activity.settingsDialog.dismiss();
                activity.changeDefinition(1);                break;
            case R.id.low:                activity.settingsDialog.dismiss();
                activity.changeDefinition(0);                break;
            case R.id.high:                activity.settingsDialog.dismiss();
                activity.changeDefinition(2);                break;
        }
    }
}
