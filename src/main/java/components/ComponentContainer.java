package components;

/**
 * Source of the components that a {@link ComponentFactory} needs, looked up by their class.
 */
public interface ComponentContainer {

    /** Returns the component registered for the given class. */
    <T> T get(Class<T> type);
}
