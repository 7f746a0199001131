/*
 * Factory that builds a new SdkService on every create() call from a context, a logger and an
 * executor taken from its providers.
 */
package app.data;

import android.content.Context;

import java.util.concurrent.Executor;

public final class SdkServiceFactory implements Factory {
    public final Factory contextProvider;
    public final Factory configProvider;
    public final Factory settingsProvider;
    public final Factory loggerProvider;
    public final Factory executorProvider;

    public SdkServiceFactory(ContextProvider contextProvider, Factory factory2, Factory factory3, Factory factory4, Factory factory5) {
        this.contextProvider = contextProvider;
        configProvider = factory2;
        settingsProvider = factory3;
        loggerProvider = factory4;
        executorProvider = factory5;
    }

    @Override
    public final SdkService create() {
        // The context provider is stored as a plain Factory, so it is cast back to ContextProvider
        // to reach getContext().
        Context context = ((ContextProvider) contextProvider).getContext();
        configProvider.create();
        settingsProvider.create();
        Logger logger = (Logger) loggerProvider.create();
        Executor executor = (Executor) executorProvider.create();
        return new SdkService(context, logger, executor);
    }
}
