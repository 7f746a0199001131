/*
 * Stands in for RollingText's com.yy.mobile.rollingtextview.strategy.CharOrderStrategy, which no
 * registry serves. The stand-in asks a strategy for the characters one column passes through.
 */
package com.yy.mobile.rollingtextview.strategy;

import java.util.List;

/** Decides how each column of a RollingTextView rolls from the old text to the new one. */
public interface CharOrderStrategy {

    /** Stands for "no character" in a column (the shorter text is padded with it on the left). */
    char EMPTY = (char) 0;

    /**
     * The characters the column at {@code index} shows, first to last, while the text goes from
     * {@code sourceText} to {@code targetText}. Both texts are already padded to the same length with
     * {@link #EMPTY}; each char order starts with {@link #EMPTY}.
     */
    List<Character> findCharOrder(CharSequence sourceText, CharSequence targetText, int index,
                                  List<List<Character>> charOrders);
}
