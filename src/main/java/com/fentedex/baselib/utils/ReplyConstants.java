/*
 * Holds an int code naming the source of a reply's input; the private constructor prevents
 * instances.
 */
package com.fentedex.baselib.utils;

/**
 * Kinds of input a context reply is generated from.
 */
public final class ReplyConstants {
    /** The reply is generated from a screenshot (taken or picked from the album). */
    public static final int SCREENSHOT_TYPE = 1;

    private ReplyConstants() {
    }
}
