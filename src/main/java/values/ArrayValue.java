package values;

/**
 * Base of the values that hold their data in a primitive array of their own.
 */
public abstract class ArrayValue {
}
