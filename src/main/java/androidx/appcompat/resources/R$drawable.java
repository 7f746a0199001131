package androidx.appcompat.resources;

/** Resource IDs for drawables, generated at build time. */
public final class R$drawable {
    /**
     * Private constructor blocks instantiation; the class only holds static IDs.
     */
    private R$drawable() {
    }

    public static final int abc_vector_test;

    static {
        abc_vector_test = 2131230845;
    }
}
