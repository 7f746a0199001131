/*
 * Four scroll directions, each with a fixed integer value from 1 to 4 in declaration order.
 */
package direction;

/**
 * Direction in which barrage items scroll; {@link #value} is the dm_direction attribute value.
 */
public enum ScrollDirection {
    RIGHT_LEFT(1),
    LEFT_RIGHT(2),
    UP_DOWN(3),
    DOWN_UP(4);

    public final int value;

    ScrollDirection(int value) {
        this.value = value;
    }
}
