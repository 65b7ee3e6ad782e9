/*
 * Serializable record of one live broadcast. Almost every value, counts and times included, is
 * kept as a String in a public field. Callers fill it through one of five constructors, each
 * setting a different subset of fields, or through per-field setters; there are no getters, so
 * reads go straight to the fields. Anything left unset stays null, and playType stays 0.
 * LiveRecordsResp carries lists of these beans.
 */
package com.rendatec.originlive.baclivev2.bean;

import java.io.Serializable;

public class LiveBean implements Serializable {

    private static final long serialVersionUID = -4903696946813487470L;
    public String LiveID;
    public String LiveName;
    public String LiveType;
    public String Pic_Url;
    public String PlayUrl;
    public String ShareUrl;
    public String HeadPic_Url;
    public String SubscribeTime;
    public String CreateTime;
    public String Location;
    /**
     * Counts are plain strings, so they must be parsed before any arithmetic; "12" + "3"
     * concatenates to "123" instead of summing to 15.
     */
    public String ConPlayCount;
    public String TotalPlayCount;
    public String LikeCount;
    public String LiveStatus;    //直播结束后的状态
    /**
     * The constructors and setPicUrl write PicUrl; the similarly named Pic_Url has no setter or
     * constructor parameter and changes only by direct field access.
     */
    public String PicUrl ;
    /**
     * All seven parameters are Strings, so swapped arguments still compile; note the order picUrl,
     * playUrl, headPic_Url, createTime, shareUrl when calling.
     */
    public LiveBean(String liveID, String liveName, String picUrl, String playUrl, String headPic_Url, String createTime, String shareUrl)
    {
        LiveID = liveID;
        LiveName = liveName;
        PicUrl = picUrl;
        PlayUrl = playUrl;
        HeadPic_Url = headPic_Url;
        CreateTime = createTime;
        ShareUrl = shareUrl;
    }

    public LiveBean(String liveID, String liveName, String playUrl, String headPic_Url, String shareUrl)
    {
        LiveID = liveID;
        LiveName = liveName;
        PlayUrl = playUrl;
        HeadPic_Url = headPic_Url;
        ShareUrl = shareUrl;
    }

    /**
     * Sets only LiveID and leaves every other field at its default; the no-argument constructor
     * below leaves LiveID null as well.
     */
    public LiveBean(String LiveID)
    {
        this.LiveID = LiveID;
    }

    public LiveBean() {

    }

    /**
     * No constructor or setter touches these; AccessCode starts null and playType starts 0 until
     * assigned directly.
     */
    public String AccessCode;
    public int playType;


    /**
     * Fullest constructor, yet Pic_Url, LiveStatus, AccessCode and playType still stay unset.
     */
    public LiveBean(String liveID, String liveName, String liveType, String picUrl, String playUrl, String headPic_Url, String subscribeTime, String craeteTime, String location, String shareUrl, String conPlayCount, String totalPlayCount, String likeCount) {
        LiveID = liveID;
        LiveName = liveName;
        LiveType = liveType;
        PicUrl = picUrl;
        PlayUrl = playUrl;
        HeadPic_Url = headPic_Url;
        SubscribeTime = subscribeTime;
        CreateTime = craeteTime;
        Location = location;
        ShareUrl = shareUrl;
        ConPlayCount = conPlayCount;
        TotalPlayCount = totalPlayCount;
        LikeCount = likeCount;
    }

    /**
     * Setters store the value as given, null or empty included, with no checks; LiveStatus,
     * Pic_Url, AccessCode and playType have no setter.
     */
    public void setConPlayCount(String conPlayCount) {
        ConPlayCount = conPlayCount;
    }

    public void setCreateTime(String craeteTime) {
        CreateTime = craeteTime;
    }

    public void setHeadPic_Url(String headPic_Url) {
        HeadPic_Url = headPic_Url;
    }

    public void setLikeCount(String likeCount) {
        LikeCount = likeCount;
    }

    public void setLiveID(String liveID) {
        LiveID = liveID;
    }

    public void setLiveName(String liveName) {
        LiveName = liveName;
    }

    public void setLiveType(String liveType) {
        LiveType = liveType;
    }


    public void setLocation(String location) {
        Location = location;
    }


    public void setPlayUrl(String playUrl) {
        PlayUrl = playUrl;
    }

    public void setShareUrl(String shareUrl) {
        ShareUrl = shareUrl;
    }

    public void setSubscribeTime(String subscribeTime) {
        SubscribeTime = subscribeTime;
    }

    public void setTotalPlayCount(String totalPlayCount) {
        TotalPlayCount = totalPlayCount;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }
}
