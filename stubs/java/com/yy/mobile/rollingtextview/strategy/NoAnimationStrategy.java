/*
 * Stands in for RollingText's com.yy.mobile.rollingtextview.strategy.NoAnimationStrategy, which no
 * registry serves.
 */
package com.yy.mobile.rollingtextview.strategy;

import java.util.Collections;
import java.util.List;

/** Every column shows its new character at once. */
public class NoAnimationStrategy implements CharOrderStrategy {
    @Override
    public List<Character> findCharOrder(CharSequence sourceText, CharSequence targetText, int index,
                                         List<List<Character>> charOrders) {
        return Collections.singletonList(targetText.charAt(index));
    }
}
