/*
 * Serializable reply that pairs a device ID with a ResultBean holding string code and msg and an
 * ArrayList of LiveBean. Accessors pass references through, so changes made to the returned list
 * show up in the bean.
 */
package com.rendatec.originlive.baclivev2.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class LiveRecordsResp implements Serializable {

    private static final long serialVersionUID = 8557600726107344349L;
    public  ResultBean result;
    public  String deviceID;

    public String getDeviceID() {
        return deviceID;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Inner class without a serialVersionUID; each instance needs an enclosing LiveRecordsResp,
     * and data stays null until set.
     */
    public  class ResultBean implements Serializable {

        public String code;
        public java.util.ArrayList<LiveBean> data;
        public String msg;

        public ResultBean() {
        }

        public String getCode() {
            return code;
        }

        public ArrayList<LiveBean> getData() {
            return data;
        }

        public String getMsg() {
            return msg;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setData(ArrayList<LiveBean> data) {
            this.data = data;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }


    }
}
