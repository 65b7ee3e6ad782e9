/*
 * Wraps an upload result of files, code and msg under a single result field. Both levels override
 * toString, so printing the outer object also shows the nested fields.
 */
package com.rendatec.originlive.baclivev2.bean;

import java.io.Serializable;

public class UploadFileResp implements Serializable {
    private static final long serialVersionUID = -276974647434433103L;

    public ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Concatenation calls ResultBean.toString; if result is null the output is
        // UploadFileResp{result=null}.
        return "UploadFileResp{" +
                "result=" + result +
                '}';
    }

    /**
     * Non-static inner class, so it is built as resp.new ResultBean().
     */
    public class ResultBean implements Serializable {

        /**
         * files is a single String, not a list; nothing here splits or parses it.
         */
        public String files;
        public String code;
        public String msg;

        @Override
        public String toString() {
            return "ResultBean{" +
                    "files='" + files + '\'' +
                    ", code='" + code + '\'' +
                    ", msg='" + msg + '\'' +
                    '}';
        }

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
}
