/*
 * Both fields are typed Object, so nothing checks the documented types when a module is built.
 */
package app.data;

/**
 * Holds what a stored-data file is opened with: the executor its steps run on and the factory
 * that opens it.
 */
public final class RequestModule {

    /** A {@link ContinuationExecutor}. */
    public final Object executor;

    /** A {@link StoreFactory}. */
    public final Object storeFactory;

    public RequestModule(Object executor, Object storeFactory) {
        this.executor = executor;
        this.storeFactory = storeFactory;
    }
}
