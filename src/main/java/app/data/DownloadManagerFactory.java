/*
 * Provider that assembles a DownloadTaskRunner on each get call from the instances supplied by the
 * providers it holds.
 */
package app.data;

import java.util.concurrent.Executor;

public final class DownloadManagerFactory implements InstanceProvider {
    public final InstanceProvider moduleProvider;
    public final InstanceProvider clockProvider;
    public final InstanceProvider storeProvider;
    public final InstanceProvider ioProvider;
    public final InstanceProvider executorProvider;

    public DownloadManagerFactory(DownloadModule value, InstanceProvider provider, InstanceProvider provider2, InstanceProvider provider3, InstanceProvider provider4) {
        this.moduleProvider = value;
        this.clockProvider = provider;
        this.storeProvider = provider2;
        this.ioProvider = provider3;
        this.executorProvider = provider4;
    }

    /**
     * Calls provide on the module and then asks each provider for its instance on every call; the
     * runner is built only from the io service and the executor, so each get returns a new runner.
     */
    @Override
    public final Object get() {
        ((DownloadModule) this.moduleProvider).provide();
        ClockSource clock = (ClockSource) this.clockProvider.get();
        ResultCallback store = (ResultCallback) this.storeProvider.get();
        AsyncService service = (AsyncService) this.ioProvider.get();
        Executor executor = (Executor) this.executorProvider.get();
        return new DownloadTaskRunner(service, executor);
    }
}
