/*
 * Provider that assembles a store for a URI on each get call: it resolves every injected provider,
 * builds a StoreRequest with the URI, a StoredData default, the enabled flag off and one setup
 * step, and passes the request to the module's store factory. Three accessors return raw
 * constructor arguments.
 */
package app.data;

import android.content.Context;
import android.net.Uri;

public final class UriRequestProvider implements ValueProvider {

    public final Object holder;

    public final Object contextProvider;

    public final Object uriProvider;

    public final Object storeProvider;

    public final Object emptyHolderProvider;

    public final Object configProvider;

    public final Object setupOptionsProvider;

    public UriRequestProvider(Object holder, Object contextProvider, Object uriProvider, Object storeProvider, Object emptyHolderProvider, Object configProvider, Object setupOptionsProvider) {
        this.holder = holder;
        this.contextProvider = contextProvider;
        this.uriProvider = uriProvider;
        this.storeProvider = storeProvider;
        this.emptyHolderProvider = emptyHolderProvider;
        this.configProvider = configProvider;
        this.setupOptionsProvider = setupOptionsProvider;
    }

    /** The back button, when this object binds the message page's views (the second argument). */
    public final Object getBackView() {
        // Returns the object that get() uses as the ContextProvider.
        return this.contextProvider;
    }

    /** The empty-state group, when this object binds the message page's views (the fourth argument). */
    public final Object getEmptyGroup() {
        // Returns the object that get() uses as the FileStorage provider.
        return this.storeProvider;
    }

    /** The message list, when this object binds the message page's views (the fifth argument). */
    public final Object getListView() {
        // Returns the object that get() uses as the EmptyHolder provider.
        return this.emptyHolderProvider;
    }

    @Override
    public final Object get() {
        RequestModule module = (RequestModule) this.holder;
        // Every dependency is fetched anew on each get call; a constructor argument of the wrong
        // provider type fails here with ClassCastException.
        Context context = ((ContextProvider) this.contextProvider).getContext();
        Uri uri = (Uri) ((ValueProvider) this.uriProvider).get();
        FileStorage storage = (FileStorage) ((ValueProvider) this.storeProvider).get();
        EmptyHolder emptyHolder = (EmptyHolder) ((ValueProvider) this.emptyHolderProvider).get();
        DownloadConfig config = ((DownloadConfigProvider) this.configProvider).get();
        SetupOptions setupOptions = (SetupOptions) ((ValueProvider) this.setupOptionsProvider).get();
        // getClass() makes a null module fail with a NullPointerException before building starts.
        module.getClass();
        RequestBuilder builder = StoreRequest.newBuilder();
        builder.setUri(uri);
        builder.setDefaultValue(StoredData.getDefaultInstance());
        builder.setEnabled(false);
        // The setup step is built from the module's executor together with the context, empty
        // holder, config and setup options resolved above.
        SetupStep setup = SetupSteps.create(context, (ContinuationExecutor) module.executor, emptyHolder, config, setupOptions);
        builder.steps().add(setup);
        ChannelUtils channel = builder.build();
        return ((StoreFactory) module.storeFactory).create(channel);
    }
}
