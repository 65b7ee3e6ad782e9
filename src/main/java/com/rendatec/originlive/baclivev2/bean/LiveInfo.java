/*
 * Serializable holder for one live session's settings, kept in private String fields whose getters
 * and setters store and return values unchanged. It declares no constructor, so the implicit
 * no-argument one leaves every field null until a setter runs. Its only static member is an
 * address prefix for building play links.
 */
package com.rendatec.originlive.baclivev2.bean;

import java.io.Serializable;

public class LiveInfo implements Serializable {

    /**
     * Ends in a liveID query parameter, so playAddrPrex + id yields a full play address. As a
     * compile-time constant it is copied into the classes that use it, so they must be recompiled
     * if it changes.
     */
    public static final String playAddrPrex = "http://live.example:8080/play1.action?liveID=";

    private static final long serialVersionUID = -977264070092027603L;

    private String code;

    public String getAccessCode() {
        return accessCode;
    }

    public String getAgainstType() {
        return againstType;
    }

    public String getCode() {
        return code;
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

    public String getLiveStatus() {
        return liveStatus;
    }

    public String getLiveType() {
        return liveType;
    }

    public String getPushAddr() {
        return pushAddr;
    }

    public String getReleaseAddr() {
        return releaseAddr;
    }

    private String liveID;

    public void setAccessCode(String accessCode) {
        this.accessCode = accessCode;
    }

    public void setAgainstType(String againstType) {
        this.againstType = againstType;
    }

    public void setCode(String code) {
        this.code = code;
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

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public void setPushAddr(String pushAddr) {
        this.pushAddr = pushAddr;
    }

    public void setReleaseAddr(String releaseAddr) {
        this.releaseAddr = releaseAddr;
    }

    private String liveStatus;
    private String liveMakeTime;
    private String liveName;


    private String pushAddr;

    private String accessCode;

    private String liveType;

    private String releaseAddr;

    private String againstType;

}
