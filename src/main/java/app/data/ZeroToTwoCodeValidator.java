/*
 * Accepts only the values 0, 1 and 2; every other int, negatives included, fails.
 */
package app.data;

public final class ZeroToTwoCodeValidator implements ValueVerifier {
	public static final ZeroToTwoCodeValidator INSTANCE = new ZeroToTwoCodeValidator();

	@Override
	public final boolean isValid(int source) {
		return source == 0 || source == 1 || source == 2;
	}
}
