/*
 * Camera switch callback for the live screen. It does nothing before a switch, and once the switch
 * is done it makes both switch-camera buttons clickable again.
 */
package com.rendatec.originlive;

import nativeInterface.CameraPreviewInterface;

class CameraSwitchListener2 implements CameraPreviewInterface.SwitchCameraListener {

    final NewLiveActivity activity;

    CameraSwitchListener2(NewLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void switchCamera() {
    }

    @Override
    public void doAfterSwitch() {
        activity.switchCameraButton.setClickable(true);
        activity.switchCameraButton1.setClickable(true);
    }
}
