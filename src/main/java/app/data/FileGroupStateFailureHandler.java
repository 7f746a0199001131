/*
 * Continuation that checks a Boolean state-update result: on false it logs a warning and records
 * failure code 14 for the captured group and file. Either way it completes with
 * CompletedFuture.NULL_RESULT, so a false result does not fail the chain.
 */
package app.data;

public final class FileGroupStateFailureHandler implements AsyncTransform {

    public final FileGroupController controller;

    public final DataFile dataFile;

    public final DataFileGroup fileGroup;

    public FileGroupStateFailureHandler(FileGroupController controller, DataFile dataFile, DataFileGroup fileGroup) {
        this.controller = controller;
        this.dataFile = dataFile;
        this.fileGroup = fileGroup;
    }

    @Override // AsyncTransform
    public final FutureResult apply(Object obj) {
        DataFile dataFile = this.dataFile;
        DataFileGroup fileGroup = this.fileGroup;
        if (!((Boolean) obj).booleanValue()) {
            Logs.warn("%s: Failed to set new state for file %s, filegroup %s", "FileGroupManager", dataFile.getFileId(), fileGroup.getGroupName());
            FileGroupController.logFailure(fileGroup, dataFile, 14);
        }
        return CompletedFuture.NULL_RESULT;
    }
}
