/*
 * Serializable reply whose Result holds string status fields and a Data record. Both nested
 * classes are static, so neither needs an enclosing instance. In this file Result names the nested
 * type, not the package's Result class. Data stores liveID as int; Result stores it as a String.
 */
package com.rendatec.originlive.baclivev2.bean;

import java.io.Serializable;

public class NewLiveBean implements Serializable {

    private static final long serialVersionUID = -324029817942715170L;
    public Result result;

    public static class Result implements Serializable {

        public String liveID;
        public String files;
        public String code;
        public String msg;
        public String accessCode;
        public Data data;

    }

    public static class Data implements Serializable{

        public int liveID;
        public String LiveName;
        public int LiveType;
        public String PicUrl;
        public String PlayUrl;
        public String SubscribeTime;
        public String CreateTime;
        public String Location;
        public String ShareUrl;
        public int ConPlayCount;
        public int TotalPlayCount;
    }
}
