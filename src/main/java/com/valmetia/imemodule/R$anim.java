/*
 * Exposes one animation resource ID as an int constant in a class whose private constructor blocks
 * instances.
 */
package com.valmetia.imemodule;

public final class R$anim {
    public static final int scale_anim_reduce_90=2130772037;
    private R$anim() {}
}
