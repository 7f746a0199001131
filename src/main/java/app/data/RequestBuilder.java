/*
 * Mutable builder that StoreRequest.newBuilder hands out. The setters chain, and build turns the
 * collected settings into a ChannelUtils.
 */
package app.data;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the settings of a stored-data file.
 */
public final class RequestBuilder {

    /**
     * steps() returns this list itself, so callers add steps to it directly before calling build.
     */
    private final ArrayList<SetupStep> steps = new ArrayList<>();
    private Uri uri;
    private Object defaultValue;
    private boolean enabled;

    public RequestBuilder setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    public RequestBuilder setDefaultValue(Object defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }

    public RequestBuilder setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    /** The steps list itself, for callers to add to. */
    public List<SetupStep> steps() {
        return steps;
    }

    public ChannelUtils build() {
        // Copies the steps, so the built ChannelUtils does not change when the builder's list is
        // edited later; settings never set stay null or false.
        return new ChannelUtils(uri, defaultValue, enabled, new ArrayList<>(steps));
    }
}
