/*
 * Holds one of two async steps in a single class, chosen by which constructor built it. In mode 0
 * it reacts to the current download state: it returns an existing future, returns a ready value,
 * or builds and registers a new group download chain keyed by a URI made from the group name. In
 * mode 1 it reads the stored group for a key and merges the incoming entry with it. The steps run
 * on the executor of the downloader or the manager that it holds.
 */
package app.data;

import app.callbacks.DownloadResultCallback;
import java.util.concurrent.Executor;

/**
 * Async function whose behaviour is chosen by {@code mode}: 0 starts or joins a group download,
 * 1 merges a stored group entry.
 */
public final class DownloadRequestFunction implements AsyncFunction {

  /**
   * Set to 0 by the download constructor and 1 by the merge constructor; first and second keep
   * that constructor's arguments as Object.
   */
  public final int mode;
  public final Object first;
  public final Object second;


  public DownloadRequestFunction(GroupDownloader first, DownloadRequest second) {
    this.mode = 0;

    this.first = first;

    this.second = second;
  }

  public DownloadRequestFunction(FileGroupManager first, GroupKeyProto second) {
    this.mode = 1;

    this.first = first;

    this.second = second;
  }

  @Override
  public final ListenableFuture apply(Object input) {

    switch (this.mode) {
      case 0: {
        GroupDownloader downloader = (GroupDownloader) this.first;
        DownloadRequest request = (DownloadRequest) this.second;
        DownloadState state = (DownloadState) input;
        // Shifts getKind() down by one. A shifted value of 1 returns the state's existing future,
        // 2 returns its value as a completed future, and anything else starts a new download.
        int stateKind = state.getKind() - 1;
        ListenableFuture result;
        if (stateKind != 1) {
          if (stateKind != 2) {
            String groupName = request.getGroupName();
            GroupKeyBuilder keyBuilder = GroupKeyProto.newBuilder();
            keyBuilder.setGroupName(groupName);
            keyBuilder.setOwnerPackage(downloader.context.getPackageName());
            GroupKeyProto groupKey = (GroupKeyProto) keyBuilder.build();
            Optional conditions;
            try {
              // Stored conditions arrive as bytes and are parsed with an empty extension registry;
              // a parse failure comes back as a failed future instead of being thrown.
              if (request.getDownloadConditions().isPresent()) {
                DownloadConditions parsed = DownloadConditions.parseFrom(
                    ((ByteData) request.getDownloadConditions().get()).toByteArray(),
                    ExtensionRegistry.EMPTY);
                conditions = new Present(parsed);
              } else {
                conditions = Absent.INSTANCE;
              }
            } catch (InvalidProtoException e) {
              return new FailedFuture(e);
            }
            String pathGroupName = request.getGroupName();
            request.getAccount();
            request.getVariantId();
            int unusedVersion = UriConfig.version;
            UriBuilder uriBuilder = UriBuilderFactory.INSTANCE.newBuilder();
            uriBuilder.appendPath(pathGroupName);
            // The key is the text of a URI whose path is the group name, so it ties this download
            // to its group.
            FutureKey futureKey = new FutureKey(uriBuilder.build().toString());
            // The download chain below waits on startSignal, which is handed to LinkFutureFunction
            // once the future has been submitted to the cache.
            SettableResult startSignal = new SettableResult();
            // Each stage runs on the downloader's executor: the start step for the group key and
            // conditions, the finish step for the request, and then ResultMapper on the outcome.
            FluentChain download = FluentChain.from(startSignal)
                .transformAsync(new StartDownloadStep(downloader, groupKey, conditions, 0), downloader.executor)
                .transformAsync(new FinishDownloadStep(downloader, request), downloader.executor)
                .transform(ResultMapper.INSTANCE, downloader.executor);
            FutureCache cache = downloader.inProgressFutures;
            String key = futureKey.value;
            Logs.debug("%s: submitting request to add in-progress download future with key: %s", key);
            // The add goes through the cache's sequencer on the cache's own executor, and linking
            // runs only after that add has completed.
            FluentChain registered = FluentChain.from(
                    cache.sequencer.submitAsync(new AddFutureCallable(cache, key, download), cache.executor))
                .transformAsync(new LinkFutureFunction(0, startSignal, download), downloader.executor);
            // After linking, RemoveFutureFunction runs for futureKey, and ReturnFutureFunction
            // then produces the final result from the registered chain.
            result = registered.transformAsync(new RemoveFutureFunction(downloader, futureKey), downloader.executor)
                .transformAsync(new ReturnFutureFunction(registered), downloader.executor);
            // The callback is attached to the final result, so it runs after the cache steps; it
            // is wrapped by Propagation and runs on the downloader's executor.
            DownloadResultCallback callback = new DownloadResultCallback(downloader, request, groupName, futureKey);
            Executor executor = downloader.executor;
            FutureUtils.addCallback(result, Propagation.wrapCallback(callback), executor);
          } else {
            result = FutureUtils.immediateFuture(state.getValue());
          }
        } else {
          result = state.getFuture();
        }
        return result;
      }
      // Only the two constructors set mode, so this branch handles mode 1.
      default: {
        FileGroupManager manager = (FileGroupManager) this.first;
        GroupKeyProto groupKey = (GroupKeyProto) this.second;
        StoredGroup entry = (StoredGroup) input;
        // The group stored under the key is read from the store and passed through the manager's
        // wrap before merging.
        ChainedFuture pending = manager.wrap(manager.store.readGroup(groupKey));
        // The lambda closes over the incoming entry and merges it with whatever group the read
        // yields.
        AsyncFunction merge = stored -> manager.mergeEntries(entry, (StoredGroup) stored);
        Executor executor = manager.executor;
        return FutureUtils.transformAsync(pending, Propagation.wrapFunction(merge), executor);
      }
    }

  }

}
