package app.data;

import java.math.BigDecimal;

/**
 * A number held as a String that is parsed only when {@link #longValue()}, {@link #intValue()},
 * {@link #doubleValue()} etc are called.
 */
public final class LazyNumber extends Number {
  /** Underlying value as a String. */
  public final String value;

  /**
   * Creates a number from its String form.
   *
   * @param value number in a String representation
   */
  public LazyNumber(String value) {
    this.value = value;
  }

  @Override
  public double doubleValue() {
    return Double.parseDouble(value);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj instanceof LazyNumber) {
      LazyNumber other = (LazyNumber) obj;
      return value == other.value || value.equals(other.value);
    }
    return false;
  }

  @Override
  public float floatValue() {
    return Float.parseFloat(value);
  }

  @Override
  public int hashCode() {
    return value.hashCode();
  }

  @Override
  public int intValue() {
    try {
      return Integer.parseInt(value);
    } catch (NumberFormatException e) {
      try {
        long l = Long.parseLong(value);
        return (int) l;
      } catch (NumberFormatException nfe) {
        return new BigDecimal(value).intValue();
      }
    }
  }

  @Override
  public long longValue() {
    try {
      return Long.parseLong(value);
    } catch (NumberFormatException e) {
      return new BigDecimal(value).longValue();
    }
  }

  @Override
  public String toString() {
    return value;
  }
}
