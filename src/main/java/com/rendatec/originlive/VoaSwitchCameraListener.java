/*
 * Camera-switch callback for the VOA live screen: doAfterSwitch sets both switch-camera buttons
 * clickable, and switchCamera does nothing.
 */
package com.rendatec.originlive;

import nativeInterface.CameraPreviewInterface;

/**
 * 切换摄像头
 */
class VoaSwitchCameraListener implements CameraPreviewInterface.SwitchCameraListener {

    final LiveActivity_VOA activity;

    VoaSwitchCameraListener(LiveActivity_VOA activity) {
        this.activity = activity;
    }

    @Override
    public void doAfterSwitch() {
        this.activity.switchCameraButton.setClickable(true);
        this.activity.switchCameraButton1.setClickable(true);
    }

    @Override
    public void switchCamera() {

    }
}
