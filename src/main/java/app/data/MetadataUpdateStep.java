/*
 * An async step that runs after a metadata update: a false result becomes a failed future holding
 * an IOException, and a true result completes with the captured request.
 */
package app.data;

import java.io.IOException;

public final class MetadataUpdateStep implements AsyncTransform {
	public final FileGroup request;
    public final FileGroupDownloader downloader;
    public final boolean success;

    public MetadataUpdateStep(FileGroupDownloader downloader, boolean success, FileGroup request) {
    	this.downloader = downloader;
        this.success = success;
        this.request = request;
    }

	@Override
	public final PendingResult apply(Object result) {
        Boolean updated = (Boolean) result;
        PendingResult future;
        // Unboxing means a null result throws NullPointerException here.
        if (!updated) {
            IOException e = new IOException("Unable to update file group metadata");
            future = new FailedFuture(e);
        } else {
            if (success) {
                // When success is set, a null request throws NullPointerException here instead of
                // completing with null.
                request.getClass();
            }
            future = FutureUtil.immediateFuture(request);
        }
        return future;
    }
}
