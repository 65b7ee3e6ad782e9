/*
 * Base fragment that stacks an optional top view from createOptionalView above the subclass's main
 * view from createMainView in a vertical LinearLayout, then posts a delayed message so subclasses
 * can do deferred loading in onDelayedMessage. The Activity saved in onAttach is used for the
 * DataCache lookup and to build the root layout, so onCreateView depends on onAttach having run
 * first. The FragmentHandler made in the constructor calls onDelayedMessage when message 0x01
 * arrives, about 300 ms after the view is built. Touches that reach the root layout are consumed
 * there.
 */
package com.rendatec.originlive.baclivev2.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rendatec.originlive.baclivev2.util.DataCache;

import java.util.ArrayList;
import java.util.List;

/**
 * fragment 基类
 */
public abstract class BaseFrag extends Fragment {

	public Activity hostActivity;
	protected DataCache dataCache;
	protected LinearLayout rootLayout;

	/**
	 * Set to true in the constructor; nothing in this class changes it.
	 */
	protected boolean visible;

	// handler 消息类型, 延迟时间
	public final int msgWhat = 0x01;
	public final long delayMillis = 300;
	protected List<Integer> intList;
	protected Handler handler;
	// 日志tag
	public String tag = this.getClass().getSimpleName();

	public BaseFrag() {
		visible = true;
		intList = new ArrayList<>();
		handler = new FragmentHandler(this);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		hostActivity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.e("onCreate", "onCreateView has run");

		// Needs hostActivity, which onAttach sets before the view is created.
		dataCache = DataCache.get(hostActivity);

		rootLayout = new LinearLayout(hostActivity);
		rootLayout.setOrientation(LinearLayout.VERTICAL);

		// 可选的顶部布局
		View titleView = createOptionalView(inflater, container, savedInstanceState);
		
		if (titleView != null) {
			rootLayout.addView(titleView);
		}

		// 中心区, 延迟加载
		View cv = createMainView(inflater, container, savedInstanceState);
		// The main view takes the full width and the height left under the optional top view.
		rootLayout.addView(cv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		scheduleDelayedCallback();

		// 消费触摸事件
		rootLayout.setOnTouchListener(new ConsumeTouchListener(this));

		return rootLayout;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void scheduleDelayedCallback() {
		// Removing any pending 0x01 first means a view rebuilt within the delay triggers
		// onDelayedMessage once, 300 ms after the latest build.
		handler.removeMessages(msgWhat);
		handler.sendEmptyMessageDelayed(msgWhat, delayMillis);
	}

	// 返回可选的view布局
	protected View createOptionalView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Returning null, the default, means no top view is added.
		return null;
	}

	// 延迟加载的方法, 参照handler的handleMessage
	protected void onDelayedMessage() {
	}

	// 创建中心区 抽象方法
	protected abstract View createMainView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

}
