/*
 * Wraps a short array in an ArrayValue, holding its own clone of the caller's array.
 */
package primitivearrays;

import values.ArrayValue;

public final class ShortArrayData extends ArrayValue {

    public final short[] values;

    public ShortArrayData(short[] values) {
        this.values = (short[]) values.clone();
    }
}
