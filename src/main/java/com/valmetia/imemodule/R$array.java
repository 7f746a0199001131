/*
 * Names four array resources by fixed int IDs; the private constructor leaves only static access.
 */
package com.valmetia.imemodule;

public final class R$array {
    public static final int FullDisplayCenterKeyMode=2130903040;
    public static final int FullDisplayKeyMode=2130903041;
    public static final int sound_labels=2130903042;
    public static final int vibrate_labels=2130903044;
    private R$array() {}
}
