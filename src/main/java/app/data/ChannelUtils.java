/*
 * Immutable value made by RequestBuilder.build and handed to a StoreFactory to open the file.
 */
package app.data;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

/**
 * The settings of one stored-data file, as built by a {@link RequestBuilder}: where it lives, the
 * value it starts with, whether it is enabled and the steps run when it is opened.
 */
public final class ChannelUtils {

    public final Uri uri;
    public final Object defaultValue;
    public final boolean enabled;
    public final List<SetupStep> steps;

    public ChannelUtils(Uri uri, Object defaultValue, boolean enabled, List<SetupStep> steps) {
        this.uri = uri;
        this.defaultValue = defaultValue;
        this.enabled = enabled;
        // RequestBuilder passes a fresh copy, so this unmodifiable list never sees later changes
        // to the builder's steps.
        this.steps = Collections.unmodifiableList(steps);
    }
}
