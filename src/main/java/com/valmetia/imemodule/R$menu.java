/*
 * Holds three menu resource IDs as constants; the private constructor blocks instances.
 */
package com.valmetia.imemodule;

public final class R$menu {
    public static final int clear_clipboard=2131623936;
    public static final int flower_typeface_menu=2131623938;
    public static final int menu_flow_keyboard_type=2131623939;
    private R$menu() {
    }

}
