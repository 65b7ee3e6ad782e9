/*
 * Describes one vod entry together with fields of its live: creation time, duration, location,
 * names, pictures, play and share URLs, play counts and resolution. The only constructor fills ten
 * String fields, and the rest are left to setters or direct field access.
 */
package com.rendatec.originlive.baclivev2.bean;

import java.io.Serializable;

public class VodNodeBean implements Serializable {
    private static final long serialVersionUID = 7597736210900115499L;

    public String creat_time;
    /**
     * Duration and creat_time are kept as Strings with no parsing, so this class offers no numeric
     * or time view of them.
     */
    public String duration;
    /**
     * live_con_play and live_total_play are not set by the constructor, so they stay 0 until their
     * setters are called; resolution and vod_capture_pic_url likewise stay null.
     */
    public int live_con_play;
    public String live_name;
    public String live_pic_url;
    public int live_total_play;
    public String location;
    public String resolution;
    public String vod_capture_pic_url;
    public String vod_id;
    public String vod_name;
    public String vod_play_url;
    public String vod_share_url;
    /**
     * live_id has no getter or setter, so it can only be read or changed through the public field.
     */
    public String live_id;

    /**
     * All ten parameters are Strings, so passing them in the wrong order still compiles. live_id
     * comes last while the other live fields come third and fourth, e.g. new VodNodeBean(time,
     * dur, liveName, livePic, loc, vodId, vodName, playUrl, shareUrl, liveId). No no-arg
     * constructor is declared, so every instance must supply all ten.
     */
    public VodNodeBean(String creat_time, String duration, String live_name, String live_pic_url, String location, String vod_id, String vod_name, String vod_play_url, String vod_share_url, String live_id) {
        this.creat_time = creat_time;
        this.duration = duration;
        this.live_name = live_name;
        this.live_pic_url = live_pic_url;
        this.location = location;
        this.vod_id = vod_id;
        this.vod_name = vod_name;
        this.vod_play_url = vod_play_url;
        this.vod_share_url = vod_share_url;
        this.live_id = live_id;
    }

    public String getCreat_time() {
        return creat_time;
    }

    public String getDuration() {
        return duration;
    }

    public int getLive_con_play() {
        return live_con_play;
    }

    public String getLive_name() {
        return live_name;
    }

    public String getLive_pic_url() {
        return live_pic_url;
    }

    public int getLive_total_play() {
        return live_total_play;
    }

    public String getLocation() {
        return location;
    }

    public String getResolution() {
        return resolution;
    }

    public String getVod_capture_pic_url() {
        return vod_capture_pic_url;
    }

    public String getVod_id() {
        return vod_id;
    }

    public String getVod_name() {
        return vod_name;
    }

    public String getVod_play_url() {
        return vod_play_url;
    }

    public String getVod_share_url() {
        return vod_share_url;
    }

    public void setCreat_time(String creat_time) {
        this.creat_time = creat_time;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setLive_con_play(int live_con_play) {
        this.live_con_play = live_con_play;
    }

    public void setLive_name(String live_name) {
        this.live_name = live_name;
    }

    public void setLive_pic_url(String live_pic_url) {
        this.live_pic_url = live_pic_url;
    }

    public void setLive_total_play(int live_total_play) {
        this.live_total_play = live_total_play;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setVod_capture_pic_url(String vod_capture_pic_url) {
        this.vod_capture_pic_url = vod_capture_pic_url;
    }

    public void setVod_id(String vod_id) {
        this.vod_id = vod_id;
    }

    public void setVod_name(String vod_name) {
        this.vod_name = vod_name;
    }

    public void setVod_play_url(String vod_play_url) {
        this.vod_play_url = vod_play_url;
    }

    public void setVod_share_url(String vod_share_url) {
        this.vod_share_url = vod_share_url;
    }
}
