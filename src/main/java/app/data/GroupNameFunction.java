/*
 * Async function that ignores its input, derives a group name from its group key and passes a
 * record built with that name to the metadata store's process method.
 */
package app.data;

import app.data.GroupKey;
import app.model.GroupDescriptor;
import com.google.mlkit.vision.digitalink.downloading.DigitalInkRecognitionFileDependencyManager;

public final class GroupNameFunction implements AsyncFunction {
  public final GroupMetadataStore metadataStore;
  public final GroupDescriptor groupKey;

  public GroupNameFunction(GroupMetadataStore metadataStore, GroupKey groupKey) {
    this.metadataStore = metadataStore;
    this.groupKey = groupKey;
  }

  @Override
  public final ListenableFuture apply(Object unused) {
    ProtoDataStore store = metadataStore.store;
    GroupKeyRecordBuilder builder = GroupKeyRecord.builder();
    String groupName = DigitalInkRecognitionFileDependencyManager.a((GroupKey) groupKey);
    // A null name makes apply throw NullPointerException directly rather than return a failed
    // future.
    if (groupName == null) {
      throw new NullPointerException("Null groupName");
    }
    builder.groupName = groupName;
    // The returned future is whatever the store's process call produces for the record.
    return store.process(builder.build());
  }
}
