/*
 * Converts gravity into a screen angle and hands it to a Handler, one message for every reading
 * that is steep enough, so the receiver can get the same angle many times in a row.
 */
package com.rendatec.originlive;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Handler;

/**
 * Turns accelerometer readings into the device's orientation in degrees (0 upright portrait, 90
 * turned right, 180 upside down, 270 turned left) and sends it as message 1 with the angle in arg1.
 * A device lying flat has no orientation and sends nothing.
 */
class OrientationListener implements SensorEventListener {

    final Handler handler;

    /**
     * context is the screen that listens; the angles go to handler.
     */
    OrientationListener(Context context, Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Negated so the vector points along gravity's pull; upright portrait then gives x 0 and y
        // about -9.8.
        float x = -event.values[0];
        float y = -event.values[1];
        float z = -event.values[2];
        // Tilted less than about 60 degrees from flat: no clear orientation.
        if ((x * x + y * y) * 4 < z * z) {
            return;
        }
        // Upright portrait: atan2(9.8, 0) is 90 degrees, so 90 - 90 = 0.
        int orientation = 90 - Math.round((float) Math.toDegrees(Math.atan2(-y, x)));
        // Folds any result into 0..359: atan2 spans -180..180, so the raw value runs from -90 to
        // 270, and -90 becomes 270.
        orientation = (orientation % 360 + 360) % 360;
        handler.obtainMessage(1, orientation, 0).sendToTarget();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
