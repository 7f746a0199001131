/*
 * Continuation that receives a Boolean telling whether a file's new state was set, using the file,
 * group, status and event time captured at construction. On true it builds a succeeded
 * FileGroupEvent from those values and completes with TRUE. On false it logs a warning, records
 * failure code 15 for the group and file, and completes with FALSE, so a false result finishes
 * normally rather than failing the future.
 */
package app.data;

public final class FileGroupMetadataWriter implements AsyncTransform {

    public final FileGroupController controller;
    public final int status;
    public final DataFile dataFile;
    public final DataFileGroup fileGroup;
    public final long eventTime;

    public FileGroupMetadataWriter(FileGroupController controller, DataFile dataFile, DataFileGroup fileGroup, int status, long eventTime) {
        this.controller = controller;
        this.dataFile = dataFile;
        this.fileGroup = fileGroup;
        this.status = status;
        this.eventTime = eventTime;
    }

    @Override // AsyncTransform
    public final FutureResult apply(Object obj) {
        CompletedFuture result;
        DataFile dataFile = this.dataFile;
        DataFileGroup fileGroup = this.fileGroup;
        int status = this.status;
        long eventTime = this.eventTime;
        // obj must be a non-null Boolean; null would fail on unboxing.
        if (((Boolean) obj).booleanValue()) {
            MessageBuilder builder = FileGroupEvent.newBuilder();
            // copyOnWrite precedes every setter on builder.instance; keep that pairing when adding
            // a field.
            builder.copyOnWrite();
            FileGroupEvent.setStatus((FileGroupEvent) builder.instance, status);
            String groupName = fileGroup.getGroupName();
            builder.copyOnWrite();
            FileGroupEvent.setGroupName((FileGroupEvent) builder.instance, groupName);
            int versionNumber = fileGroup.getVersionNumber();
            builder.copyOnWrite();
            FileGroupEvent.setVersionNumber((FileGroupEvent) builder.instance, versionNumber);
            long buildId = fileGroup.getBuildId();
            builder.copyOnWrite();
            FileGroupEvent.setBuildId((FileGroupEvent) builder.instance, buildId);
            String variantId = fileGroup.getVariantId();
            builder.copyOnWrite();
            FileGroupEvent.setVariantId((FileGroupEvent) builder.instance, variantId);
            String fileId = dataFile.getFileId();
            builder.copyOnWrite();
            FileGroupEvent.setFileId((FileGroupEvent) builder.instance, fileId);
            builder.copyOnWrite();
            FileGroupEvent.markSucceeded((FileGroupEvent) builder.instance);
            builder.copyOnWrite();
            FileGroupEvent.setEventTime((FileGroupEvent) builder.instance, eventTime);
            FileGroupEvent event = (FileGroupEvent) builder.build();
            result = FutureUtils.succeeded(Boolean.TRUE);
        } else {
            Logs.warn("%s: Failed to set new state for file %s, filegroup %s", "FileGroupManager", dataFile.getFileId(), fileGroup.getGroupName());
            // This path records 15, while FileGroupStateFailureHandler records 14.
            FileGroupController.logFailure(fileGroup, dataFile, 15);
            result = FutureUtils.succeeded(Boolean.FALSE);
        }
        return result;
    }
}
