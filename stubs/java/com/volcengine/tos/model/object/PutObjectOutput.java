/*
 * Stands in for the Volcengine TOS object storage SDK's
 * com.volcengine.tos.model.object.PutObjectOutput (ve-tos-java-sdk), which no registry here serves.
 * The app reads none of its fields, so the stand-in carries none.
 */
package com.volcengine.tos.model.object;

/**
 * The answer to a successful put.
 */
public class PutObjectOutput {
}
