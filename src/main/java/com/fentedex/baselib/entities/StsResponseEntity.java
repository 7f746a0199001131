/*
 * Holds one set of temporary credentials as plain public strings: key id, secret, session token
 * and expiry time.
 */
package com.fentedex.baselib.entities;

public class StsResponseEntity {

    public String accessKeyId;
    public String secretAccessKey;
    public String sessionToken;
    public String expiredTime;
}
