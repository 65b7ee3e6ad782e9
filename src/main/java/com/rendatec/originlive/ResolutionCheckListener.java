/*
 * Maps the resolution radio buttons to a definition level, closing the settings dialog first: high
 * gives 2, middle gives 1 and low gives 0. Any other checked id does nothing and leaves the dialog
 * open.
 */
package com.rendatec.originlive;

import android.widget.RadioGroup;

class ResolutionCheckListener implements RadioGroup.OnCheckedChangeListener {
    final LiveActivity_VOA activity;

    ResolutionCheckListener(LiveActivity_VOA activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.high:
                activity.settingDialog.dismiss();
                activity.changeDefinition(2);
                break;
            case R.id.middle:
                activity.settingDialog.dismiss();
                activity.changeDefinition(1);
                break;
            case R.id.low:
                activity.settingDialog.dismiss();;
                activity.changeDefinition(0);
                break;
        }
    }
}
