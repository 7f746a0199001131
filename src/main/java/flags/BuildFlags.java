package flags;

/**
 * Build-wide flags.
 */
public final class BuildFlags {
    /**
     * Build mode: 0 for the release build.
     */
    public static int mode = 0;
}
