/*
 * Stands in for RollingText's com.yy.mobile.rollingtextview.strategy.CarryBitStrategy, which no
 * registry serves.
 */
package com.yy.mobile.rollingtextview.strategy;

import java.util.List;

/**
 * Rolls numbers like an odometer: when both texts are whole numbers written in one char order, a
 * column turns once for every change of the number it stands for (the units turn most). Other texts
 * roll as {@link SameDirectionStrategy} does.
 */
public class CarryBitStrategy implements CharOrderStrategy {
    /** Longest roll one column makes; longer ones are thinned out evenly. */
    private static final int MAX_STEPS = 200;

    public final Direction direction;
    private final SameDirectionStrategy fallback;

    public CarryBitStrategy(Direction direction) {
        this.direction = direction;
        this.fallback = new SameDirectionStrategy(direction, new NormalAnimationStrategy());
    }

    @Override
    public List<Character> findCharOrder(CharSequence sourceText, CharSequence targetText, int index,
                                         List<List<Character>> charOrders) {
        char from = sourceText.charAt(index);
        char to = targetText.charAt(index);
        List<Character> order = NormalAnimationStrategy.findOrder(from, to, charOrders);
        if (order == null || to == EMPTY) {
            return fallback.findCharOrder(sourceText, targetText, index, charOrders);
        }
        int base = order.size() - 1;
        Long source = parse(sourceText, order);
        Long target = parse(targetText, order);
        if (source == null || target == null || base < 2) {
            return fallback.findCharOrder(sourceText, targetText, index, charOrders);
        }
        int place = sourceText.length() - 1 - index;
        long weight = 1;
        for (int i = 0; i < place && weight < Long.MAX_VALUE / base; i++) {
            weight *= base;
        }
        long steps = Math.abs(target / weight - source / weight);
        Direction way = target >= source ? direction : opposite(direction);
        List<Character> path = NormalAnimationStrategy.walkWrapping(order, order.indexOf(from), steps, way);
        if (path.size() > MAX_STEPS) {
            List<Character> thin = new java.util.ArrayList<>(MAX_STEPS);
            for (int i = 0; i < MAX_STEPS; i++) {
                thin.add(path.get((int) ((long) i * (path.size() - 1) / (MAX_STEPS - 1))));
            }
            path = thin;
        }
        // The column ends on the target character, whatever the carries did.
        path.set(path.size() - 1, to);
        return path;
    }

    private static Direction opposite(Direction direction) {
        return direction == Direction.SCROLL_DOWN ? Direction.SCROLL_UP : Direction.SCROLL_DOWN;
    }

    /** The padded text as a number in the order's base (order position - 1 is the digit), or null. */
    private static Long parse(CharSequence text, List<Character> order) {
        int base = order.size() - 1;
        long value = 0;
        boolean any = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == EMPTY) {
                if (any) {
                    return null;
                }
                continue;
            }
            int digit = order.indexOf(c) - 1;
            if (digit < 0) {
                return null;
            }
            if (value > (Long.MAX_VALUE - digit) / base) {
                return null;
            }
            value = value * base + digit;
            any = true;
        }
        return any ? value : null;
    }
}
