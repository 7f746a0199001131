/*
 * Gives three raw resources fixed int IDs, consecutive from 2131886080 to 2131886082.
 */
package com.valmetia.imemodule;

public final class R$raw {
    public static final int aboutlibraries=2131886080;
    public static final int privacypolicy=2131886081;
    public static final int privacypolicyonline=2131886082;

    private R$raw() {
    }

}
