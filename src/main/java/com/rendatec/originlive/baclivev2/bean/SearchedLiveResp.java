/*
 * Wraps a result made of an integer code, a message and a list of SearchedLiveData under a single
 * result field.
 */
package com.rendatec.originlive.baclivev2.bean;

import java.io.Serializable;
import java.util.List;

public class SearchedLiveResp implements Serializable {

    private static final long serialVersionUID = 8383322818891916340L;

    public ResultBean result;


    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * ResultBean is a non-static inner class, so it is built as resp.new ResultBean(), and
     * serializing it also writes the enclosing SearchedLiveResp; with no serialVersionUID of its
     * own, its serialized identity is a default computed from the class shape.
     */
    public class ResultBean implements Serializable{

        public int code;
        public String msg;
        public List<SearchedLiveData> data;

        public int getCode() {
            return code;
        }

        public List<SearchedLiveData> getData() {
            return data;
        }

        public String getMsg() {
            return msg;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setData(List<SearchedLiveData> data) {
            this.data = data;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }


    }
}
