/*
 * Plays a recorded video described by a VodNodeBean in the "live_info" intent extra, with top and
 * bottom control panels that slide in and out. xUtils injects the views in onCreate, after which
 * loadIntentData reads the intent and starts a RecordProgressThread, and bindListeners wires the
 * buttons, seek bar and player state listener. Playback state is shared by isPlaying, needsStart
 * and playPosition: onPause saves the position and onStop stops the player, so onResume or a play
 * tap restarts it with start from that position, while a tap after a pause within the session uses
 * nativePlayerResume.
 */
package com.rendatec.originlive;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.rendatec.originlive.baclivev2.base.BacBaseActivity;
import com.rendatec.originlive.baclivev2.bean.HomeListJavaBean;
import com.rendatec.originlive.baclivev2.bean.VodNodeBean;
import com.rendatec.originlive.baclivev2.dialog.DialogFactory;
import com.rendatec.originlive.baclivev2.util.SharedPrefs;
import com.rendatec.originlive.baclivev2.util.StatusBarUtils;

import nativeInterface.playerView;

/**
 * 观众观看录像
 */
public class WatchRecordingActivity extends BacBaseActivity implements View.OnClickListener {

    @ViewInject(R.id.mobile_playview)
    playerView playView;
    @ViewInject(R.id.rl_mobile_playview)
    RelativeLayout playViewContainer;
    @ViewInject(R.id.watch_recording_iv_close)
    ImageView closeButton;


    @ViewInject(R.id.watch_recording_iv_fenxiang)
    ImageView shareButton;
    @ViewInject(R.id.watch_recording_look_hours)
    TextView lookHoursText;
    @ViewInject(R.id.watch_recording_tv_name)
    TextView nameText;
    @ViewInject(R.id.watch_recording_Total_hours)
    TextView totalHoursText;
    @ViewInject(R.id.watch_recording_start)
    ImageView startButton;
    @ViewInject(R.id.watch_recording_iv_play)
    ImageView playButton;

    @ViewInject(R.id.seekBar)
    SeekBar seekBar;

    String playUrl;
    /**
     * onDestroy sets this to playLength + 1, so the two values differ once the screen is destroyed.
     */
    long playPos;
    long playLength;
    VodNodeBean vodNode;
    Dialog shareDialog;

    private String vodName;
    private String coverUrl;
    private String shareUrl;
    private String liveId;
    private String liveName;
    /**
     * Saved in onPause and used as the start offset. resetToStopped resets it to 0.
     */
    private int playPosition;
    long bufferTime;

    /**
     * Starts false, so the first toggleControls call runs the branch that moves the panels into
     * view.
     */
    protected boolean panelsShown;
    /**
     * Starts true so the first onResume after onCreate calls startPlayback and the recording
     * begins without a tap.
     */
    boolean isPlaying = true;
    /**
     * When true, the next play tap calls start from playPosition; when false it calls
     * nativePlayerResume on the paused player.
     */
    boolean needsStart;
    boolean needsResume;
    @ViewInject(R.id.progress_bar_layout)
    LinearLayout progressLayout;
    @ViewInject(R.id.watch_recording_top_view)
    LinearLayout topView;
    @ViewInject(R.id.watch_recording_bottom_view)
    LinearLayout bottomView;
    /**
     * Resting Y of the bottom panel, recorded on the first toggleControls call; 0 means not yet
     * recorded.
     */
    float bottomStartY;
    /**
     * The what code of uiHandler messages; it is removed on pause and in onStop so no queued
     * message of this kind reaches ControlsHideHandlerCallback afterwards.
     */
    final int hideMessageWhat = 601;


    private void loadIntentData() {
        // The audience_watch_record preference works once: when true it hides the share button and
        // is reset to false at once, so later openings keep the button.
        if (SharedPrefs.getBoolean("audience_watch_record", false)) {
            shareButton.setVisibility(View.GONE);
            SharedPrefs.putBoolean("audience_watch_record", false);
        }
        seekBar.setMax(1000);
        seekBar.setProgress(35);
        Intent intent = getIntent();
        // Without a "live_info" extra playUrl stays null, and startPlayback then does nothing.
        if (intent.getSerializableExtra("live_info") != null) {
            vodNode = (VodNodeBean) intent.getSerializableExtra("live_info");
            if (vodNode != null) {
                this.playUrl = vodNode.vod_play_url;
                this.liveId = vodNode.vod_id + "";
                this.shareUrl = vodNode.vod_share_url;
                this.vodName = vodNode.vod_name;
                // The cover falls back to vod_capture_pic_url when live_pic_url is null or empty.
                this.coverUrl = TextUtils.isEmpty(vodNode.live_pic_url) ? vodNode.vod_capture_pic_url : vodNode.live_pic_url;
                this.liveName = vodNode.live_name;
            }
        }
        if (!TextUtils.isEmpty(liveName)) {
            nameText.setText(liveName);
        }
        Log.i("lumi", String.valueOf(playUrl));
        startProgressThread();
    }

    private void bindListeners() {
        startButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(seekListener);
        shareButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        playViewContainer.setOnClickListener(this);
        playView.setPlayListener(new RecordPlayerStateListener(this));

    }

    Handler uiHandler = new Handler(new ControlsHideHandlerCallback(this));


    private SeekBar.OnSeekBarChangeListener seekListener = new ProgressSeekBarListener(this);

    /**
     * 控制顶部和底部控件显示或隐藏状态
     */
    final void toggleControls() {
        final float y = bottomView.getY();
        // The int cast treats any Y between -1 and 1 as not recorded; the first call stores the
        // bottom panel's current Y, say 1520, as its resting place.
        if ((int) bottomStartY == 0) {
            bottomStartY = y;
        }
        int topHeight = topView.getHeight();
        int bottomHeight = bottomView.getHeight();
        ObjectAnimator topAnimator, bottomAnimator;
        AnimatorSet set = new AnimatorSet();
        // A true value means the panels are on screen: this branch slides them out and clears the
        // flag. The other branch moves them back and sets it.
        if (panelsShown) {
            // 隐藏
            topAnimator = ObjectAnimator.ofFloat(topView, "y", -topHeight);
            // Example: with a top height of 120 and the bottom panel at 1520 with height 200, the
            // top slides to y -120 and the bottom to 1720.
            bottomAnimator = ObjectAnimator.ofFloat(bottomView, "y", y + bottomHeight);
            panelsShown = false;
        } else {
            // 显示
            // 判断手机型号，以适配酷派手机
            if (Build.MODEL.equals("Coolpad 8675-A")) {
                int[] actionBarSizeAttr = new int[]{android.R.attr.actionBarSize};
                TypedArray typedArray = this.obtainStyledAttributes(actionBarSizeAttr);
                float actionBarSize = typedArray.getDimension(0, 0);
                topAnimator = ObjectAnimator.ofFloat(topView, "y", actionBarSize/2);
            } else {
                topAnimator = ObjectAnimator.ofFloat(topView, "y", 0);
            }
            // Returns to the Y stored on the first call rather than to y, which is the hidden
            // position when showing from the hidden state.
            bottomAnimator = ObjectAnimator.ofFloat(bottomView, "y", bottomStartY);
            panelsShown = true;
        }
        set.addListener(new ViewEnableAnimatorListener(this));
        set.setDuration(500);
        // Both panels animate together for 500 ms, and ViewEnableAnimatorListener is attached to
        // the whole set.
        set.play(topAnimator).with(bottomAnimator);
        set.start();
    }


    /**
     * 开始播放
     */
    private void startPlayback() {
        // Starts from playPosition, the value onPause saved or 0; an empty playUrl leaves
        // needsStart and the progress layout unchanged.
        if (!TextUtils.isEmpty(playUrl)) {
            progressLayout.setVisibility(View.VISIBLE);
            Log.i("lumi", playUrl + "   " + playPosition);
            playView.start(playUrl, playPosition, 3000);
            needsStart = false;
        }
    }

    private void startProgressThread() {
        new RecordProgressThread(this).start();
    }

    /**
     * After this, the next tap restarts from 0 through start rather than nativePlayerResume, and
     * hidden panels are brought back into view.
     */
    protected void resetToStopped() {
        startButton.setImageResource(R.drawable.record_start);
        playButton.setVisibility(View.VISIBLE);
        isPlaying = false;
        needsStart = true;
        playPosition = 0;
        needsResume = true;
        if (topView.getY() < 0) {
            toggleControls();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.watch_recording_iv_close:
                finish();
                break;
            case R.id.watch_recording_iv_fenxiang:
                // A new dialog is built on every tap; concatenating with "" turns a null name or
                // URL into the text "null".
                shareDialog = DialogFactory.showShareDialog(this, new HomeListJavaBean.Data(liveName + "", coverUrl + "", shareUrl + ""));
                if (!shareDialog.isShowing()) {
                    shareDialog.show();
                }
                break;
            case R.id.watch_recording_iv_play:
                playButton.setVisibility(View.GONE);
                startButton.setImageResource(R.drawable.record_stop);
                isPlaying = true;
                // needsStart is true after onResume or resetToStopped, giving a full start from
                // playPosition; otherwise the paused native player is resumed.
                if (needsStart) {
                    playView.start(playUrl, playPosition, 3000);
                    needsStart = false;
                } else {
                    playView.nativePlayerResume();
                }
                break;
            case R.id.watch_recording_start:
                if (isPlaying) {
                    startButton.setImageResource(R.drawable.record_start);
                    playButton.setVisibility(View.VISIBLE);
                    isPlaying = false;
                    // Pausing also removes pending hide messages, so the panels stay as they are
                    // while paused.
                    playView.nativePlayerPause(0);
                    uiHandler.removeMessages(hideMessageWhat);
                } else {
                    playButton.setVisibility(View.GONE);
                    startButton.setImageResource(R.drawable.record_stop);
                    isPlaying = true;
                    if (needsStart) {
                        playView.start(playUrl, playPosition, 3000);
                        needsStart = false;
                    } else {
                        playView.nativePlayerResume();
                    }
                }
                break;
            case R.id.rl_mobile_playview:
                toggleControls();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Cleared before super.onCreate runs; the window is then kept awake for the whole time
        // this screen is shown.
        tintStatusBar = false;
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.black), 0);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_watch_recording);
        // Injection must follow setContentView so the views exist, and must precede loadIntentData
        // and bindListeners, which use them.
        ViewUtils.inject(this);
        loadIntentData();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        playView.stop();
        playPos = playLength + 1;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 记录当前播放进度
        playPosition = playView.nativePlayerGetPlayPos();
    }

    @Override
    protected void onResume() {
        super.onResume();
        playView.setVisibility(View.GONE);
        playView.setVisibility(View.VISIBLE);
        // After onStop, isPlaying is false, so returning from the background shows the play button
        // and sets needsStart; the next tap starts from the position onPause saved. If only
        // onPause ran, isPlaying is still true and startPlayback restarts from that position at
        // once.
        if (isPlaying) {
            startPlayback();
        } else {
            playButton.setVisibility(View.VISIBLE);
            needsStart = true;
            if (topView.getY() < 0) {
                toggleControls();
            }
        }
    }

    @Override
    protected void onStop() {
        // The player is stopped outright rather than paused, which is why onResume restarts
        // through start and needsStart instead of nativePlayerResume.
        super.onStop();
        progressLayout.setVisibility(View.GONE);
        startButton.setImageResource(R.drawable.record_start);
        uiHandler.removeMessages(hideMessageWhat);
        isPlaying = false;
        playView.stop();
        needsResume = false;
    }
}
