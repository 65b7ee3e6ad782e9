/*
 * Serializable reply holding a deviceID and a Result whose data list has one LiveInfo per entry,
 * using capitalised field names such as LiveID and PlayUrl. Result and LiveInfo are inner classes,
 * so each keeps a reference to its DeviceLiveResp.
 */
package com.rendatec.originlive.baclivev2.bean;

import java.io.Serializable;
import java.util.List;

public class DeviceLiveResp implements Serializable {

	private static final long serialVersionUID = -3430554093471667299L;
	public Result result;
	public String deviceID;

	public class Result implements Serializable {
		public List<LiveInfo> data;
		public String code;
		public String msg;
	}
	
	public class LiveInfo implements Serializable {
		public long LiveID;
		public String LiveName;
		public int LiveType;
		public String PicUrl;
		public String PlayUrl;
		public String CreateTime;
		public String SubscribeTime;
		public int TotalPlayCount;
		public int ConPlayCount;
		public int LikeCount;
		public String Location;
		public String ShareUrl;
	}
}
