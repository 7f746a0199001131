/*
 * Accepts exactly the integers 0 through 3; any other value, negatives included, is invalid.
 */
package app.data;

public final class FourStateVerifier implements ValueVerifier {
  public static final FourStateVerifier INSTANCE = new FourStateVerifier();

  @Override
  public final boolean isValid(int i) {
    if (i == 0 || i == 1 || i == 2 || i == 3) {
      return true;
    }
    return false;
  }
}
