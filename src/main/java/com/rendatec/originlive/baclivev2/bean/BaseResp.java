/*
 * Serializable base reply carrying a status code and a message, both as strings.
 */
package com.rendatec.originlive.baclivev2.bean;

import java.io.Serializable;

public class BaseResp implements Serializable {

	private static final long serialVersionUID = -5410050694674756914L;

	public String code;
	public String msg;
}
