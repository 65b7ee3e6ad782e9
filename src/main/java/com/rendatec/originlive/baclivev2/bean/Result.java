/*
 * Serializable trio of string fields, code, files and msg, reachable both as public fields and
 * through pass-through getters and setters. It is a top-level type separate from the Result nested
 * in NewLiveBean.
 */
package com.rendatec.originlive.baclivev2.bean;

import java.io.Serializable;

public class Result implements Serializable {

    /**
     * code : 0
     * files :
     * msg :
     */
    private static final long serialVersionUID = 702059844692024528L;
    public String code;
    public String files;
    public String msg;

    public String getCode() {
        return code;
    }

    public String getFiles() {
        return files;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFiles(String files) {
        this.files = files;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
