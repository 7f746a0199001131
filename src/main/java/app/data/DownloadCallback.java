/*
 * Async step whose kind field selects one of two behaviours, each returning a future so it can
 * follow another future. One checks a file group once a download state arrives; the other verifies
 * a finished delta download and records its completion.
 */
package app.data;

import android.net.Uri;

import java.util.concurrent.ExecutionException;

public final class DownloadCallback implements AsyncTransform {
    public final int kind;
    public final Object owner;
    public final Object target;

    public DownloadCallback(int kind, Object owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final CallbackFuture apply(Object obj) throws ExecutionException {
        switch (this.kind) {
            // Kind 0 treats target as a future expected to hold a FileGroupData and reads it only
            // when the state is DOWNLOADED. getDone throws IllegalStateException if that future
            // has not finished and ExecutionException if it failed; on success the shared
            // null-result future is returned.
            case 0:
                {
                    CallbackFuture pending = (CallbackFuture) this.target;
                    if ((GroupDownloadState) obj == GroupDownloadState.DOWNLOADED) {
                        // Fails when the completed future holds no group.
                        ((FileGroupData) FutureUtils.getDone(pending)).getClass();
                    }
                    return CompletedFuture.NULL_RESULT;
                }
            // Other kinds treat owner as the DeltaDownloadCallback and target as the written
            // file's Uri. The checksum computed through storage is compared with the data file's
            // expected one. A mismatch is logged and returned as a failed future with
            // FINAL_FILE_CHECKSUM_MISMATCH_ERROR; a match returns the future from marking the file
            // DOWNLOAD_COMPLETE.
            default:
                {
                    DeltaDownloadCallback callback = (DeltaDownloadCallback) this.owner;
                    Uri uri = (Uri) this.target;
                    Void ignored = (Void) obj;
                    FileStorage storage = callback.storage;
                    String expectedChecksum = callback.dataFile.getChecksum();
                    CallbackFuture b;
                    if (!Checksums.compute(storage, uri).equals(expectedChecksum)) {
                        Logs.warn("%s: Final file checksum verification failed. %s.", "DeltaFileDownloaderCallbackImpl", uri);
                        RequestExceptionBuilder builder = new RequestExceptionBuilder();
                        builder.code = DownloadErrorCode.FINAL_FILE_CHECKSUM_MISMATCH_ERROR;
                        RequestException exception = builder.build();
                        b = new FailedFuture(exception);
                    } else {
                        b = FileStatusUpdater.updateStatus(FileStatus.DOWNLOAD_COMPLETE, callback.dataFile, callback.fileKey, callback.groupKey, callback.fileManager);
                    }
                    return b;
                }
        }
    }
}
