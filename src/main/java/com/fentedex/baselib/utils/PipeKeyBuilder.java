/*
 * Joins its arguments with "|" and returns DeviceIdUtils.digest of the result: ("a","b","c") is
 * digested as "a|b|c", and no arguments digest an empty string. The singleton holds no state.
 */
package com.fentedex.baselib.utils;

public final class PipeKeyBuilder {
    public static volatile PipeKeyBuilder instance;

    public static PipeKeyBuilder getInstance() {
        if (instance == null) {
            synchronized (PipeKeyBuilder.class) {
                if (instance == null) {
                    instance = new PipeKeyBuilder();
                }
            }
        }
        return instance;
    }

    public static String joinWithPipe(String... strings) {
        String joined = "";
        for (int i = 0; i < strings.length; i++) {
            if (i == strings.length - 1) {
                joined = joined.concat(strings[i]);
            }else {
                joined = joined.concat(strings[i]).concat("|");
            }
        }
        return DeviceIdUtils.digest(joined);
    }
}
