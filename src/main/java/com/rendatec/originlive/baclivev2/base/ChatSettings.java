/*
 * Lazily created single instance holding chat settings that start at filter index 0, the "全部"
 * filter name, comments off, sortAscending false, logged out, an empty keyword and an empty
 * history list.
 */
package com.rendatec.originlive.baclivev2.base;

import java.util.ArrayList;
import java.util.List;

public class ChatSettings {

	// 过滤
	private int filterIndex = 0;
	// 评论/公开
	private boolean showComments = false;
	// 升序/降序
	private boolean sortAscending = false;
	// 过滤条件
	private String filterName = "全部";
	// 登录状态
	private boolean loggedIn = false;
	private String tipText = "人生其实没那么无聊，来床上有很多事情可以做！";
	// 搜索内容
	private String keyword = "";
	// 历史记录
	private List<String> historyList = new ArrayList<>();

	private ChatSettings() {
	}

	private static ChatSettings instance;

	/**
	 * Creates the instance on the first call and returns that same object on later calls.
	 */
	public static ChatSettings getInstance() {
		if (instance == null) {
			instance = new ChatSettings();
		}
		return instance;
	}
}
