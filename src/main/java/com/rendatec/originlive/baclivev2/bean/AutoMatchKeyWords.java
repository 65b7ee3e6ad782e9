/*
 * Keyword suggestion reply with private fields and getters only, so its values can only come from
 * deserialization, and getResult or getData is null when the JSON lacks them.
 */
package com.rendatec.originlive.baclivev2.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply to search_all_keys: the keywords that match what was typed.
 */
public class AutoMatchKeyWords implements Serializable {

    private static final long serialVersionUID = 1L;

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private static final long serialVersionUID = 1L;
        private List<String> data;

        public List<String> getData() {
            return data;
        }

        /**
         * Prints only data, for logging.
         */
        @Override
        public String toString() {
            return "ResultBean{" +
                    "data=" + data +
                    '}';
        }
    }
}
