/*
 * Holds three integer ID constants that are assigned once in the static initializer when the class
 * loads.
 */
package androidx.fragment;

public final class R$id {
    /**
     * The private constructor keeps the class from being instantiated.
     */
    private R$id() {
    }

    public static final int fragment_container_view_tag;

    public static final int special_effects_controller_view_tag;

    public static final int visible_removing_fragment_view_tag;

    static {
        fragment_container_view_tag = 2131296695;
        special_effects_controller_view_tag = 2131297314;
        visible_removing_fragment_view_tag = 2131297767;
    }
}
