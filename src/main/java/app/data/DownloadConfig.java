package app.data;

/**
 * The download settings that the setup steps of a stored-data file read.
 */
public final class DownloadConfig {
}
