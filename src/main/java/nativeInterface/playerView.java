/*
 * A SurfaceView that wraps a native player library. Java calls reach the library through native
 * methods to load, start, pause, seek and stop a stream. The native side reports events through
 * JNI_Callback, which posts the event code to a Handler; the Handler updates playerState and
 * forwards it to the NetPlayListener. The surface callbacks pass the Surface to native code,
 * reapply the fill scale on every change, and stop playback when the surface is destroyed. The
 * stream length is cached in mDuration, and release clears it; start and load both call release
 * before opening a new stream.
 */
package nativeInterface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.rendatec.originlive.baclivev2.base.MyApplication;

public class playerView extends SurfaceView implements SurfaceHolder.Callback{
    private static final String TAG = "playerView";
    private Context mContext;
    public int mInstance;
    /**
     * Cached stream length; 0 means it is not known yet, and getBufferPercentage divides by this
     * value.
     */
    private int mDuration;
    public static final int VPC_OK               = 0;//!< 一般操作成功
    public static final int VPC_OUT_OF_MEMORY    = 0x1;//!< 内存不足.
    public static final int VPC_NO_SOURCE_DEMUX  = 0x2;//!< 没有数据处理器.
    public static final int VPC_CONNECT_SERVER   = 0x15;//!< 已连接服务器.
    public static final int VPC_NETWORK_ERROR    = 0x16;//!< 网络错误.
    public static final int VPC_MEDIA_SPEC_ERROR = 0x17;//!< 数据格式错误.
    public static final int VPC_NO_PLAY_OBJECT   = 0x18;//!< 无播放对象.
    public static final int VPC_NET_TIME_OUT     = 0x19;//!< 网络超时.
    public static final int VPC_NOTIFY_MEDIA_INFO= 0x33;//!< 媒体信息通知消息.
    public static final int VPC_START_BUFFER_DATA= 0x34;//!< 开始缓冲数据...
    public static final int VPC_PRE_PLAY         = 0x35;//!< 即将开始播放.
    public static final int VPC_START_PLAY       = 0x36;//!< 开始播放.
    public static final int VPC_PLAY_FINISH      = 0x37;//!< 播放完成.



    public static final int BUFFER_TIME          = 273;//!< 缓冲时间.

    public static final int VIDEO_LAYOUT_ORIGIN = 0;
    public static final int VIDEO_SCALE_FIT = 1;
    public static final int VIDEO_SCALE_FILL = 2;
    /**
     * Last event code taken from the native side, or VPC_PLAY_FINISH after stop and VPC_OK after
     * release; this is the value passed to the listener.
     */
    public int playerState=VPC_OK;
    private float mVideoAspectRatio = 1.6667f;
    private float mAspectRatio = 0.0f;
    private int mSurfaceHeight = 0;
    private int mSurfaceWidth = 0;
    int mVideoHeight = 0;
    int mVideoWidth = 0;
    /**
     * Passed as the scale argument to nativePlayerStart and nativePlayerLoad.
     */
    public int mVideoLayout = VIDEO_SCALE_FILL;
    public boolean isFullScreen= true;
    boolean screenChanged=false;
    boolean screenTag=true;
    NetPlayListener playListener;

    public interface NetPlayListener {
       public void onPlay(int statu);
    }

    // the Constructor
    public playerView(Context context){
        super(context);
        initVideoView(context);
    }

    public playerView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public playerView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        initVideoView(context);
    }


    public void setPlayListener(NetPlayListener playListener){
        this.playListener = playListener;
    }


    private Handler handler;

    private void initVideoView(final Context context){

        // Handler() binds to the Looper of the thread that builds the view, so the codes posted by
        // JNI_Callback are handled on that thread, one at a time, in the order they were sent.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // Codes with no case here, such as VPC_CONNECT_SERVER and VPC_NETWORK_ERROR,
                // change nothing and do not reach the listener.
                switch (msg.what) {
                case VPC_OUT_OF_MEMORY://!< 内存不足.
                    playerState=VPC_OUT_OF_MEMORY;
                    playListener.onPlay(playerState);
                    Log.e(TAG,"内存不足");
                    break;
                case VPC_NO_SOURCE_DEMUX://!< 没有数据处理器.
                    playerState=VPC_NO_SOURCE_DEMUX;
                    playListener.onPlay(playerState);
                    Log.e(TAG,"没有数据处理器.");
                    break;
                case VPC_MEDIA_SPEC_ERROR://!< 数据格式错误.
                    playerState=VPC_MEDIA_SPEC_ERROR;
                    playListener.onPlay(playerState);
                    Log.e(TAG,"数据格式错误.");
                    break;
                case VPC_NO_PLAY_OBJECT://!< 无播放对象.
                    playerState=VPC_NO_PLAY_OBJECT;
                    playListener.onPlay(playerState);
                    Log.e(TAG,"无播放对象.");
                    break;
                case VPC_NET_TIME_OUT://!< 网络超时.
                    playerState=VPC_NET_TIME_OUT;
                    playListener.onPlay(playerState);
                    Log.e(TAG,"网络超时.");
                    break;
                case VPC_START_PLAY://!< 开始播放.
                    playerState=VPC_START_PLAY;
                    playListener.onPlay(playerState);
                    Log.e(TAG,"开始播放");
                    break;
                case VPC_NOTIFY_MEDIA_INFO://!< 媒体信息通知消息.
                    // This is the only place the video size is read, so mVideoWidth and
                    // mVideoHeight stay 0 until a media info event arrives.
                    mVideoWidth = nativeGetVideoWidth();
                    mVideoHeight = nativeGetVideoHeight();
                    playerState=VPC_NOTIFY_MEDIA_INFO;
                    playListener.onPlay(playerState);
                    Log.e(TAG,"媒体信息通知消息.");
                    break;

                case VPC_START_BUFFER_DATA:
                    playerState=VPC_START_BUFFER_DATA;
                    playListener.onPlay(playerState);
                    Log.e(TAG,"开始缓冲数据...");
                    break;
                case VPC_PRE_PLAY://!< 即将开始播放.
                    Log.e(TAG,"即将开始播放.");
                    // playerState is not updated here, so the listener receives the previous state
                    // again; after a VPC_START_BUFFER_DATA event it gets 0x34 a second time.
                    playListener.onPlay(playerState);
                    break;
                case VPC_PLAY_FINISH:
                    // stop sets playerState to VPC_PLAY_FINISH, so the listener receives 0x37.
                    stop();
                    playListener.onPlay(playerState);
                    Log.e(TAG,"播放完成.");
                    break;

                }
            }
        };



        // The native player is created before the holder callback is registered, so surfaceCreated
        // cannot reach native code before nativeOnCreate has run.
        nativeOnCreate();

        mContext = context;

        // Register SurfaceView Callback interfaces
        getHolder().addCallback(this);
        // Since API 11 this type is ignored and the surface type is chosen automatically.
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Audio Control
        if(mContext instanceof Activity){
            ((Activity)mContext).setVolumeControlStream(AudioManager.STREAM_MUSIC);
        }

    }

    //回调
    public void JNI_Callback(int eventCode){

        // Wraps the code as msg.what, so it is handled on the Handler's thread instead of the
        // caller's thread.
        Message msg = new Message();
        msg.what = eventCode;
        handler.sendMessage(msg);

    }


    /**
     * These are bound to the libraries that the static block below loads.
     */
    public native void nativeOnCreate();
    public native void nativeOnPause();
    public native void nativeOnResume();
    public native void nativeOnDelete();
    public native void nativeSurfaceChanged(Surface surface);
    public native void nativePlayerLoad(String lpszUrl, int dwUserInfo, int bufTime,int scale);
    public native void nativePlayerStart(String lpszUrl, int dwUserInfo, int bufTime,int scale);
    public native void nativePlayerResume();
    public native void nativePlayerPause(int iOpenStatus);
    public native void nativePlayerStop();
    public native void nativePlayerSeek(int seekTime);

    public native void nativeSetSurface(Surface surface);

    public native int nativeGetVideoWidth();
    public native int nativeGetVideoHeight();

    public native int nativePlayerGetLength();
    public native int nativePlayerGetPlayPos();
    public native int nativePlayerGetBufTime();
    public native int nativePlayerVideoScale(int scale);

    static {
        // The libraries are loaded once, in this order, when the class is initialised; if one is
        // missing, UnsatisfiedLinkError is thrown and the class cannot be used.
        System.loadLibrary("rtmp");
        System.loadLibrary("FFMPEG");
        System.loadLibrary("rmh265dec");
        System.loadLibrary("playercorejni");
    }


    public void setVideoScale(int scale){
        // The int returned by the native call is discarded.
        nativePlayerVideoScale(scale);
    }

    public void start(String path, int dwValue, int buftime){

        Log.i("vivi", "start: ");

        if(path != null){

            // Broadcasts a pause command to the stock music service so that other music stops
            // before this stream starts.
            Intent intent = new Intent("com.android.music.musicservicecommand");
            intent.putExtra("command", "pause");
            mContext.sendBroadcast(intent);

            // The previous stream is stopped and the cached length cleared before the new URL is
            // passed in; with a null path nothing happens, not even the stop.
            release(true);
            Log.e(TAG, "播放地址="+path);
            nativePlayerStart(path, dwValue, buftime,mVideoLayout);

        }

    }

    public void load(String path, int dwValue, int buftime){

        if(path != null){

            Intent intent = new Intent("com.android.music.musicservicecommand");
            intent.putExtra("command", "pause");
            mContext.sendBroadcast(intent);

            release(true);
            Log.e(TAG, "播放地址="+path);
            // Same sequence as start; the only difference is that nativePlayerLoad is called
            // instead of nativePlayerStart.
            nativePlayerLoad(path, dwValue, buftime,mVideoLayout);

        }

    }

    public void resume(){

        nativePlayerResume();
    }

    public void pause(){
        nativePlayerPause(0);
    }

    public void stop(){
        nativePlayerStop();
        // Unlike release, stop leaves playerState at VPC_PLAY_FINISH rather than VPC_OK.
        playerState=VPC_PLAY_FINISH;
    }

    /**
     * cleartargetstate is not used; playerState goes back to 0 (VPC_OK) and the cached length is
     * dropped, so the next stream's is read.
     */
    public void release(boolean cleartargetstate){
        nativePlayerStop();
        playerState=VPC_OK;
        mDuration=0;
    }

    public void seekTo(int pos){
        Log.i("vivi", "seekTo: "+pos);
        nativePlayerSeek(pos);
    }

    /**
     * The first positive length of the current stream is cached until release (which start and
     * load call); while it is 0 or negative, native is queried on every call.
     */
    public int getAnyDuration(){
        if(mDuration>0){
            return mDuration;
        }else {
            mDuration=nativePlayerGetLength();
            return mDuration;
        }
    }
    public int getCurrentPosition(){
        return nativePlayerGetPlayPos();
    }
    public int getBufTime(){

        return nativePlayerGetBufTime();
    }
    // buffered share of the duration, counted as full above 0.99444
    public int getBufferPercentage(){
        double ratio = (double)(getBufTime()+getCurrentPosition())/mDuration;
        int percent = (int)((ratio > 0.99444 ? 1.0 : ratio)*100);
        return mDuration == 0 ? 0 : percent;
    }
    public int getDuration(){

        // Unlike getAnyDuration, this always queries native code and overwrites the cached value,
        // including with 0 or a negative result.
        mDuration=nativePlayerGetLength();
        return mDuration;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder){
        Log.e(TAG, "playerView_surfaceCreated"+holder.getSurface());
        nativeSetSurface(holder.getSurface());

    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h){
        Log.e(TAG, "playerView_surfaceChanged:width="+w+",height="+h);

            // The buffer size is fixed to the screen size held by the application object, whatever
            // w and h are.
            holder.setFixedSize(MyApplication.getInstance().getScreenWidth(),MyApplication.getInstance().getScreenHeight());

        nativeSurfaceChanged(holder.getSurface());
        // Every surface change reapplies VIDEO_SCALE_FILL, which replaces any scale set earlier
        // through setVideoScale.
        setVideoScale(VIDEO_SCALE_FILL);



    }

    @Override

    public void surfaceDestroyed(SurfaceHolder holder){
        Log.e(TAG, "playerView_surfaceDestroyed");
        // Playback is stopped before the surface is detached from native code, and the view is
        // then hidden.
        release(true);
        nativeSetSurface(null);
        setVisibility(View.GONE);
    }

}
