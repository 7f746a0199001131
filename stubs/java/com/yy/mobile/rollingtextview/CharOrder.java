/*
 * Stands in for RollingText's com.yy.mobile.rollingtextview.CharOrder (com.github.YvesCheung:RollingText),
 * which no registry serves: the usual character orders a RollingTextView rolls through.
 */
package com.yy.mobile.rollingtextview;

/** Character orders for {@link RollingTextView#addCharOrder(CharSequence)}. */
public final class CharOrder {
    public static final String Number = "0123456789";
    public static final String Hex = "0123456789ABCDEF";
    public static final String Binary = "01";
    public static final String Alphabet = "abcdefghijklmnopqrstuvwxyz";
    public static final String UpperAlphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private CharOrder() {
    }
}
