/*
 * Accepts exactly the integers 0, 1 and 2; every other value, negatives included, is invalid.
 */
package app.data;

public final class ThreeStateVerifier implements ValueVerifier {
  public static final ThreeStateVerifier INSTANCE = new ThreeStateVerifier();

  @Override
  public final boolean isValid(int i) {
    if (i == 0 || i == 1 || i == 2) {
      return true;
    }
    return false;
  }
}
