/*
 * Serializable list reply: top-level time, count and status strings, plus a Result with code, msg
 * and a list of Data entries, each with name, play and picture URLs, counts, times and location.
 * Result and Data are static nested classes, so they can be created without an outer instance.
 */
package com.rendatec.originlive.baclivev2.bean;

import java.io.Serializable;
import java.util.List;

public class HomeListJavaBean implements Serializable {

	private static final long serialVersionUID = -7213367928183471228L;
	public String endTime;
	public String startTime;
	public String playCount;
	public String conCount;
	public String status;
	public Result result;

	public static class Result implements Serializable {
		public String code;
		public List<Data> data;
		public String msg;
	}

	public static class Data implements Serializable {
		public String CreateTime;
		public int ConPlayCount;
		public int LiveID;
		public String PlayUrl;
		public String PicUrl;
		public int TotalPlayCount;
		public int LiveType;
		public int LikeCount;
		public String LiveName;
		public String ShareUrl;
		public String SubscribeTime;
		public String HeadPic_Url;
		public String Location;

		/**
		 * Stores liveName in LiveName, picUrl in PicUrl and shareUrl in ShareUrl; every other field
		 * keeps its default.
		 */
		public Data(String liveName, String picUrl, String shareUrl) {
			LiveName = liveName;
			PicUrl = picUrl;
			ShareUrl = shareUrl;
		}
	}
}
