/*
 * Builds a file uri from the context's package name plus a module and a path that can be set,
 * defaulting to module "common" and an empty path.
 */
package app.data;

import android.content.Context;
import android.net.Uri;

/**
 * Builds a uri of a file in the app's private files, in the form
 * android://package/files/module/shared/relative-path.
 */
public final class UriBuilder {

    private final String packageName;
    private String module = "common";
    private String relativePath = "";

    public UriBuilder(Context context) {
        // Reads the package name once, so the context itself is not kept.
        this.packageName = context.getPackageName();
    }

    public UriBuilder setModule(String module) {
        this.module = module;
        return this;
    }

    public UriBuilder setRelativePath(String relativePath) {
        this.relativePath = relativePath;
        return this;
    }

    public Uri build() {
        return new Uri.Builder()
                .scheme("android")
                .authority(packageName)
                .path("/files/" + module + "/shared/" + relativePath)
                .build();
    }
}
