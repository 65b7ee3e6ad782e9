/*
 * Plays a live stream for a viewer and shows its chat, with a text box that sends messages over a
 * socket.io Socket. onCreate binds the views with ButterKnife, then initData takes the stream from
 * one of two intent extras, starts the player, requests room info, records the stream locally, and
 * prepares the send bean and message list. Socket events go to listener objects held in fields,
 * each built with this activity. onStop stops the player and disconnects the socket, and onRestart
 * starts playback and room loading again; isPlaying ties startPlay, onStop, onRestart and the back
 * key together.
 */
package com.rendatec.originlive;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rendatec.originlive.baclivev2.adapter.LiveMsgRecyclerAdapter;
import com.rendatec.originlive.baclivev2.api.ApiRequests;
import com.rendatec.originlive.baclivev2.base.BacBaseActivity;
import com.rendatec.originlive.baclivev2.base.MyApplication;
import com.rendatec.originlive.baclivev2.bean.CheckLiveIdResp;
import com.rendatec.originlive.baclivev2.bean.LiveAnchor;
import com.rendatec.originlive.baclivev2.bean.LiveBean;
import com.rendatec.originlive.baclivev2.bean.LiveMsg;
import com.rendatec.originlive.baclivev2.bean.RoomIdResp;
import com.rendatec.originlive.baclivev2.bean.SendMsgBean;
import com.rendatec.originlive.baclivev2.dialog.DialogFactory;
import com.rendatec.originlive.baclivev2.util.ImageOptions;
import com.rendatec.originlive.baclivev2.util.KeyboardUtils;
import com.rendatec.originlive.baclivev2.util.SharedPrefs;
import com.rendatec.originlive.baclivev2.util.StatusBarUtils;
import com.rendatec.originlive.baclivev2.util.ThreadUtils;
import com.rendatec.originlive.baclivev2.util.ToastUtils;
import com.rendatec.originlive.baclivev2.views.MyImageView;
import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.Socket;

import java.util.ArrayList;
import java.util.List;

import nativeInterface.playerView;

import org.json.JSONObject;

public class WatchLiveActivity extends BacBaseActivity implements View.OnClickListener, View.OnTouchListener {

    private static final String TAG = "WatchLiveActivity";

    @BindView(R.id.mobile_playview)
    playerView mplayView;
    @BindView(R.id.progress_bar_layout)
    LinearLayout msleepView;

    @BindView(R.id.watch_live_iv_myhead)
    MyImageView mHeard;
    @BindView(R.id.watch_live_ConPlay_Count)
    TextView mConPlayCount;
    @BindView(R.id.watch_live_iv_close)
    ImageView mColse;
    @BindView(R.id.rl_anchor_info)
    RelativeLayout rl_anchor_info;

    @BindView(R.id.rv_msgs)
    RecyclerView mMsgList;

    @BindView(R.id.tv_stop_title)
    TextView stop_title;
    @BindView(R.id.tv_stop_tip)
    TextView stop_text;
    @BindView(R.id.btn_back)
    Button mGOHistory;
    @BindView(R.id.rl_live_stop)
    RelativeLayout rl_live_stop;
    /**
     * Set only by startPlay and cleared only in onStop; it decides whether back shows the exit
     * dialog and whether onRestart restarts playback.
     */
    boolean isPlaying = false;
    @BindView(R.id.send_msg)
    Button mSendMsg;
    @BindView(R.id.input_msg)
    EditText mInputMsg;
    @BindView(R.id.rl_input_msg)
    RelativeLayout rlInputMsg;
    @BindView(R.id.rl_live_room_root)
    RelativeLayout rl_live_room_root;
    String playUrl;
    private LiveBean liveBean;
    private String liveId;
    private CheckLiveIdResp.ResultBean.DataBean playData;
    private SendMsgBean sendMsg;
    String anchorName;
    LiveAnchor anchor;
    /**
     * The adapter is built over this very list in initMsgList, so rows have to be added to this
     * instance rather than to a replacement list.
     */
    List<LiveMsg> msgList = new ArrayList<>();

    LiveMsgRecyclerAdapter msgAdapter;

    Handler handler = new MsgScrollHandler(this);

    LiveMsg liveMsg;
    Gson gson;
    private MaterialDialog shareDialog;

    Socket socket;

    /**
     * True shows the anchor info, enables the close icon and hides the stopped panel; false
     * disables close, hides the loading view and anchor info, shows the stopped panel and
     * dismisses the keyboard. The loading view is only hidden in the false branch.
     */
    void updateLiveState(boolean playing) {
        if (playing) {
            rl_anchor_info.setVisibility(View.VISIBLE);
            mColse.setEnabled(true);
            rl_live_stop.setVisibility(View.GONE);
        } else {
            mColse.setEnabled(false);
            msleepView.setVisibility(View.GONE);
            rl_live_stop.setVisibility(View.VISIBLE);
            rl_anchor_info.setVisibility(View.GONE);
            KeyboardUtils.hideKeyboard(this, mInputMsg);

        }
    }

    /**
     * Listener fields are created once per activity instance, so the objects handed to socket.off
     * in disconnectSocket are these same instances.
     */
    Emitter.Listener connectErrorListener = new SocketConnectListener(this);
    Emitter.Listener connectTimeoutListener = new SocketReconnectListener2(this);

    /**
     * deleteVideo runs for the bean's LiveID before insertVideo, so a stream watched again goes
     * through delete-then-insert rather than a second bare insert. liveBean must be non-null,
     * which initData checks before calling.
     */
    private void recordWatchLive() {
        MyApplication.getInstance().liveManager.deleteVideo(liveBean.LiveID);
        MyApplication.getInstance().liveManager.insertVideo(liveBean);
    }

    /**
     * The two extras are tried in order: "live_info_to_play" plays only when playstatus is 1 and
     * PlayUrl is non-empty and otherwise shows the stopped panel, while "live_info_livedata" plays
     * without any status check. Both playing paths start the player, set liveId, fetch room info
     * and load the avatar, the first from Pic_Url and the second from HeadPic_Url.
     */
    private void initData() {
        anchorName = SharedPrefs.getString("anchor_name", "unknown");
        msleepView.setVisibility(View.VISIBLE);

        rl_live_room_root.addOnLayoutChangeListener(new WatchLiveLayoutListener(this));
        // startMillis and the dur2 log lines measure only the time from here until playback is
        // about to start.
        long startMillis = System.currentTimeMillis();
        if (getIntent() != null) {

            if (getIntent().getSerializableExtra("live_info_to_play") != null) {
                playData = (CheckLiveIdResp.ResultBean.DataBean) getIntent().getSerializableExtra("live_info_to_play");
                liveBean = playData.livedata;
                // A to_play extra whose livedata is null neither plays nor calls updateLiveState,
                // leaving the loading view shown.
                if (liveBean != null) {
                    if (playData.playstatus == 1 && !TextUtils.isEmpty(playData.livedata.PlayUrl)) {
                        playUrl = liveBean.PlayUrl;
                        long playMillis = System.currentTimeMillis();
                        Log.e(TAG, "dur2:" + (playMillis - startMillis));
                        startPlay();
                        liveId = liveBean.LiveID;
                        loadRoomInfo();

                        if (!TextUtils.isEmpty(liveBean.Pic_Url)) {
                            ImageLoader.getInstance().displayImage(liveBean.Pic_Url, mHeard, ImageOptions.getAvatarOptions());
                        }
                        updateLiveState(true);
                    } else {
                        updateLiveState(false);
                    }
                }
            } else if (getIntent().getSerializableExtra("live_info_livedata") != null) {
                liveBean = (LiveBean) getIntent().getSerializableExtra("live_info_livedata");
                playUrl = liveBean.PlayUrl;
                long playMillis = System.currentTimeMillis();
                Log.e(TAG, "dur2:" + (playMillis - startMillis));

                startPlay();
                liveId = liveBean.LiveID;
                loadRoomInfo();

                if (!TextUtils.isEmpty(liveBean.HeadPic_Url)) {
                    ImageLoader.getInstance().displayImage(liveBean.HeadPic_Url, mHeard, ImageOptions.getAvatarOptions());
                }
                updateLiveState(true);
            }

            // Runs for either extra, including a to_play stream that was not playable, so such a
            // stream is still recorded.
            if (liveBean != null) {
                recordWatchLive();
            }
        }
        // These run even when the intent carried no stream; initSendMessage relies on anchorName,
        // read at the top of this method.
        initSendMessage();
        initMsgList();

    }

    private void initSendMessage() {
        // The body given here is whatever the input holds at this moment; sendMessage replaces it
        // with setMsgBody before each send. 1004 is the cmd that VoaMessageRunnable leaves out of
        // count refreshes.
        sendMsg = new SendMsgBean(1004, mInputMsg.getText().toString(), anchorName);
    }

    private void initMsgList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mMsgList.setLayoutManager(manager);
        msgAdapter = new LiveMsgRecyclerAdapter(this, msgList);
        mMsgList.setAdapter(msgAdapter);
    }


    private void bindListeners() {
        mplayView.setOnClickListener(this);
        mColse.setOnClickListener(this);
        mGOHistory.setOnClickListener(this);
        mSendMsg.setOnClickListener(this);
        mMsgList.setOnTouchListener(this);
    }


    /**
     * Empty or whitespace-only input is ignored, but accepted text is sent untrimmed. The bean
     * becomes JSON text with Gson and is re-parsed into a JSONObject for emit on the "msg" event.
     * While socket is null, as after disconnectSocket, emit throws; the catch then shows
     * send_failed, and finally clears the input whether or not the send worked.
     */
    private void sendMessage() {

        if (!TextUtils.isEmpty(mInputMsg.getText().toString().trim())) {
            sendMsg.setMsgBody(mInputMsg.getText().toString());
            String jsonMsg = new Gson().toJson(sendMsg);
            try {
                JSONObject msgData = new JSONObject(jsonMsg);
                this.socket.emit("msg", msgData);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showLongToast(this, getString(R.string.send_failed));
            } finally {
                mInputMsg.setText("");
            }
        }
    }

    /**
     * isPlaying is set before the player starts from position 0, and the state listener is
     * installed right after start.
     */
    final void startPlay() {
        isPlaying = true;
        mplayView.start(playUrl, 0, 500);
        mplayView.setPlayListener(new LivePlayerStateListener(this));
    }

    /**
     * Skipped while liveId is empty, as when the intent held a non-playable stream;
     * RoomIdCallback2 receives the RoomIdResp result.
     */
    private void loadRoomInfo() {
        if (!TextUtils.isEmpty(liveId)) {
            ApiRequests.fetchRoomId(liveId, new RoomIdCallback2(this, RoomIdResp.class));
        }
    }

    /**
     * Disconnects, detaches the listener fields by event name and nulls socket, so a second call,
     * such as from another onStop, does nothing.
     */
    private void disconnectSocket() {

        if (socket != null) {
            socket.disconnect();
            socket.off("connect_error", connectErrorListener);
            socket.off("connect_timeout", connectErrorListener);
            socket.off("sys", sysListener);
            socket.off(Socket.EVENT_CONNECT, connectListener);
            socket = null;
        }
    }

    /**
     * Built once with a FinishActivityClickListener and reused on later back presses.
     */
    private void showExitDialog() {
        if (shareDialog == null) {
            shareDialog = DialogFactory.showExitDialog(this, new FinishActivityClickListener(this));
        }
        shareDialog.show();
    }



    Emitter.Listener connectListener = new SocketJoinListener(this);


    Emitter.Listener sysListener = new SocketMessageListener(this);

    /**
     * The work is posted through ThreadUtils.runOnUiThread instead of touching views directly, so
     * callers on a thread other than the main one can use this method.
     */
    public void showAnchorOffline() {
        ThreadUtils.runOnUiThread(new AnchorOfflineRunnable(this));
    }


    @Override
    public void onClick(View view) {
        // Close and back both finish at once, without the exit dialog that the back key shows
        // while playing.
        switch (view.getId()) {
            case R.id.watch_live_iv_close:
            case R.id.btn_back:
                this.finish();
                break;
            case R.id.send_msg:
                sendMessage();
                break;
            case R.id.rv_msgs:
            case R.id.mobile_playview:
                KeyboardUtils.hideKeyboard(this, mInputMsg);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Cleared before super.onCreate runs; the status bar is then painted black.
        tintStatusBar = false;
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.black), 0);
        setContentView(R.layout.activity_watch_live);
        // Binding must come before initData and bindListeners, which both dereference the bound
        // views.
        ButterKnife.bind(this);
        initData();
        bindListeners();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Back is consumed only on key-down while playing, to show the exit dialog; every other
        // key or state falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && isPlaying) {
            showExitDialog();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        msleepView.setVisibility(View.VISIBLE);
        mplayView.setVisibility(View.GONE);
        mplayView.setVisibility(View.VISIBLE);
        // onStop cleared isPlaying and disconnected the socket, so coming back restarts the stream
        // from the known playUrl and fetches room info again; without a URL only the loading view
        // is shown.
        if (!isPlaying && !TextUtils.isEmpty(playUrl)) {
            startPlay();
        }

        loadRoomInfo();
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // The player is stopped only if startPlay ran, and the socket is dropped in every case, so
        // onRestart has to rebuild both.
        if (isPlaying) {
            mplayView.stop();
            isPlaying = false;
        }
        disconnectSocket();
    }


    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returns false so the list still receives the touch and can scroll; hiding the keyboard
        // is only a side effect.
        KeyboardUtils.hideKeyboard(this, mInputMsg);
        return false;
    }
}
