/*
 * Turns a Uri with the file scheme into a File built from its path, and throws UriFormatException
 * for any other scheme or for a Uri that has a query or an authority.
 */
package app.data;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

public final class FileUriUtil implements Releasable, Task {
	@Override
	public void execute() {
		throw null;
	}

	public static final File uriToFile(Uri uri) throws UriFormatException {
		if (uri.getScheme().equals("file")) {
			if (TextUtils.isEmpty(uri.getQuery())) {
				if (TextUtils.isEmpty(uri.getAuthority())) {
					return new File(uri.getPath());
				}
				throw new UriFormatException("Did not expect uri to have authority");
			}
			throw new UriFormatException("Did not expect uri to have query");
		}
		throw new UriFormatException("Scheme must be 'file'");
	}
}
