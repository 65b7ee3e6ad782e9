/*
 * Serializable record of an anchor in a live room: user type, room ID, nickname, RTMP and m3u8
 * play URLs, access code, head and live image URLs and location. Five constructors each fill a
 * different subset; any field a constructor skips stays null, while the "100" default for
 * user_type is overwritten because every constructor sets it. Only nickname, room ID and user type
 * have getters and setters; the other fields are read directly.
 */
package com.rendatec.originlive.baclivev2.bean;

import java.io.Serializable;

public class LiveAnchor  implements Serializable {

	private static final long serialVersionUID = 3645740585125139125L;
	public String user_type = "100";
	public String access_code;
	public String roomID;
	public String play_url_rtmp;
	public String nickName;
	public String play_url_m3u8;
	public String head_img_url;
	public String location;
	public String live_img_url;
	
	public LiveAnchor(String userType, String roomID, String nickname){
		this.user_type = userType;
		this.roomID = roomID;
		this.nickName = nickname;
	}
	/**
	 * Argument order differs from field order: play_url_m3u8 comes before play_url_rtmp.
	 */
	public LiveAnchor(String user_type, String access_code, String roomID,
			String nickName , String  play_url_m3u8,
			String play_url_rtmp) {
		super();
		this.user_type = user_type;
		this.access_code = access_code;
		this.roomID = roomID;
		this.play_url_rtmp = play_url_rtmp;
		this.nickName = nickName;
		this.play_url_m3u8 = play_url_m3u8;
	}
	/**
	 * Takes no access_code; play_url fills play_url_rtmp and head_img_ur fills head_img_url. It
	 * differs from the next constructor only by one leading String, so one argument too many or
	 * too few shifts every later value into the wrong field.
	 */
	public LiveAnchor(String user_type, String roomID,
			String nickName ,  String  play_url_m3u8, String play_url, String head_img_ur,
			String location) {
		super();
		this.user_type = user_type;
		this.roomID = roomID;
		this.play_url_rtmp = play_url;
		this.nickName = nickName;
		this.play_url_m3u8 = play_url_m3u8;
		this.head_img_url = head_img_ur;
		this.location = location;
	}
	public LiveAnchor(String user_type, String access_code, String roomID,
			String nickName,  String  play_url_m3u8, String play_url, String head_img_ur,
			String location) {
		super();
		this.user_type = user_type;
		this.access_code = access_code;
		this.roomID = roomID;
		this.play_url_rtmp = play_url;
		this.nickName = nickName;
		this.play_url_m3u8 = play_url_m3u8;
		this.head_img_url = head_img_ur;
		this.location = location;
	}
	
	/**
	 * The only constructor that sets live_img_url, taken from the last argument.
	 */
	public LiveAnchor(String user_type, String access_code, String roomID,
			String nickName, String  play_url_m3u8, String play_url, String head_img_ur,
			String location, String liveImgUrl) {
		super();
		this.user_type = user_type;
		this.access_code = access_code;
		this.roomID = roomID;
		this.play_url_rtmp = play_url;
		this.nickName = nickName;
		this.play_url_m3u8 = play_url_m3u8;
		this.head_img_url = head_img_ur;
		this.location = location;
		this.live_img_url = liveImgUrl;
	}
	public String getNickName() {
		return nickName;
	}
	public String getRoomID() {
		return roomID;
	}
	
	public String getUser_type() {
		return user_type;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public void setRoomID(String roomID) {
		this.roomID = roomID;
	}
	public void setUser_type(String user_type) {
		this.user_type = user_type;
	}
}
