/*
 * Receives the camera preview's notifications before and after a camera change; both hooks are
 * empty, so switching leaves the activity untouched.
 */
package com.rendatec.originlive;

import nativeInterface.CameraPreviewInterface;

class CameraSwitchListener3 implements CameraPreviewInterface.SwitchCameraListener {
    final LiveActivity_VOA activity;

    CameraSwitchListener3(LiveActivity_VOA activity) {
        this.activity = activity;
    }

    @Override
    public void switchCamera() {
    }

    @Override
    public void doAfterSwitch() {
    }
}
