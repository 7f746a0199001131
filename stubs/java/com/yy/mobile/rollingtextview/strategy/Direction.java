/*
 * Stands in for RollingText's com.yy.mobile.rollingtextview.strategy.Direction, which no registry serves.
 */
package com.yy.mobile.rollingtextview.strategy;

/** The way a column rolls: down walks forward through its char order, up walks backward. */
public enum Direction {
    SCROLL_UP,
    SCROLL_DOWN
}
