/*
 * Turns a boolean write-back result into a future: true yields NULL_FUTURE, while false logs the
 * group config and fails with an UNABLE_TO_UPDATE_FILE_STATE_ERROR download exception.
 */
package app.data;

public final class WriteBackCallback implements AsyncFunction {
  public final GroupConfig fileGroup;

  public WriteBackCallback(GroupConfig groupConfig) {
    this.fileGroup = groupConfig;
  }

  @Override
  public final ListenableFuture apply(Object obj) {
    GroupConfig groupConfig = this.fileGroup;
    // A null input throws NullPointerException on unboxing rather than being treated as false.
    if (((Boolean) obj).booleanValue()) {
      return ImmediateFuture.NULL_FUTURE;
    }
    LogUtil.logError("%s: Unable to write back download info for file entry with %s", "DownloaderCallbackImpl", groupConfig);
    DownloadExceptionBuilder builder = new DownloadExceptionBuilder();
    builder.code = DownloadResultCode.UNABLE_TO_UPDATE_FILE_STATE_ERROR;
    return new FailedFuture(builder.build());
  }
}
