/*
 * Provider that returns a new Service on every get; Holder creates the shared provider on first
 * access.
 */
package app.service;

import inject.Provider;

public final class ServiceProvider implements Provider {
    @Override
    public final Object get() {
        return new Service();
    }

    public static final class Holder {
        public static final ServiceProvider INSTANCE = new ServiceProvider();
    }
}
