/*
 * Wraps one JSON primitive, a Boolean, LazyNumber or String, and offers number and string views
 * plus value-based equality. equals and hashCode use the same three tiers: integral numbers by
 * long value, other numbers by double value, and anything else by the wrapped object's own equals
 * or hashCode. isIntegral decides the first tier.
 */
package app.data;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Objects;

public final class JsonPrimitiveValue extends ProtoBase {

    public final Serializable value;

    public JsonPrimitiveValue(Boolean value) {
        this.value = value;
    }

    public JsonPrimitiveValue(LazyNumber value) {
        this.value = value;
    }

    public JsonPrimitiveValue(String value) {
        // Only the String constructor rejects null; the others store null as given, so equals and
        // hashCode check for a null value.
        this.value = Objects.requireNonNull(value);
    }

    /**
     * Checks whether the primitive holds an integral number.
     *
     * @param p primitive to check
     * @return true if the value of 'p' is an integral number and false otherwise
     */
    public static boolean isIntegral(JsonPrimitiveValue p) {
        // LazyNumber is not among these types, so a LazyNumber value is never treated as integral
        // here.
        if (p.value instanceof Number) {
            Number number = (Number) p.value;
            return number instanceof BigInteger
                    || number instanceof Long
                    || number instanceof Integer
                    || number instanceof Short
                    || number instanceof Byte;
        }
        return false;
    }


    public Number asNumber() {
        if (value instanceof Number) {
            return (Number) value;
        }

        if (value instanceof String) {
            // A string becomes a LazyNumber over its text, while a Boolean falls through to the
            // exception.
            return new LazyNumber((String) value);
        }

        throw new UnsupportedOperationException("Primitive is neither a number nor a string");
    }


    public String asString() {
        if (value instanceof Number) {
            return asNumber().toString();
        } else if (value instanceof String) {
            return (String) value;
        } else if (value instanceof Boolean) {
            return ((Boolean) value).toString();
        } else {
            throw new AssertionError("Unexpected value type: " + value.getClass());
        }
    }
    
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null || JsonPrimitiveValue.class != obj.getClass()) {
            return false;
        } else if (value == null) {
            return ((JsonPrimitiveValue) obj).value == null;
        }
        // Example: Integer 7 and Long 7 are both integral and compare equal as 7L.
        if (isIntegral(this) && isIntegral((JsonPrimitiveValue) obj)) {
            return asNumber().longValue() == ((JsonPrimitiveValue) obj).asNumber().longValue();
        } else if (value instanceof Number && ((JsonPrimitiveValue) obj).value instanceof Number) {
            double a = asNumber().doubleValue();
            // Two NaN values count as equal.
            double b = ((JsonPrimitiveValue) obj).asNumber().doubleValue();
            // The == test already treats 0.0 and -0.0 as equal, and the isNaN check runs only when
            // the values differ.
            return a == b ? true : Double.isNaN(a) ? Double.isNaN(b) : false;
        }
        // Booleans, strings and a number set against a non-number end here, so Integer 1 and the
        // string "1" are unequal.
        return value.equals(((JsonPrimitiveValue) obj).value);
    }

    @Override
    public int hashCode() {
        if (value == null) {
            // A null value gets the fixed hash 31.
            return 31;
        }

        if (isIntegral(this)) {
            long value = asNumber().longValue();
            // The high 32 bits are folded into the low 32 bits, so 1L gives 1.
            return (int) (value ^ (value >>> 32));
        }
        if (value instanceof Number) {
            // Non-integral numbers hash by the bit pattern of their double value, folded the same
            // way.
            long value = Double.doubleToLongBits(asNumber().doubleValue());
            return (int) (value ^ (value >>> 32));
        }
        return value.hashCode();
    }
}
