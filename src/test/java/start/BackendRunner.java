/*
 * Starts the BackendStub server once per JVM, when the first test class using this runner is
 * constructed, and writes its base URL into the system property app.backend.url before Robolectric
 * loads any app class. createClassLoaderConfig keeps the server's package and this runner outside
 * Robolectric's sandbox class loader. As a result, the static server field is one instance, seen
 * alike by test code and by the runner.
 */
package start;

import com.fentedex.server.BackendStub;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric with the backend's stand-in: starts stubs/server once per JVM, before any app class is loaded,
 * and points the app's one backend setting ("app.backend.url") at it. The stand-in's classes are shared with
 * the sandbox, so a test reaches the running server through {@link #server()}.
 */
public class BackendRunner extends RobolectricTestRunner {
    /**
     * Null until the first successful server() call; all access goes through the class-wide lock
     * of the synchronized server().
     */
    private static BackendStub server;

    public BackendRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        server();
    }

    /** The running stand-in (started on first use). */
    public static synchronized BackendStub server() {
        if (server == null) {
            try {
                server = BackendStub.start();
            } catch (Exception e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
            // Only reached after a successful start, so a failed start leaves the field null and
            // the property unset, and the next call tries again.
            System.setProperty("app.backend.url", server.baseUrl());
        }
        return server;
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Classes in com.fentedex.server and this runner stay with the JVM's own loader; without
        // this, the sandbox would load its own copies with a separate static field.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.fentedex.server")
                .doNotAcquireClass(BackendRunner.class)
                .build();
    }
}
