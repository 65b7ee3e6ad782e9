/*
 * Serializable reply nested three levels deep: the outer object holds a ResultBean with string
 * code and msg and a list of DataBean, each carrying one history string. Accessors store and
 * return references as given.
 */
package com.rendatec.originlive.baclivev2.bean;

import java.io.Serializable;

public class MoveAccountResp implements Serializable {

    private static final long serialVersionUID = -3643283730415016862L;
    public ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public class ResultBean implements Serializable {

        private static final long serialVersionUID = -8501978366018710609L;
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

        /**
         * Inner class of the inner ResultBean, so building one takes two steps, resp.new
         * ResultBean() and then result.new DataBean().
         */
        public class DataBean implements Serializable {

            public String history;

            public DataBean() {
            }

            public String getHistory() {
                return history;
            }

            public void setHistory(String history) {
                this.history = history;
            }
        }
    }
}
