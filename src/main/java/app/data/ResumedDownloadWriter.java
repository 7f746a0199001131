/*
 * Download sink that writes a stream into FileStorage at a fixed URI, resuming after data already
 * stored and reporting the stored size as the content length.
 */
package app.data;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ResumedDownloadWriter implements DownloadSink {
    public final FileStorage store;

    public final Uri uri;

    public ResumedDownloadWriter(FileStorage store, Uri uri) {
        this.store = store;
        this.uri = uri;
    }

    @Override
    public final long resumeDownload(InputStream inputStream, long offset) throws IOException {
        long size = this.store.fileSize(this.uri);
        // An offset equal to the size is allowed: size 100 with offset 100 appends after all
        // existing bytes.
        if (offset > size) {
            throw new IOException(String.format("Invalid resumed download; offsetBytes exceeds the existing data size: %d, %d", Long.valueOf(offset), Long.valueOf(size)));
        }
        // Offset 0 opens with OverwriteMode; any positive offset opens with AppendMode.
        OutputStream output = (OutputStream) this.store.openForWrite(this.uri, offset > 0 ? new AppendMode() : new OverwriteMode());
        long copied;
        try {
            copied = StreamCopier.copy(inputStream, output);
        } catch (Throwable error) {
            if (output != null) {
                // On a copy failure the stream is still closed; a close error is attached to the
                // original as suppressed when the reflective call succeeds, and the original is
                // rethrown.
                try {
                    output.close();
                } catch (Throwable closeError) {
                    try {
                        Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(error, closeError);
                    } catch (Exception ignored) {
                    }
                }
            }
            throw error;
        }
        output.close();
        // Offset 40 plus 60 copied bytes returns 100.
        return offset + copied;
    }

    @Override
    public final long getContentLength() throws IOException {
        return this.store.fileSize(this.uri);
    }
}
