/*
 * Paged list reply: result holds code and msg, and data holds the recording nodes plus the overall
 * count.
 */
package com.rendatec.originlive.baclivev2.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply to get_vod_by_deviceID_extra: one page of this device's recordings.
 */
public class MyVideosResp implements Serializable {

    private static final long serialVersionUID = 1L;

    public ResultBean result;

    public static class ResultBean implements Serializable {

        private static final long serialVersionUID = 1L;
        public String code;
        public String msg;
        public DataBean data;
    }

    public static class DataBean implements Serializable {

        private static final long serialVersionUID = 1L;
        /**
         * The number of recordings on all pages, sent as text.
         */
        public String totalSize;
        /**
         * Holds only this page's nodes, so its size can be smaller than totalSize.
         */
        public ArrayList<VodNodeBean> vod_node;
    }
}
