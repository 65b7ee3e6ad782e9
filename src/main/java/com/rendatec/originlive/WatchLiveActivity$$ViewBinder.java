/*
 * Looks up each view the watch-live screen needs by its resource id and assigns it to the matching
 * field of the target activity, then returns an unbinder built for that target. The lookups are
 * all required: findRequiredView fails with the quoted field description when an id is absent from
 * the source, and castView fails with it when the view has another type than the field. The
 * fifteen assignments cover every @BindView field of WatchLiveActivity.
 */
package com.rendatec.originlive;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * The type parameter lets a subclass of WatchLiveActivity be bound by the same code, as the
 * target's fields are reached through T.
 */
public class WatchLiveActivity$$ViewBinder<T extends WatchLiveActivity>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder exists before any lookup, but if a lookup throws, bind exits with that
        // exception and the unbinder is never returned.
        WatchLiveUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Each pair uses the same id and description: the first call finds the view in the source,
        // the second casts it to the field's type.
        view = finder.findRequiredView(source, R.id.mobile_playview, "field 'mplayView'");
        target.mplayView = finder.castView(view, R.id.mobile_playview, "field 'mplayView'");
        view = finder.findRequiredView(source, R.id.progress_bar_layout, "field 'msleepView'");
        target.msleepView = finder.castView(view, R.id.progress_bar_layout, "field 'msleepView'");
        view = finder.findRequiredView(source, R.id.watch_live_iv_myhead, "field 'mHeard'");
        target.mHeard = finder.castView(view, R.id.watch_live_iv_myhead, "field 'mHeard'");
        view = finder.findRequiredView(source, R.id.watch_live_ConPlay_Count, "field 'mConPlayCount'");
        target.mConPlayCount = finder.castView(view, R.id.watch_live_ConPlay_Count, "field 'mConPlayCount'");
        view = finder.findRequiredView(source, R.id.watch_live_iv_close, "field 'mColse'");
        target.mColse = finder.castView(view, R.id.watch_live_iv_close, "field 'mColse'");
        view = finder.findRequiredView(source, R.id.rl_anchor_info, "field 'rl_anchor_info'");
        target.rl_anchor_info = finder.castView(view, R.id.rl_anchor_info, "field 'rl_anchor_info'");
        view = finder.findRequiredView(source, R.id.rv_msgs, "field 'mMsgList'");
        target.mMsgList = finder.castView(view, R.id.rv_msgs, "field 'mMsgList'");
        view = finder.findRequiredView(source, R.id.tv_stop_title, "field 'stop_title'");
        target.stop_title = finder.castView(view, R.id.tv_stop_title, "field 'stop_title'");
        view = finder.findRequiredView(source, R.id.tv_stop_tip, "field 'stop_text'");
        target.stop_text = finder.castView(view, R.id.tv_stop_tip, "field 'stop_text'");
        view = finder.findRequiredView(source, R.id.btn_back, "field 'mGOHistory'");
        target.mGOHistory = finder.castView(view, R.id.btn_back, "field 'mGOHistory'");
        view = finder.findRequiredView(source, R.id.rl_live_stop, "field 'rl_live_stop'");
        target.rl_live_stop = finder.castView(view, R.id.rl_live_stop, "field 'rl_live_stop'");
        view = finder.findRequiredView(source, R.id.send_msg, "field 'mSendMsg'");
        target.mSendMsg = finder.castView(view, R.id.send_msg, "field 'mSendMsg'");
        view = finder.findRequiredView(source, R.id.input_msg, "field 'mInputMsg'");
        target.mInputMsg = finder.castView(view, R.id.input_msg, "field 'mInputMsg'");
        view = finder.findRequiredView(source, R.id.rl_input_msg, "field 'rlInputMsg'");
        target.rlInputMsg = finder.castView(view, R.id.rl_input_msg, "field 'rlInputMsg'");
        view = finder.findRequiredView(source, R.id.rl_live_room_root, "field 'rl_live_room_root'");
        target.rl_live_room_root = finder.castView(view, R.id.rl_live_room_root, "field 'rl_live_room_root'");
        return unbinder;
    }

    /**
     * Protected so a subclass binder can supply its own unbinder while reusing the lookups in
     * bind.
     */
    protected WatchLiveUnbinder<T> createUnbinder(T target) {
        return new WatchLiveUnbinder<>(target);
    }
}
