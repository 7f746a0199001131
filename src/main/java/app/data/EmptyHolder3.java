/*
 * Empty class with no fields or methods; only its type is usable.
 */
package app.data;

public class EmptyHolder3 {
}
