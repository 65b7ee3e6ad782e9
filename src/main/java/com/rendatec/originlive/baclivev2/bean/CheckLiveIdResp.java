/*
 * Play-URL reply: code and msg, then data with playstatus, the live's LiveBean and its VodData
 * recordings.
 */
package com.rendatec.originlive.baclivev2.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply to get_play_url. The whole reply and its data travel in Bundles, so the nested classes are
 * static.
 */
public class CheckLiveIdResp implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Public fields are filled by the parser, and any of them stays null when the reply leaves it
     * out.
     */
    public ResultBean result;

    public static class ResultBean implements Serializable {

        private static final long serialVersionUID = 1L;
        public String code;
        public String msg;
        public DataBean data;

        public static class DataBean implements Serializable {

            private static final long serialVersionUID = 1L;
            /**
             * 1 直播中; 0 预约未开始, 2 离线, 3 中断, 4 离线有录像
             */
            public int playstatus;
            public LiveBean livedata;
            /**
             * Set alongside livedata in the same DataBean; nothing here makes one of the two
             * exclude the other.
             */
            public VodData voddata;
        }
    }

    /**
     * The live's recordings; pageSize is a number sent as text.
     */
    public static class VodData implements Serializable {

        private static final long serialVersionUID = 1L;
        public String pageSize;
        public List<VodNodeBean> vod_node;
    }
}
