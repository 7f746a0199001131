/*
 * Async step that passes a found group on as an immediate future. When the lookup yields null, it
 * logs the missing key and returns a failed future carrying a RequestException with code
 * SHARED_FILE_NOT_FOUND_ERROR.
 */
package app.data;

public final class SharedFileLookup implements AsyncFunction {
	public SharedFileLookup(GroupConfig groupConfig) {
		this.fileKey = groupConfig;
	}

	@Override
	public final ListenableFuture apply(Object obj) {
		GroupConfig fileKey = this.fileKey;
		GroupBuilder group = (GroupBuilder) obj;
		if (group == null) {
			DownloadLog.logf("%s: Shared file not found, newFileKey = %s", "DownloaderCallbackImpl", fileKey);
			RequestExceptionBuilder exceptionBuilder = new RequestExceptionBuilder();
			exceptionBuilder.code = DownloadErrorCode.SHARED_FILE_NOT_FOUND_ERROR;
			RequestException failure = exceptionBuilder.build();
			return new FailedFuture(failure);
		}
		return Futures.immediateFuture(group);
	}

	public final GroupConfig fileKey;
}
