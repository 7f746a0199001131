/*
 * Stands in for the Volcengine TOS object storage SDK's
 * com.volcengine.tos.model.object.PutObjectInput (ve-tos-java-sdk), which no registry here serves.
 */
package com.volcengine.tos.model.object;

import java.io.InputStream;

/**
 * What to put: bucket, object key, content and its length in bytes (-1 when unknown).
 */
public class PutObjectInput {
    private String bucket;
    private String key;
    private InputStream content;
    private long contentLength = -1;

    public String getBucket() {
        return bucket;
    }

    public PutObjectInput setBucket(String bucket) {
        this.bucket = bucket;
        return this;
    }

    public String getKey() {
        return key;
    }

    public PutObjectInput setKey(String key) {
        this.key = key;
        return this;
    }

    public InputStream getContent() {
        return content;
    }

    public PutObjectInput setContent(InputStream content) {
        this.content = content;
        return this;
    }

    public long getContentLength() {
        return contentLength;
    }

    public PutObjectInput setContentLength(long contentLength) {
        this.contentLength = contentLength;
        return this;
    }
}
