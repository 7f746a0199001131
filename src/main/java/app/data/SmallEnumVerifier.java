/*
 * Value verifier that accepts only 0, 1 and 2, rejecting every other int, negative ones included.
 */
package app.data;

public final class SmallEnumVerifier implements ValueVerifier {
  public static final SmallEnumVerifier INSTANCE = new SmallEnumVerifier();

  @Override
  public final boolean isValid(int value) {
    switch (value) {
      case 0: return true;
      case 1: return true;
      case 2: return true;
      default: return false;
    }
  }
}
