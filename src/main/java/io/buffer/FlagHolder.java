/*
 * Holds one mutable boolean flag, false until set.
 */
package io.buffer;

public final class FlagHolder {
    public boolean enabled = false;
}
