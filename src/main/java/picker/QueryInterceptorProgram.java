package picker;

/**
 * Marks a compiled statement whose bound arguments are recorded for a {@link QueryCallback}.
 */
public interface QueryInterceptorProgram {
}
