/*
 * Holds one mutable static InstanceHolder reference, which stays null until something assigns it.
 */
package app.data;

/**
 * 持有一个静态实例
 */
public final class InstanceHolder {
    public static InstanceHolder instance;
}
