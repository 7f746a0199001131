/*
 * Stands in for RollingText's com.yy.mobile.rollingtextview.strategy.SameDirectionStrategy, which no
 * registry serves.
 */
package com.yy.mobile.rollingtextview.strategy;

import java.util.List;

/** Every column rolls the same way through its char order, wrapping around when it must. */
public class SameDirectionStrategy implements CharOrderStrategy {
    public final Direction direction;
    public final CharOrderStrategy otherStrategy;

    public SameDirectionStrategy(Direction direction, CharOrderStrategy otherStrategy) {
        this.direction = direction;
        this.otherStrategy = otherStrategy;
    }

    @Override
    public List<Character> findCharOrder(CharSequence sourceText, CharSequence targetText, int index,
                                         List<List<Character>> charOrders) {
        char from = sourceText.charAt(index);
        char to = targetText.charAt(index);
        List<Character> order = NormalAnimationStrategy.findOrder(from, to, charOrders);
        if (order == null) {
            return otherStrategy.findCharOrder(sourceText, targetText, index, charOrders);
        }
        int start = order.indexOf(from);
        int end = order.indexOf(to);
        if (end == 0) {
            // Rolling to nothing: walk straight back to the empty slot.
            return NormalAnimationStrategy.walk(order, start, end);
        }
        int size = order.size() - 1;
        int startPos = start == 0 ? (direction == Direction.SCROLL_DOWN ? 0 : size + 1) : start;
        long steps = direction == Direction.SCROLL_DOWN
                ? Math.floorMod(end - startPos, size == 0 ? 1 : size)
                : Math.floorMod(startPos - end, size == 0 ? 1 : size);
        if (start == 0 && steps == 0) {
            steps = direction == Direction.SCROLL_DOWN ? end : size + 1 - end;
        }
        return NormalAnimationStrategy.walkWrapping(order, start, steps, direction);
    }
}
