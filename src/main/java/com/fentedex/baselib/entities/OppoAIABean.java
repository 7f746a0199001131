/*
 * Mirrors a response with an int code, an int paramvalue and a nested result that carries one int
 * adtype, as in the sample.
 */
package com.fentedex.baselib.entities;

import java.io.Serializable;

public class OppoAIABean implements Serializable {

    /**
     * code : 200
     * result : {"adtype":1}
     * paramvalue : 1
     */

    private int code;
    /**
     * Null until set, so reading adtype needs a null check on this field first.
     */
    private ResultDTO result;
    private int paramvalue;

    public int getCode() {
        return code;
    }

    public int getParamvalue() {
        return paramvalue;
    }

    public ResultDTO getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setParamvalue(int paramvalue) {
        this.paramvalue = paramvalue;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }

    /**
     * Holds only adtype, which reads 0 when never set.
     */
    public static class ResultDTO {
        /**
         * adtype : 1
         */

        private int adtype;

        public int getAdtype() {
            return adtype;
        }

        public void setAdtype(int adtype) {
            this.adtype = adtype;
        }
    }
}
