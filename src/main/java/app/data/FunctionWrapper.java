package app.data;

/**
 * A function from one value to another, applied to a result or failure.
 */
public interface FunctionWrapper {

    /** Maps input to the output value. */
    Object apply(Object input);
}
