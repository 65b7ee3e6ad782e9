/*
 * Base fragment that splits setup into hooks called in lifecycle order: initParams in onCreate,
 * createView in onCreateView, then initViews and initData in onActivityCreated, so those last two
 * can rely on the view from createView already existing.
 */
package com.rendatec.originlive.baclivev2.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Declares View.OnClickListener without implementing onClick, so each concrete subclass has to
 * supply it.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

	/** 日志标签 */
	public String tag = this.getClass().getSimpleName();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initParams();
	}

	/** 在onCreateView中返回view */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return createView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
		initData();
	}

	/** 初始化参数 */
	public void initParams() {
	}

	/** 创建View */
	public abstract View createView();

	/** 初始化Views */
	public void initViews() {
	}

	/** 初始化数据 */
	public void initData() {
	}
}
