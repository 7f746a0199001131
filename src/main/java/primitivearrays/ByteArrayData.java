/*
 * Wraps a byte array in an ArrayValue, holding the copy made by ByteArrays.copy.
 */
package primitivearrays;

import bytes.ByteArrays;
import values.ArrayValue;

public final class ByteArrayData extends ArrayValue {

    public final byte[] bytes;

    public ByteArrayData(byte[] bytes) {
        this.bytes = ByteArrays.copy(bytes);
    }
}
