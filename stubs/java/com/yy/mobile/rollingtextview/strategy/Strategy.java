/*
 * Stands in for RollingText's com.yy.mobile.rollingtextview.strategy.Strategy, which no registry serves:
 * the factory of the built-in strategies.
 */
package com.yy.mobile.rollingtextview.strategy;

/** Built-in {@link CharOrderStrategy} instances. */
public final class Strategy {
    private Strategy() {
    }

    public static CharOrderStrategy NoAnimation() {
        return new NoAnimationStrategy();
    }

    public static CharOrderStrategy NormalAnimation() {
        return new NormalAnimationStrategy();
    }

    public static CharOrderStrategy SameDirectionAnimation(Direction direction) {
        return new SameDirectionStrategy(direction, NormalAnimation());
    }

    public static CharOrderStrategy CarryBitAnimation(Direction direction) {
        return new CarryBitStrategy(direction);
    }

    public static CharOrderStrategy CarryBitAnimation() {
        return new CarryBitStrategy(Direction.SCROLL_DOWN);
    }
}
