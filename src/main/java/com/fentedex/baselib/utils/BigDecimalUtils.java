/*
 * Turns loose values into BigDecimal for exact arithmetic: null becomes zero, a BigDecimal passes
 * through, and anything else is rebuilt from its trimmed text.
 */
package com.fentedex.baselib.utils;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic helpers.
 */
public final class BigDecimalUtils {

    private BigDecimalUtils() {
    }

    /**
     * The number as a BigDecimal, read from its decimal text (so 0.1 stays 0.1); null counts as 0.
     */
    public static BigDecimal toBigDecimal(Object value) {
        if (value == null) {
            return BigDecimal.ZERO;
        }
        if (value instanceof BigDecimal) {
            return (BigDecimal) value;
        }
        // Going through text keeps a double's printed form, so 0.1 gives 0.1 and not its binary
        // expansion; text that is not a number throws NumberFormatException.
        return new BigDecimal(String.valueOf(value).trim());
    }
}
