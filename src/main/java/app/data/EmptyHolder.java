/*
 * Final class that declares no state or behavior of its own.
 */
package app.data;

public final class EmptyHolder {
}
