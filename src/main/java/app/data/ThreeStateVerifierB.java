/*
 * Accepts exactly the integers 0, 1 and 2; every other value, negatives included, is invalid.
 */
package app.data;

public final class ThreeStateVerifierB implements ValueVerifier {
  public static final ThreeStateVerifierB INSTANCE = new ThreeStateVerifierB();

  @Override
  public final boolean isValid(int i) {
    if (i == 0 || i == 1 || i == 2) {
      return true;
    }
    return false;
  }
}
