package com.rendatec.originlive;

import android.util.Log;
import android.widget.Chronometer;

/**
 * Counts the ticks in tickCount, one per tick.
 */
class NewLiveTickListener implements Chronometer.OnChronometerTickListener {

    final NewLiveActivity activity;

    NewLiveTickListener(NewLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChronometerTick(Chronometer c) {
        if (activity.overlayTimeText != null) {
            activity.overlayTimeText.setText(activity.statusTimer.getText().toString());
        }

        activity.tickCount++;

        Log.i("liveb", activity.cameraPreview.nativeGetUploadSpeed() + "kb/s");
        // Only during the first 10 ticks is uploadStarted set, once upload speed is non-zero; later
        // ticks leave it.
        if (activity.tickCount <= 10) {
            if (!activity.uploadStarted) {
                if (activity.cameraPreview.nativeGetUploadSpeed() != 0) {
                    activity.uploadStarted = true;
                } else if (activity.tickCount == 10) {
                }
            }
        }
        // The signal icon updates on every tick.
        activity.updateSignalIcon();

    }
}
