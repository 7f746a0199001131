/*
 * Wraps an IOException as its cause and keeps an integer response code alongside it.
 */
package app.data;

import java.io.IOException;

public final class CodedIOException extends IOException {
	public final int responseCode;

	public CodedIOException(IOException cause, int responseCode) {
		super(cause);
		this.responseCode = responseCode;
	}
}
