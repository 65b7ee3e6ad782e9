/*
 * Implements the native preview's switch-camera callbacks for NewLiveActivity with both methods
 * empty, so a camera switch triggers no follow-up here.
 */
package com.rendatec.originlive;

import nativeInterface.CameraPreviewInterface;

class NewLiveCameraListener implements CameraPreviewInterface.SwitchCameraListener {

    final NewLiveActivity activity;

    NewLiveCameraListener(NewLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doAfterSwitch() {
    }

    @Override
    public void switchCamera() {
    }
}
