/*
 * Wraps a FileOutputStream as an output stream and keeps the File it writes to, so holders of the
 * stream can get the file back through getFile.
 */
package app.data;

import java.io.File;
import java.io.FileOutputStream;

public final class FileOutputHandle extends OutputStreamWrapper implements FileProvider {
    public final File file;
    public final FileOutputStream stream;

    public FileOutputHandle(FileOutputStream fileOutputStream, File file) {
        super(fileOutputStream);
        // The stream is kept in its own field as well as being passed to the wrapper.
        this.stream = fileOutputStream;
        this.file = file;
    }

    @Override // app.data.FileProvider
    public final File getFile() {
        return this.file;
    }
}
