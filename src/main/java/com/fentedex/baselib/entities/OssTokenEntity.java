/*
 * Holds a parsed token response: a numeric code, a message of any type, and a nested result
 * carrying a temporary access key pair, an expiration string and a security token. Callers reach
 * the credentials through getResult() and the getters on ResultBean; each field starts null until
 * its setter is called.
 */
package com.fentedex.baselib.entities;

import java.io.Serializable;

public class OssTokenEntity implements Serializable {

    private Integer code;
    /**
     * Typed as Object, so no type is fixed for the message and callers must check it before using
     * it as text.
     */
    private Object msg;
    private ResultBean result;

    public Integer getCode() {
        return code;
    }

    public Object getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested class, so it can be created without an outer instance; the expiration is kept
     * as raw text and is not parsed into a time here.
     */
    public static class ResultBean {

        private String accessKeyId;
        private String accessKeySecret;
        private String expiration;
        private String securityToken;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getExpiration() {
            return expiration;
        }

        public String getSecurityToken() {
            return securityToken;
        }

        public void setAccessKeyId(String accessKeyId) {
            this.accessKeyId = accessKeyId;
        }

        public void setAccessKeySecret(String accessKeySecret) {
            this.accessKeySecret = accessKeySecret;
        }

        public void setExpiration(String expiration) {
            this.expiration = expiration;
        }

        public void setSecurityToken(String securityToken) {
            this.securityToken = securityToken;
        }
    }
}
