/*
 * Shows one of three state panels for a live broadcast, chosen by the playstatus in a
 * CheckLiveIdResp passed with the starting intent. onCreate sets the layout, injects views and
 * binds the four click targets; then loadLiveStatus reads the response and updateStatusView shows
 * the matching panel. The exit and back buttons return to IndexTabHostActivity and post an
 * IntValue(0) event. The video button stores the live record, posts ReloadHistoryEvent and opens
 * the first recording before finishing.
 */
package com.rendatec.originlive;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.rendatec.originlive.baclivev2.base.BacBaseActivity;
import com.rendatec.originlive.baclivev2.base.MyApplication;
import com.rendatec.originlive.baclivev2.bean.CheckLiveIdResp;
import com.rendatec.originlive.baclivev2.bean.LiveBean;
import com.rendatec.originlive.baclivev2.bean.VodNodeBean;
import com.rendatec.originlive.baclivev2.event.IntValue;
import com.rendatec.originlive.baclivev2.event.ReloadHistoryEvent;
import com.rendatec.originlive.baclivev2.util.ActivityStarter;
import com.rendatec.originlive.baclivev2.util.ListUtils;
import com.rendatec.originlive.baclivev2.util.PageNavigator;
import com.rendatec.originlive.baclivev2.util.SharedPrefs;

/**
 * 直播状态页面：包括【直播中断】和【预告】页面
 */
public class LiveStatusActivity extends BacBaseActivity implements View.OnClickListener {
    /**
     * 信号中断
     */
    @ViewInject(R.id.rl_signal_interrupt)
    RelativeLayout signalInterruptLayout;

    /**
     * 预告
     */
    @ViewInject(R.id.rl_live_unstarted)
    RelativeLayout unstartedLayout;

    /**
     * 已下线
     */
    @ViewInject(R.id.rl_live_finished)
    RelativeLayout finishedLayout;

    /**
     * 退出信号中断
     */
    @ViewInject(R.id.tv_signal_exit)
    TextView signalExitView;

    /**
     * 返回历史,直播预约过期
     */
    @ViewInject(R.id.tv_back_history)
    TextView backHistoryView;

    /**
     * 返回历史，直播下线
     */
    @ViewInject(R.id.tv_back_view_history)
    TextView backViewHistoryView;

    /**
     * 查看录像
     */
    @ViewInject(R.id.tv_view_video)
    TextView viewVideoView;


    /**
     * Rebuilt on every exit or back click and passed to ActivityStarter with view_foot set to
     * true.
     */
    private Bundle extras;

    /**
     * Set by loadLiveStatus from the checked_live_resp extra and read again by the view-video
     * click.
     */
    private CheckLiveIdResp checkLiveResp;

    /**
     * 播放状态       0：预约未开始，2：已下线，3：中断，4：已下线（有录像）
     */
    private int playStatus = -1;

    /**
     * 管理布局
     *
     * @param status 播放状态
     *               0：预约未开始
     *               2：已下线
     *               3：中断
     *               4：查看录播
     */
    private void updateStatusView(final int status) {
        // All three panels are hidden first, so at most one is visible afterwards. A status of -1,
        // or any value other than 0, 2, 3 or 4, leaves all of them hidden.
        signalInterruptLayout.setVisibility(View.GONE);
        unstartedLayout.setVisibility(View.GONE);
        finishedLayout.setVisibility(View.GONE);
        if (status > -1) {
            switch (status) {
                //直播预约未开始
                case 0:
                    unstartedLayout.setVisibility(View.VISIBLE);
                    break;
                //已下线（没有录像视频）
                case 2:
                    finishedLayout.setVisibility(View.VISIBLE);
                    //默认不显示
                    viewVideoView.setVisibility(View.GONE);
                    break;
                //直播中断
                case 3:
                    signalInterruptLayout.setVisibility(View.VISIBLE);
                    break;
                //已下线（有录像视频）
                case 4:
                    // Status 4 reuses the finished panel from status 2 but also shows the
                    // view-video button.
                    finishedLayout.setVisibility(View.VISIBLE);
                    viewVideoView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * 读取直播状态并更新布局
     */
    private void loadLiveStatus() {
        Intent intent = getIntent();
        if (intent != null) {
            //1.查询匹配直播信息
            checkLiveResp = (CheckLiveIdResp) intent.getSerializableExtra("checked_live_resp");
            //成功
            if (checkLiveResp != null) {
                playStatus = checkLiveResp.result.data.playstatus;
            }
        }
        // If the intent or the extra is missing, playStatus stays -1 and updateStatusView leaves
        // every panel hidden.
        updateStatusView(playStatus);
    }

    /**
     * 绑定事件监听
     */
    private void bindClickListeners() {
        // All four listeners point to this activity's onClick, which tells them apart by view id.
        signalExitView.setOnClickListener(this);
        backHistoryView.setOnClickListener(this);
        backViewHistoryView.setOnClickListener(this);
        viewVideoView.setOnClickListener(this);
    }

    /**
     * 点击事件监听
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The three exit and back ids share one path: the view_foot extra and the IntValue(0)
            // event both go out before finish().
            case R.id.tv_signal_exit:
            case R.id.tv_back_history:
            case R.id.tv_back_view_history:
                extras = new Bundle();
                extras.putBoolean("view_foot", true);
                ActivityStarter.start(LiveStatusActivity.this,
                        IndexTabHostActivity.class, extras);
                //通过event bus发送事件
                MyApplication.getInstance()
                        .getEventBus().post(new IntValue(0));
                finish();
                break;
            case R.id.tv_view_video:
                // The recording branch runs only when voddata exists and its pageSize, passed
                // through Integer.valueOf, is above zero; otherwise the page just finishes.
                if (checkLiveResp.result.data.voddata != null &&
                        Integer.valueOf(checkLiveResp.result.data.voddata.pageSize) > 0) {
                    //取出livedata(直播)
                    LiveBean livedata = checkLiveResp.result.data.livedata;
                    if (livedata != null) {
                        // The live info is stored and ReloadHistoryEvent is posted before the
                        // recording is opened.
                        MyApplication.getInstance().liveManager.deleteVideo(livedata.LiveID);
                        MyApplication.getInstance().liveManager.insertVideo(livedata);
                        MyApplication.getInstance().getEventBus().post(new ReloadHistoryEvent());
                    }
                    //取出vod(录像)
                    if (!ListUtils.isEmpty(checkLiveResp.result.data.voddata.vod_node)) {
                        // Only the first node of vod_node is opened. Its share URL is overwritten
                        // with the live's ShareUrl when that value is non-empty.
                        VodNodeBean vodNodeBean = checkLiveResp.result.data.voddata
                                .vod_node.get(0);
                        //分享地址
                        if (checkLiveResp.result.data.livedata != null
                                && !TextUtils.isEmpty(checkLiveResp.result.data.livedata.ShareUrl)) {
                            vodNodeBean.setVod_share_url(checkLiveResp.result.data.livedata.ShareUrl);
                        }
                        // The audience_watch_record flag is set to true before the recording page
                        // is started.
                        SharedPrefs.putBoolean
                                ("audience_watch_record", true);
                        PageNavigator.startRecording(this, vodNodeBean);
                    }
                }
                // Reached on every tv_view_video click, whether or not a recording was opened.
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order: layout, then ViewUtils.inject(this), then listeners and status loading, which read the
        // annotated fields.
        super.onCreate(savedInstanceState);
        //1.设置页面
        setContentView(R.layout.activity_live_status);
        //2.注入view处理，布局找到控件
        ViewUtils.inject(this);
        //3.添加点击事件监听
        bindClickListeners();
        //4.读取直播状态
        loadLiveStatus();
    }
}
