/*
 * Factory that builds and sends one request per create() call. It resolves a context, URI,
 * resource config, holder, version and logger from its providers. It then builds an
 * unauthenticated request with default headers and a shared-files interceptor, and returns
 * whatever the holder's sender produces.
 */
package app.data;

import android.content.Context;
import android.net.Uri;

public final class UriRequestFactory implements Factory {

    public final RequestHolder requestHolder;
    public final Factory contextProvider;
    public final Factory uriProvider;
    public final Factory resourceConfigProvider;
    public final Factory holderProvider;
    public final Factory versionProvider;
    public final Factory loggerProvider;

    public UriRequestFactory(RequestHolder requestHolder, ContextProvider contextProvider,
                                 Factory uriProvider, Factory resourceConfigProvider, Factory holderProvider,
                                 VersionProvider versionProvider, Factory loggerProvider) {
        this.requestHolder = requestHolder;
        this.contextProvider = contextProvider;
        this.uriProvider = uriProvider;
        this.resourceConfigProvider = resourceConfigProvider;
        this.holderProvider = holderProvider;
        this.versionProvider = versionProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final Object create() {
        RequestHolder holder = requestHolder;
        // The context and version providers are stored as plain Factory fields, so each is cast
        // back to its own provider type.
        Context context = ((ContextProvider) contextProvider).getContext();
        Uri uri = (Uri) uriProvider.create();
        ResourceConfig resourceConfig = (ResourceConfig) resourceConfigProvider.create();
        EmptyHolder emptyHolder = (EmptyHolder) holderProvider.create();
        VersionInfo version = ((VersionProvider) versionProvider).create();
        Logger logger = (Logger) loggerProvider.create();

        RequestBuilder builder = Request.newBuilder();
        builder.setUri(uri);
        builder.setHeaders(HeaderDefaults.defaults());
        builder.setAuthenticated(false);

        // The interceptor is built from the holder's storage together with the context, holder,
        // version and logger resolved above.
        SharedFilesManager sharedFilesManager = MddFactory.createSharedFilesManager(context, holder.storage, emptyHolder, version, logger);
        builder.interceptors().add(sharedFilesManager);

        BuiltRequest request = builder.build();
        return holder.sender.send(request);
    }
}
