/*
 * One AsyncTransform that runs one of two continuations, chosen by variant, from the owner, key
 * and argument it was built with. Variant 0 starts a file group download through an MddManager's
 * coordinator. Any other variant looks the group up in a FileMigrationHandler's store and merges
 * that lookup with the incoming result. Both branches chain on their owner's executor and wrap the
 * next step with ContextWrapper.propagate.
 */
package app.data;

import java.util.concurrent.Executor;

public final class GroupCallback implements AsyncTransform {
    /**
     * Picks the branch in apply: 0 downloads and any other value looks up and merges; owner and
     * argument must have the types that branch casts to, or apply throws ClassCastException.
     */
    public final int variant;
    public final Object owner;
    public final GroupKey groupKey;
    public final Object argument;

    public GroupCallback(Object owner, GroupKey key, Object argument, int id) {
    	this.variant = id;
        this.owner = owner;
        this.groupKey = key;
        this.argument = argument;
    }

	@Override
	public final PendingResult apply(Object result) {
        switch (this.variant) {
            case 0:
                {
                    MddManager manager = (MddManager) this.owner;
                    GroupKey key = this.groupKey;
                    ListenerHolder listener = (ListenerHolder) this.argument;
                    DownloadCoordinator coordinator = manager.coordinator;
                    DownloadSettings settings = manager.settings;
                    LogUtil.debug("%s downloadFileGroup %s %s", "MDDManager", key.getGroupName(), key.getOwner());
                    PendingResult prepared = coordinator.prepare();
                    GroupDownloadFunction download = new GroupDownloadFunction(coordinator, key, listener, settings, 1);
                    Executor executor = coordinator.executor;
                    // The download starts only after prepare completes, and the prepare result is
                    // passed to the download function.
                    return FutureUtil.transformAsync(prepared, ContextWrapper.propagate(download), executor);
                }
            default:
                {
                    FileMigrationHandler handler = (FileMigrationHandler) this.owner;
                    GroupKey key = this.groupKey;
                    FileGroup group = (FileGroup) this.argument;
                    Either previous = (Either) result;
                    ChainableFuture lookup = handler.toChainable(handler.store.lookup(key, group));
                    // Captures the incoming result so that combine gets both the earlier Either
                    // and the lookup's Either.
                    AsyncTransform merge = next -> handler.combine(previous, (Either) next);
                    Executor executor = handler.executor;
                    return FutureUtil.transformAsync(lookup, ContextWrapper.propagate(merge), executor);
                }
        }
    }
}
