/*
 * Flat holder for one searched live entry: eleven public fields, each with a matching getter and
 * setter that read or write it with no checks or conversion. Times and URLs stay as raw Strings
 * and counts as ints, so any parsing or formatting must be done outside this class.
 */
package com.rendatec.originlive.baclivev2.bean;

import java.io.Serializable;

public class SearchedLiveData implements Serializable{

    private static final long serialVersionUID = 4120492086921639337L;
    /**
     * LiveType here is a separate value from SearchedLive.liveType; nothing in these classes keeps
     * the two in step.
     */
    public int LiveType;
    public String CreateTime;
    public int LiveID;
    public String LiveName;
    public String PicUrl;
    public String SubscribeTime;
    public String PlayUrl;
    /**
     * The three counters are plain ints that default to 0, so an entry whose counts were never set
     * looks the same as one with zero plays or likes.
     */
    public int ConPlayCount;
    public int TotalPlayCount;
    public int LikeCount;
    public String ShareUrl;

    public int getConPlayCount() {
        return ConPlayCount;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getLikeCount() {
        return LikeCount;
    }

    public int getLiveID() {
        return LiveID;
    }

    public String getLiveName() {
        return LiveName;
    }

    public int getLiveType() {
        return LiveType;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public String getPlayUrl() {
        return PlayUrl;
    }

    public String getShareUrl() {
        return ShareUrl;
    }

    public String getSubscribeTime() {
        return SubscribeTime;
    }

    public int getTotalPlayCount() {
        return TotalPlayCount;
    }

    public void setConPlayCount(int ConPlayCount) {
        this.ConPlayCount = ConPlayCount;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setLikeCount(int LikeCount) {
        this.LikeCount = LikeCount;
    }

    public void setLiveID(int LiveID) {
        this.LiveID = LiveID;
    }

    public void setLiveName(String LiveName) {
        this.LiveName = LiveName;
    }

    public void setLiveType(int LiveType) {
        this.LiveType = LiveType;
    }

    public void setPicUrl(String PicUrl) {
        this.PicUrl = PicUrl;
    }

    public void setPlayUrl(String PlayUrl) {
        this.PlayUrl = PlayUrl;
    }

    public void setShareUrl(String ShareUrl) {
        this.ShareUrl = ShareUrl;
    }

    public void setSubscribeTime(String SubscribeTime) {
        this.SubscribeTime = SubscribeTime;
    }

    public void setTotalPlayCount(int TotalPlayCount) {
        this.TotalPlayCount = TotalPlayCount;
    }
}
