package components;

/**
 * Builds one component from the others that the container holds.
 */
public interface ComponentFactory {

    /** Creates the component, taking what it depends on from the container. */
    Object create(ComponentContainer container);
}
