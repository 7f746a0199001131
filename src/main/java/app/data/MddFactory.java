/*
 * Creates the two store clients, one for groups and one for shared files. Both methods follow the
 * same sequence: build a ClientBuilder on the application context and executor, resolve a cache
 * name from a fixed base name and the flags, wrap the storage provider in a StorageHandler, then
 * install a listener that wraps the matching handler built around the given holder.
 */
package app.data;

import android.content.Context;
import handlers.SharedFilesHandler;

public final class MddFactory {
    public static StoreClient createGroupsManager(Context context, ContinuationExecutor continuationExecutor, EmptyHolder holder, StorageProvider storage, ConfigSource flags) {
        // Passing the application context means the builder never retains the caller's context,
        // such as an Activity.
        ClientBuilder clientContext = new ClientBuilder(context.getApplicationContext(), continuationExecutor);
        clientContext.cacheName = StoreNames.resolve("gms_icing_mdd_groups", flags);
        clientContext.cacheStrategy = new StorageHandler(storage);
        GroupsHandler groupsHandler = new GroupsHandler(holder);
        clientContext.listener = new androidx.appcompat.app.u_2(groupsHandler);
        return new StoreClient(clientContext);
    }

    /**
     * Differs from createGroupsManager only in its base cache name and its handler type.
     */
    public static StoreClient createSharedFilesManager(Context context, ContinuationExecutor continuationExecutor, EmptyHolder holder, StorageProvider storage, ConfigSource flags) {
        ClientBuilder clientContext = new ClientBuilder(context.getApplicationContext(), continuationExecutor);
        clientContext.cacheName = StoreNames.resolve("gms_icing_mdd_shared_files", flags);
        clientContext.cacheStrategy = new StorageHandler(storage);
        SharedFilesHandler sharedFilesHandler = new SharedFilesHandler(holder);
        clientContext.listener = new androidx.appcompat.app.u_2(sharedFilesHandler);
        return new StoreClient(clientContext);
    }
}
