/*
 * Holds four int constants, one for each direction name: down_up, left_right, right_left and
 * up_down.
 */
package com.xujiaji.dmlib2;

public final class R$id {
    public static final int down_up = 2131296619;
    public static final int left_right = 2131296942;
    public static final int right_left = 2131297225;
    public static final int up_down = 2131297710;

    private R$id() {}
}
