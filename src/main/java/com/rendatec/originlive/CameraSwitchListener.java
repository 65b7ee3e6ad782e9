/*
 * Restores clicks on MyLiveActivity's switch-camera view once the native preview reports that a
 * camera switch has finished; the switchCamera callback does nothing.
 */
package com.rendatec.originlive;

import nativeInterface.CameraPreviewInterface;

class CameraSwitchListener implements CameraPreviewInterface.SwitchCameraListener {

    final MyLiveActivity activity;

    CameraSwitchListener(MyLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doAfterSwitch() {
        activity.switchCameraView.setClickable(true);
    }

    @Override
    public void switchCamera() {
    }
}
