/*
 * Reply whose ResultBean carries code, msg and the migration code itself in data; all three are
 * Strings.
 */
package com.rendatec.originlive.baclivev2.bean;

import java.io.Serializable;

/**
 * Reply to general_move_code; result.data is the migration code.
 */
public class MigrateCodeResp implements Serializable {

    private static final long serialVersionUID = 1L;

    public ResultBean result;

    public static class ResultBean implements Serializable {

        private static final long serialVersionUID = 1L;
        public String code;
        public String msg;
        /**
         * A plain String, not a nested object, unlike data in the other replies.
         */
        public String data;
    }
}
