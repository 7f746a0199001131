/*
 * Stands in for RollingText's com.yy.mobile.rollingtextview.strategy.NormalAnimationStrategy, which no
 * registry serves.
 */
package com.yy.mobile.rollingtextview.strategy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each column rolls the short way through the char order holding both its old and new character;
 * a character in no order just switches.
 */
public class NormalAnimationStrategy implements CharOrderStrategy {

    @Override
    public List<Character> findCharOrder(CharSequence sourceText, CharSequence targetText, int index,
                                         List<List<Character>> charOrders) {
        char from = sourceText.charAt(index);
        char to = targetText.charAt(index);
        List<Character> order = findOrder(from, to, charOrders);
        if (order == null) {
            return switchChars(from, to);
        }
        return walk(order, order.indexOf(from), order.indexOf(to));
    }

    /** The first char order holding both characters, or null. */
    static List<Character> findOrder(char from, char to, List<List<Character>> charOrders) {
        for (List<Character> order : charOrders) {
            if (order.contains(from) && order.contains(to)) {
                return order;
            }
        }
        return null;
    }

    static List<Character> switchChars(char from, char to) {
        List<Character> path = new ArrayList<>(2);
        if (from != to) {
            path.add(from);
        }
        path.add(to);
        return path;
    }

    /** The characters from index start to index end, either way, both included. */
    static List<Character> walk(List<Character> order, int start, int end) {
        List<Character> path = new ArrayList<>();
        if (start <= end) {
            path.addAll(order.subList(start, end + 1));
        } else {
            List<Character> part = new ArrayList<>(order.subList(end, start + 1));
            Collections.reverse(part);
            path.addAll(part);
        }
        return path;
    }

    /**
     * Walks {@code steps} places from index start in the given direction, wrapping around the order
     * without passing through its leading {@link #EMPTY}.
     */
    static List<Character> walkWrapping(List<Character> order, int start, long steps, Direction direction) {
        List<Character> path = new ArrayList<>();
        int size = order.size() - 1; // real characters, after EMPTY
        path.add(order.get(start));
        if (size <= 0) {
            return path;
        }
        int pos = start == 0 ? (direction == Direction.SCROLL_DOWN ? 0 : 1) : start;
        for (long i = 0; i < steps; i++) {
            if (direction == Direction.SCROLL_DOWN) {
                pos = pos % size + 1;
            } else {
                pos = pos <= 1 ? size : pos - 1;
            }
            path.add(order.get(pos));
        }
        return path;
    }
}
