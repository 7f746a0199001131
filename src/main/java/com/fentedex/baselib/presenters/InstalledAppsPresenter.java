package com.fentedex.baselib.presenters;

/**
 * Created by the main page on start: holds the handler that reports the installed app list once
 * {@link com.fentedex.baselib.utils.LocalAppListLoader} has scanned it on a pool thread.
 */
public class InstalledAppsPresenter {

    /** Main-thread handler the loader posts the scanned list to (message 1). */
    public final InstalledAppsReportHandler reportHandler = new InstalledAppsReportHandler();
}
