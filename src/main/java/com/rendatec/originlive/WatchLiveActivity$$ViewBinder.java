package com.rendatec.originlive;

import android.view.View;

import butterknife.Unbinder;

public class WatchLiveActivity$$ViewBinder<T extends WatchLiveActivity>
        implements butterknife.a.e<T> {
    @Override
    public Unbinder a(butterknife.a.a_2 finder, final T target, Object source) {
        // The unbinder is created before any field is assigned and returned only after all of them
        // are set.
        WatchLiveUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.a(source, R.id.mobile_playview, "field 'mplayView'");
        target.mplayView = finder.a(view, R.id.mobile_playview, "field 'mplayView'");
        view = finder.a(source, R.id.progress_bar_layout, "field 'msleepView'");
        target.msleepView = finder.a(view, R.id.progress_bar_layout, "field 'msleepView'");
        view = finder.a(source, R.id.watch_live_iv_myhead, "field 'mHeard'");
        target.mHeard = finder.a(view, R.id.watch_live_iv_myhead, "field 'mHeard'");
        view = finder.a(source, R.id.watch_live_ConPlay_Count, "field 'mConPlayCount'");
        target.mConPlayCount = finder.a(view, R.id.watch_live_ConPlay_Count, "field 'mConPlayCount'");
        view = finder.a(source, R.id.watch_live_iv_close, "field 'mColse'");
        target.mColse = finder.a(view, R.id.watch_live_iv_close, "field 'mColse'");
        view = finder.a(source, R.id.rl_anchor_info, "field 'rl_anchor_info'");
        target.rl_anchor_info = finder.a(view, R.id.rl_anchor_info, "field 'rl_anchor_info'");
        view = finder.a(source, R.id.rv_msgs, "field 'mMsgList'");
        target.mMsgList = finder.a(view, R.id.rv_msgs, "field 'mMsgList'");
        view = finder.a(source, R.id.tv_stop_title, "field 'stop_title'");
        target.stop_title = finder.a(view, R.id.tv_stop_title, "field 'stop_title'");
        view = finder.a(source, R.id.tv_stop_tip, "field 'stop_text'");
        target.stop_text = finder.a(view, R.id.tv_stop_tip, "field 'stop_text'");
        view = finder.a(source, R.id.btn_back, "field 'mGOHistory'");
        target.mGOHistory = finder.a(view, R.id.btn_back, "field 'mGOHistory'");
        view = finder.a(source, R.id.rl_live_stop, "field 'rl_live_stop'");
        target.rl_live_stop = finder.a(view, R.id.rl_live_stop, "field 'rl_live_stop'");
        view = finder.a(source, R.id.send_msg, "field 'mSendMsg'");
        target.mSendMsg = finder.a(view, R.id.send_msg, "field 'mSendMsg'");
        view = finder.a(source, R.id.input_msg, "field 'mInputMsg'");
        target.mInputMsg = finder.a(view, R.id.input_msg, "field 'mInputMsg'");
        view = finder.a(source, R.id.rl_input_msg, "field 'rlInputMsg'");
        target.rlInputMsg = finder.a(view, R.id.rl_input_msg, "field 'rlInputMsg'");
        view = finder.a(source, R.id.rl_live_room_root, "field 'rl_live_room_root'");
        target.rl_live_room_root = finder.a(view, R.id.rl_live_room_root, "field 'rl_live_room_root'");
        return unbinder;
    }

    /**
     * Protected, so a subclass can supply a different unbinder for the same target.
     */
    protected WatchLiveUnbinder<T> createUnbinder(T target) {
        return new WatchLiveUnbinder<>(target);
    }
}
