/*
 * An async step that takes the previous stage's Boolean and either finishes at once or starts a
 * group download with the captured request, config, info and time.
 */
package app.data;

public final class DownloadStep implements AsyncTransform {
	public final long time;
    public final FileGroup request;
    public final ConfigData config;
    public final GroupConfig info;
    public final FileGroupDownloader downloader;

    public DownloadStep(FileGroupDownloader downloader, FileGroup request, ConfigData configData, GroupConfig info, long time) {
    	this.downloader = downloader;
        this.request = request;
        this.config = configData;
        this.info = info;
        this.time = time;
    }

	@Override
	public final PendingResult apply(Object result) {
        Boolean done = (Boolean) result;
        // TRUE returns ImmediateResult.EMPTY and starts no download, while FALSE calls
        // downloadGroup; a null input throws NullPointerException on unboxing.
        return done.booleanValue() ? ImmediateResult.EMPTY : this.downloader.downloadGroup(this.request, this.config, this.info, this.time);
    }
}
