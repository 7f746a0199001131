/*
 * A plain public flag that callers read and toggle directly.
 */
package io.buffer;

/**
 * Holds whether a card is shown expanded; a new state starts collapsed.
 */
public final class CardState {
    public boolean expanded = false;
}
