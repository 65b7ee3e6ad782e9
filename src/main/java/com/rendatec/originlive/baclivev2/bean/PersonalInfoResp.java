/*
 * Serializable profile reply: a ResultBean with string code and msg and a list of DataBean
 * entries. Each entry holds a picture address, nickname, OS type, last login time and device ID,
 * all as strings. Accessors neither copy nor validate. Both nested classes are inner, so each
 * needs an enclosing instance to be created.
 */
package com.rendatec.originlive.baclivev2.bean;

import java.io.Serializable;

public class PersonalInfoResp implements Serializable {

    private static final long serialVersionUID = 5192047915953032901L;
    public ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Declares no serialVersionUID, so its ID is computed from its members and changes when they
     * do; data is null until set.
     */
    public class ResultBean implements Serializable{

        public String code;
        public String msg;
        public java.util.List<DataBean> data;

        public ResultBean() {
        }

        public String getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public java.util.List<DataBean> getData() {
            return data;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setData(java.util.List<DataBean> data) {
            this.data = data;
        }

        public class DataBean implements Serializable {
            public String Pic_Url;
            public String NickName;
            public String OS_Type;
            /**
             * Kept as text and never parsed here.
             */
            public String LastLoginTime;
            public String DeviceID;


            public DataBean() {
            }

            public String getDeviceID() {
                return DeviceID;
            }

            public String getLastLoginTime() {
                return LastLoginTime;
            }

            public String getNickName() {
                return NickName;
            }

            public String getOS_Type() {
                return OS_Type;
            }

            public String getPic_Url() {
                return Pic_Url;
            }

            /**
             * The capitalized field names differ from the lowercase parameters, so plain
             * assignment works; setOS_Type's parameter shares its field's name and needs this. to
             * avoid assigning the parameter to itself.
             */
            public void setDeviceID(String deviceID) {
                DeviceID = deviceID;
            }

            public void setLastLoginTime(String lastLoginTime) {
                LastLoginTime = lastLoginTime;
            }

            public void setNickName(String nickName) {
                NickName = nickName;
            }

            public void setOS_Type(String OS_Type) {
                this.OS_Type = OS_Type;
            }

            public void setPic_Url(String pic_Url) {
                Pic_Url = pic_Url;
            }
        }
    }
}
