/*
 * Holds version information for two platforms side by side: for each, a version String, an integer
 * version code, a force-update value and a tips text, plus a URL for Android alone. Accessors read
 * and write the fields directly, and toString prints all nine.
 */
package com.rendatec.originlive.baclivev2.bean;

import java.io.Serializable;

public class UpdateVersionResp implements Serializable {
    private static final long serialVersionUID = 5547805972592765836L;

    public String ios_version;
    /**
     * Only the code is numeric; the String version has no ordering defined in this class, so
     * comparing builds means comparing these ints, e.g. 12 > 11.
     */
    public int ios_version_code;
    /**
     * The force-update value is a String, not a boolean, and this class does not interpret it;
     * callers decide which text counts as forced.
     */
    public String ios_force_update;
    public String ios_tips;
    public String android_version;
    public int android_version_code;
    public String android_force_update;
    public String android_tips;
    /**
     * Only Android has a URL field; there is no iOS counterpart in this class.
     */
    public String android_url;

    public String getAndroid_force_update() {
        return android_force_update;
    }

    public String getAndroid_tips() {
        return android_tips;
    }

    public String getAndroid_url() {
        return android_url;
    }

    public String getAndroid_version() {
        return android_version;
    }

    public int getAndroid_version_code() {
        return android_version_code;
    }

    public String getIos_force_update() {
        return ios_force_update;
    }

    public String getIos_tips() {
        return ios_tips;
    }

    public String getIos_version() {
        return ios_version;
    }

    public int getIos_version_code() {
        return ios_version_code;
    }

    public void setAndroid_force_update(String android_force_update) {
        this.android_force_update = android_force_update;
    }

    public void setAndroid_tips(String android_tips) {
        this.android_tips = android_tips;
    }

    public void setAndroid_url(String android_url) {
        this.android_url = android_url;
    }

    public void setAndroid_version(String android_version) {
        this.android_version = android_version;
    }

    public void setAndroid_version_code(int android_version_code) {
        this.android_version_code = android_version_code;
    }

    public void setIos_force_update(String ios_force_update) {
        this.ios_force_update = ios_force_update;
    }

    public void setIos_tips(String ios_tips) {
        this.ios_tips = ios_tips;
    }

    public void setIos_version(String ios_version) {
        this.ios_version = ios_version;
    }

    public void setIos_version_code(int ios_version_code) {
        this.ios_version_code = ios_version_code;
    }

    /**
     * Strings are wrapped in single quotes and ints are printed bare, and a null field appears as
     * the text null, e.g. ios_tips='null'.
     */
    @Override
    public String toString() {
        return "UpdateVersionResp{" +
                "ios_version='" + ios_version + '\'' +
                ", ios_version_code=" + ios_version_code +
                ", ios_force_update='" + ios_force_update + '\'' +
                ", ios_tips='" + ios_tips + '\'' +
                ", android_version='" + android_version + '\'' +
                ", android_version_code=" + android_version_code +
                ", android_force_update='" + android_force_update + '\'' +
                ", android_tips='" + android_tips + '\'' +
                ", android_url='" + android_url + '\'' +
                '}';
    }
}
