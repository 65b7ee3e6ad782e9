/*
 * Runs on each chronometer tick of MyLiveActivity's live: mirrors the status timer text, shows the
 * current native upload speed, refreshes the signal and checks the live status from time to time.
 */
package com.rendatec.originlive;

import android.widget.Chronometer;

class LiveTickListener implements Chronometer.OnChronometerTickListener {

    final MyLiveActivity activity;

    LiveTickListener(MyLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChronometerTick(Chronometer c) {
        if (activity.timeLengthView != null) {
            activity.timeLengthView.setText(activity.statusTimeView.getText().toString());
        }
        activity.tickCount++;
        activity.statusRateView.setText(
                String.format(activity.liveRateFormat, activity.cameraPreview.nativeGetUploadSpeed()));
        activity.updateSignal();
        // Status is checked on tick 2 and on every fifth tick: 2, 5, 10, 15 and so on.
        if (activity.tickCount == 2 || activity.tickCount % 5 == 0) {
            activity.checkLiveStatus();
        }
    }
}
