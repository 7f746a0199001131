/*
 * Exposes one xml resource ID as a constant in a class whose private constructor blocks instances.
 */
package com.valmetia.imemodule;

public final class R$xml {
    public static final int method=2132148227;
    private R$xml() {
    }

}
