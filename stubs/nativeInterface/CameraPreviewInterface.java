// Plain stand-in for the native camera preview and RTMP pusher (a device and a native engine,
// served by no registry). It captures and sends nothing: start(url, ...) reports onInfo(1)
// (connected) on the main looper for a non-empty rtmp URL and onInfo(2) (failed) otherwise;
// switchCamera flips id; mute, light and upload speed keep their state.
package nativeInterface;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class CameraPreviewInterface {
    private static CameraPreviewInterface instance;

    /** The camera in use: 0 is the back one, which init opens. */
    public int id;
    public int audioMute;
    public boolean lightOn;
    private int kbps;
    private boolean pushing;
    private NetInfoListener netInfoListener;

    public interface NetInfoListener {
        void onInfo(int info);
    }

    public interface SwitchCameraListener {
        void doAfterSwitch();

        void switchCamera();
    }

    public static synchronized CameraPreviewInterface getInstance() {
        if (instance == null) {
            instance = new CameraPreviewInterface();
        }
        return instance;
    }

    public void init(Activity activity, ViewGroup layout, CameraSurfaceView surfaceView,
                     int width, int height, int fps, int kbps) {
        id = 0;
        this.kbps = kbps;
    }

    public void onPrepared(int width, int height, int fps, int kbps) {
        this.kbps = kbps;
    }

    /** Portrait orientation: the stand-in draws no preview. */
    public void PortraitScale() {
    }

    public void setNetInfoListener(NetInfoListener listener) {
        this.netInfoListener = listener;
    }

    public void start(String url, int rotation) {
        final boolean connected = url != null && url.startsWith("rtmp://") && url.length() > "rtmp://".length();
        pushing = connected;
        final NetInfoListener listener = netInfoListener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onInfo(connected ? 1 : 2);
            }
        });
    }

    public void stop() {
        pushing = false;
    }

    public void doDestroy() {
        pushing = false;
    }

    public void switchCamera(SwitchCameraListener listener) {
        id = id == 0 ? 1 : 0;
        listener.switchCamera();
        listener.doAfterSwitch();
    }

    public void openLight(boolean on) {
        lightOn = on;
    }

    public void nativeSetAudioMute(int mute) {
        audioMute = mute;
    }

    /** The upload speed in kbit/s: the bitrate set while pushing, else 0. */
    public float nativeGetUploadSpeed() {
        return pushing ? kbps : 0f;
    }
}
