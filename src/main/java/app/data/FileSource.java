/*
 * Single accessor through which implementers hand out a File.
 */
package app.data;

import java.io.File;

public interface FileSource {
  File getFile();
}
