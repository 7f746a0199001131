/*
 * Holds a single int constant named head_size, with a private constructor.
 */
package com.xujiaji.dmlib2;

public final class R$dimen {
    public static final int head_size = 2131165789;

    private R$dimen() {}
}
