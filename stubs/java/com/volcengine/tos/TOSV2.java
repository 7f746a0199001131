/*
 * Stands in for the Volcengine TOS object storage SDK's client interface com.volcengine.tos.TOSV2
 * (ve-tos-java-sdk), which no registry here serves. Only the member the app calls: putObject.
 */
package com.volcengine.tos;

import com.volcengine.tos.model.object.PutObjectInput;
import com.volcengine.tos.model.object.PutObjectOutput;

/**
 * Client of a TOS endpoint, made by {@link TOSV2ClientBuilder}.
 */
public interface TOSV2 {
    /**
     * Stores the input's content as the object bucket/key.
     *
     * @throws TosException when the object could not be sent or the server refused it
     */
    PutObjectOutput putObject(PutObjectInput input) throws TosException;
}
