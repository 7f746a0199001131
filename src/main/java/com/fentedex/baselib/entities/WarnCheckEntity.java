/*
 * Holds the result of a content check: an outer code plus a ResultDTO with a pass flag, label,
 * suggestion value, content type and the list of risky words.
 */
package com.fentedex.baselib.entities;

import java.util.List;

public class WarnCheckEntity {
    /**
     * code : 10000
     * result : {"contentType":2,"isPass":true,"label":0,"netEaseSuggestion":0,"riskWords":["回复内容"]}
     */

    public int code;
    public ResultDTO result;

    public static class ResultDTO {
        /**
         * contentType : 2
         * isPass : true
         * label : 0
         * netEaseSuggestion : 0
         * riskWords : ["回复内容"]
         */

        public int contentType;
        /**
         * Primitive boolean, so it is false whenever the result is built without setting it.
         */
        public boolean isPass;
        public int label;
        public int netEaseSuggestion;
        public List<String> riskWords;
    }
}
