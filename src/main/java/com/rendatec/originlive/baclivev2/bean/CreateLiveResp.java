/*
 * Serializable reply holding one ResultBean with code, msg, liveID and accessCode strings,
 * reachable as public fields or through getters and setters.
 */
package com.rendatec.originlive.baclivev2.bean;

import java.io.Serializable;

public class CreateLiveResp implements Serializable {

	private static final long serialVersionUID = -2335942479723159779L;
	
	public ResultBean result;
	
	public ResultBean getResult() {
		return result;
	}

	public void setResult(ResultBean result) {
		this.result = result;
	}

	/**
	 * An inner, non-static class, so each ResultBean keeps a hidden reference to its
	 * CreateLiveResp; creating one needs an outer instance, and serializing it also writes that
	 * outer object.
	 */
	public class ResultBean implements Serializable{
		public String accessCode;
		public String code;
		public String liveID;
		public String msg;
		
		public String getAccessCode() {
			return accessCode;
		}
		public String getCode() {
			return code;
		}
		public String getLiveID() {
			return liveID;
		}
		public String getMsg() {
			return msg;
		}
		public void setAccessCode(String accessCode) {
			this.accessCode = accessCode;
		}
		public void setCode(String code) {
			this.code = code;
		}
		public void setLiveID(String liveID) {
			this.liveID = liveID;
		}
		public void setMsg(String msg) {
			this.msg = msg;
		}
		
	}
}
