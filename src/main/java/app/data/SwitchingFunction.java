/*
 * Async step whose behaviour, and the meaning of its three stored objects, depend on kind. Kind 0
 * builds a file group request for an ink model and fetches that group from the client. Every other
 * kind updates a group's status, increments its count when the status is corrupted, and writes the
 * group back through the writer.
 */
package app.data;

import com.google.mlkit.vision.digitalink.downloading.DigitalInkRecognitionFileDependencyManager;
import models.InkModel;
import models.ModelIdentifier;
import remote.DownloadableModel;

public final class SwitchingFunction implements AsyncFunction {
    public final int kind;
    public final Object first, second, third;

    public SwitchingFunction(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final ListenableFuture apply(Object result) {
        switch (kind) {
            case 0: {
                InkModelManager arg1 = (InkModelManager) first;
                ModelIdentifier arg2 = (ModelIdentifier) second;
                InkModel arg3 = (InkModel) third;
                Boolean condition = (Boolean) result;

                FileGroupClient client = arg1.client;
                GroupRequestBuilder request = new GroupRequestBuilder();
                // Sets bits 1, 2 and 4 of setFields alongside the three assigned fields; starting
                // from 0, flags becomes 1 and setFields ends as 7.
                byte flags = (byte) (request.setFields | 1);
                request.requiredModelVersion = 2;
                request.includeCustomModel = true;
                request.setFields = (byte) ((byte) (flags | 2) | 4);
                request.requiredLanguage = InkModelManager.getLanguageTag(arg2);
                String groupName = DigitalInkRecognitionFileDependencyManager.a((DownloadableModel) arg3);
                // A null group name fails here with NullPointerException instead of reaching the
                // request.
                if (groupName == null) {
                    throw new NullPointerException("Null groupName");
                }
                request.groupName = groupName;
                return client.getFileGroup(request.build());
            }

            default: {
                FileStatus status = (FileStatus) first;
                GroupStateWriter writer = (GroupStateWriter) second;
                GroupConfig groupConfig = (GroupConfig) third;
                GroupBuilder groupIdFuture = (GroupBuilder) result;

                GeneratedMessage builder = (GroupData) groupIdFuture.toBuilder();
                builder.copyOnWrite();
                GroupBuilder.setStatus((GroupBuilder) builder.instance, status);
                // Only a CORRUPTED status increments the count, which is read from the incoming
                // group, so a count of 2 becomes 3; other statuses keep the old count.
                if (status.equals(FileStatus.CORRUPTED)) {
                    int newCount = groupIdFuture.getCount() + 1;
                    builder.copyOnWrite();
                    GroupBuilder.setCount((GroupBuilder) builder.instance, newCount);
                }

                return writer.write(groupConfig, (GroupBuilder) builder.build());
            }
        }
    }
}
