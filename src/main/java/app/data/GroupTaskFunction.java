/*
 * Builds an async step for one group that runs after a descriptor lookup. apply derives the
 * group's name, reads the stored metadata for the group key and turns a missing record into a
 * default. It then hands everything to GroupWorker. Both stages run on the store's executor, and
 * the worker starts only after the metadata read and the default substitution have finished.
 */
package app.data;

import java.util.List;

public final class GroupTaskFunction implements AsyncFunction {
  public final GroupStore store;
  public final GroupBuilder groupProto;
  public final ConfigData config;
  public final GroupKey groupKey;
  public final GroupConfig deviceInfo;
  public final ListenerRegistry listener;
  public final int retryCount;
  public final List fileList;

  public GroupTaskFunction(
      GroupStore groupStore,
      GroupBuilder groupBuilder,
      ConfigData configData,
      GroupKey groupKey,
      GroupConfig deviceInfo,
      ListenerRegistry listener,
      int retryCount,
      List list) {
    this.store = groupStore;
    this.groupProto = groupBuilder;
    this.config = configData;
    this.groupKey = groupKey;
    this.deviceInfo = deviceInfo;
    this.listener = listener;
    this.retryCount = retryCount;
    this.fileList = list;
  }

  @Override
  public final ListenableFuture apply(Object obj) {
    GroupStore groupStore = this.store;
    GroupBuilder groupBuilder = this.groupProto;
    ConfigData configData = this.config;
    GroupKey groupKey = this.groupKey;
    GroupConfig deviceInfo = this.deviceInfo;
    ListenerRegistry listenerRegistry = this.listener;
    int retryCount = this.retryCount;
    List list = this.fileList;
    // The incoming value may be null, and in that case the configuration suffix is used below in
    // place of a descriptor label.
    DescriptorMessage descriptorMessage = (DescriptorMessage) obj;
    GroupData groupData = (GroupData) groupBuilder.toBuilder();
    String name = groupBuilder.getName();
    // A descriptor label takes priority over the config suffix; with neither, the builder's name
    // stays unchanged. Each variant passes the name, an underscore and the extra text to c_2.b.
    if (descriptorMessage != null) {
      name = androidx.appcompat.widget.c_2.b(name, "_", descriptorMessage.getLabel());
    } else if (configData.hasSuffix()) {
      name = androidx.appcompat.widget.c_2.b(name, "_", configData.getSuffix());
    }
    // The inner future reads metadata for groupKey and maps it through NullToDefaultFunction; its
    // result feeds GroupWorker, which also receives the derived name, retryCount and file list.
    return Futures.transformAsync(
        Futures.transformAsync(
            groupStore.groupsMetadata.read(groupKey),
            FunctionAdapters.wrap(NullToDefaultFunction.INSTANCE),
            groupStore.executor),
        FunctionAdapters.wrap(
            new GroupWorker(
                groupStore,
                groupData,
                deviceInfo,
                name,
                groupKey,
                configData,
                descriptorMessage,
                listenerRegistry,
                retryCount,
                list)),
        groupStore.executor);
  }
}
