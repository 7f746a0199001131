/*
 * Exposes one navigation resource ID as a constant in a class whose private constructor blocks
 * instances.
 */
package com.valmetia.imemodule;

public final class R$navigation {
    public static final int settings_nav=2131755008;

    private R$navigation() {
    }
}
