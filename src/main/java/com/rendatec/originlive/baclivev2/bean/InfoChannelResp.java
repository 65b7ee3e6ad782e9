/*
 * Serializable reply nested three levels deep: result, then a ResultBean with code and msg, then a
 * DataBean with the live ID, name, type, status, creation time, picture URLs, RTMP and m3u8 play
 * URLs, and push and release addresses. Every level exposes public fields along with matching
 * getters and setters. ResultBean and DataBean are inner, non-static classes, so a DataBean keeps
 * a reference to its ResultBean, which keeps one to its InfoChannelResp, and serializing a
 * DataBean writes that whole chain.
 */
package com.rendatec.originlive.baclivev2.bean;

import java.io.Serializable;

public class InfoChannelResp  implements Serializable {

	private static final long serialVersionUID = 5414029301336879376L;
	/**
	 * Null until it is set, so code reaching for the data has to check this level first.
	 */
	public ResultBean result;

	public ResultBean getResult() {
		return result;
	}

	public void setResult(ResultBean result) {
		this.result = result;
	}

	public class ResultBean implements Serializable {

		/**
		 * Each nested level declares its own serialVersionUID, so each level's stored form is
		 * version-checked on its own.
		 */
		private static final long serialVersionUID = 3117974509223099444L;
		public String code;
		public String msg;
		/**
		 * May be null even when result is present; check it before reading any live field.
		 */
		public DataBean data;
		
		public String getCode() {
			return code;
		}
		public DataBean getData() {
			return data;
		}
		public String getMsg() {
			return msg;
		}
		public void setCode(String code) {
			this.code = code;
		}
		public void setData(DataBean data) {
			this.data = data;
		}
		public void setMsg(String msg) {
			this.msg = msg;
		}
		
		public class DataBean implements Serializable {
			private static final long serialVersionUID = -1601282652950051805L;
			/**
			 * Plain ints, so both read as 0 when no value was set.
			 */
			public int liveStatus;
			public int liveType;
			/**
			 * Underscore field names are kept as written, and their accessors follow them, e.g.
			 * getPlay_url_m3u8.
			 */
			public String play_url_m3u8;
			public String play_url_rtmp;
			public String pushAddr;
			public String device_pic;
			public String live_pic;
			public String liveID;
			public String liveMakeTime;
			public String liveName;
			public String releaseAddr;
			
			public String getDevice_pic() {
				return device_pic;
			}
			public String getLiveID() {
				return liveID;
			}
			public String getLiveMakeTime() {
				return liveMakeTime;
			}
			public String getLiveName() {
				return liveName;
			}
			public int getLiveStatus() {
				return liveStatus;
			}
			public int getLiveType() {
				return liveType;
			}
			public String getLive_pic() {
				return live_pic;
			}
			public String getPlay_url_m3u8() {
				return play_url_m3u8;
			}
			public String getPlay_url_rtmp() {
				return play_url_rtmp;
			}
			public String getPushAddr() {
				return pushAddr;
			}
			public String getReleaseAddr() {
				return releaseAddr;
			}
			public void setDevice_pic(String device_pic) {
				this.device_pic = device_pic;
			}
			public void setLiveID(String liveID) {
				this.liveID = liveID;
			}
			public void setLiveMakeTime(String liveMakeTime) {
				this.liveMakeTime = liveMakeTime;
			}
			public void setLiveName(String liveName) {
				this.liveName = liveName;
			}
			public void setLiveStatus(int liveStatus) {
				this.liveStatus = liveStatus;
			}
			public void setLiveType(int liveType) {
				this.liveType = liveType;
			}
			public void setLive_pic(String live_pic) {
				this.live_pic = live_pic;
			}
			public void setPlay_url_m3u8(String play_url_m3u8) {
				this.play_url_m3u8 = play_url_m3u8;
			}
			public void setPlay_url_rtmp(String play_url_rtmp) {
				this.play_url_rtmp = play_url_rtmp;
			}
			public void setPushAddr(String pushAddr) {
				this.pushAddr = pushAddr;
			}
			public void setReleaseAddr(String releaseAddr) {
				this.releaseAddr = releaseAddr;
			}
		}
		
	}
}
