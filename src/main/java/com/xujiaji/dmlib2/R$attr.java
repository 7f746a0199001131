/*
 * Holds five int constants named for the dm_ attributes; the same five values, in this order, fill
 * both arrays in R$styleable.
 */
package com.xujiaji.dmlib2;

public final class R$attr {
    public static final int dm_direction = 2130969063;
    public static final int dm_h_space = 2130969064;
    public static final int dm_sleep = 2130969065;
    public static final int dm_span = 2130969066;
    public static final int dm_v_space = 2130969067;

    private R$attr() {}
}
