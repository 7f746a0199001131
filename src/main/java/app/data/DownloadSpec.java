/*
 * Holder with final fields filled from a DownloadSpecBuilder: a storage source, a config object,
 * lists of patches and files, and two Uri values.
 */
package app.data;

import android.net.Uri;

import java.util.List;

public final class DownloadSpec {
    public final FileStorage source;
    public final GuideCharacterSettingFragment config;
    public final List patches;
    public final List files;
    public final Uri uri;
    public final Uri fallbackUri;

    public DownloadSpec(DownloadSpecBuilder builder) {
        this.source = builder.source;
        this.config = builder.config;
        this.patches = builder.patches;
        this.files = builder.files;
        this.uri = builder.uri;
        this.fallbackUri = builder.fallbackUri;
    }
}
