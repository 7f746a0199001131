/*
 * Provider that returns a new Engine on every get; Holder creates the shared provider on first
 * access.
 */
package app.service;

import inject.Provider;

public final class EngineProvider implements Provider {
    @Override
    public final Object get() {
        return new Engine();
    }

    public static final class Holder {
        public static final EngineProvider INSTANCE = new EngineProvider();
    }
}
