// Plain stand-in for the native pusher's camera view (a device, served by no registry): a plain
// SurfaceView that tells its RestartCallback when its surface comes back after being destroyed.
package nativeInterface;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    private RestartCallback restartCallback;
    private boolean destroyed;

    public interface RestartCallback {
        void liveRestartNotify();
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setRestartCallback(RestartCallback callback) {
        this.restartCallback = callback;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (destroyed && restartCallback != null) {
            restartCallback.liveRestartNotify();
        }
        destroyed = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        destroyed = true;
    }
}
