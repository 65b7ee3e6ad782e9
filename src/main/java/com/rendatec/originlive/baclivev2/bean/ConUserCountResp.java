/*
 * Serializable reply with totalCount and conCount, both starting at 0 so a missing value reads as
 * zero, plus a string code and message; each is reachable as a public field and through a getter
 * and setter.
 */
package com.rendatec.originlive.baclivev2.bean;

import java.io.Serializable;

public class ConUserCountResp  implements Serializable {

	private static final long serialVersionUID = -3597059349297548433L;
	public int totalCount = 0;
	public int conCount = 0;
	public String code;
	public String msg;
	public String getCode() {
		return code;
	}
	public int getConCount() {
		return conCount;
	}
	public String getMsg() {
		return msg;
	}
	public int getTotalCount() {
		return totalCount;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setConCount(int conCount) {
		this.conCount = conCount;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
