/*
 * Holds compiled regexes for parts of uris; PATTERN accepts common or diag_files but not Diag or
 * a_.
 */
package app.data;

import java.util.regex.Pattern;

/**
 * Patterns that the parts of the app's file uris follow.
 */
public final class UriPatterns {

    /** A module name: lower-case words joined by underscores. */
    public static final Pattern PATTERN = Pattern.compile("[a-z]+(_[a-z]+)*");

    private UriPatterns() {
    }
}
