/*
 * Nests a start-live reply three levels deep: StartLiveBean holds a ResultBean with a String code,
 * a message and a DataBean describing the live, its status and type, and its push, play and
 * release addresses. Each level is a non-static inner class, so a DataBean can only be created
 * through a ResultBean, which in turn needs a StartLiveBean.
 */
package com.rendatec.originlive.baclivev2.bean;

import java.io.Serializable;

public class StartLiveBean implements Serializable {


    private static final long serialVersionUID = -3477048987265997599L;

    public ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public class ResultBean implements Serializable{

        private static final long serialVersionUID = 239464467828140953L;
        /**
         * code is a String here, whereas SearchedLiveResp uses an int, so checks on it must
         * compare strings with equals rather than ==.
         */
        public String code;
        public String msg;
        public DataBean data;

        public String getCode() {
            return code;
        }

        public DataBean getData() {
            return data;
        }

        public String getMsg() {
            return msg;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        /**
         * DataBean declares no serialVersionUID, so its serialized form depends on a computed
         * default that changes with the class shape; serializing it also carries its enclosing
         * ResultBean and StartLiveBean.
         */
        public class DataBean implements Serializable{

            public String liveID;
            public String liveName;
            public String liveMakeTime;
            public int liveStatus;
            /**
             * access_code has no getter or setter, unlike the other nine fields, so it is read and
             * written only through the public field.
             */
            public String access_code;
            public String pushAddr;
            /**
             * The m3u8 and rtmp play addresses are stored as independent Strings; nothing here
             * derives one from the other or from pushAddr.
             */
            public String play_url_m3u8;
            public String play_url_rtmp;
            public String releaseAddr;
            public int liveType;

            public String getLiveID() {
                return liveID;
            }

            public String getLiveMakeTime() {
                return liveMakeTime;
            }

            public String getLiveName() {
                return liveName;
            }

            public int getLiveStatus() {
                return liveStatus;
            }

            public int getLiveType() {
                return liveType;
            }

            public String getPlay_url_m3u8() {
                return play_url_m3u8;
            }

            public String getPlay_url_rtmp() {
                return play_url_rtmp;
            }

            public String getPushAddr() {
                return pushAddr;
            }

            public String getReleaseAddr() {
                return releaseAddr;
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

            public void setLiveStatus(int liveStatus) {
                this.liveStatus = liveStatus;
            }

            public void setLiveType(int liveType) {
                this.liveType = liveType;
            }

            public void setPlay_url_m3u8(String play_url_m3u8) {
                this.play_url_m3u8 = play_url_m3u8;
            }

            public void setPlay_url_rtmp(String play_url_rtmp) {
                this.play_url_rtmp = play_url_rtmp;
            }

            public void setPushAddr(String pushAddr) {
                this.pushAddr = pushAddr;
            }

            public void setReleaseAddr(String releaseAddr) {
                this.releaseAddr = releaseAddr;
            }
        }
    }
}
