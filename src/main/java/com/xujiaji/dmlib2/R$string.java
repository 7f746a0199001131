/*
 * Holds one int constant, app_name, in a class that cannot be instantiated.
 */
package com.xujiaji.dmlib2;

public final class R$string {
    public static final int app_name = 2131951656;

    private R$string() {}
}
