/*
 * Implementations decide whether get builds a config or returns one they hold.
 */
package app.data;

/**
 * Supplies the current {@link DownloadConfig}.
 */
public interface DownloadConfigProvider {

    DownloadConfig get();
}
