package com.rendatec.originlive;

import android.util.Log;
import android.widget.Chronometer;

/**
 * pendingMode counts ticks here; it is increased once per tick.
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

        activity.pendingMode++;

        Log.i("liveb", activity.cameraPreview.nativeGetUploadSpeed() + "kb/s");
        // Only during the first 10 ticks is isResumed set, once upload speed is non-zero; later
        // ticks leave it.
        if (activity.pendingMode <= 10) {
            if (!activity.isResumed) {
                if (activity.cameraPreview.nativeGetUploadSpeed() != 0) {
                    activity.isResumed = true;
                } else if (activity.pendingMode == 10) {
                }
            }
        }
        // The signal icon updates on every tick.
        activity.updateSignalIcon();

    }
}
