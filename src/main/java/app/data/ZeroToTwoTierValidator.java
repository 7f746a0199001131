/*
 * Accepts only the values 0, 1 and 2; every other int, negatives included, is rejected.
 */
package app.data;

public final class ZeroToTwoTierValidator implements ValueVerifier {
	public static final ZeroToTwoTierValidator INSTANCE = new ZeroToTwoTierValidator();

	@Override
	public final boolean isValid(int source) {
		return source == 0 || source == 1 || source == 2;
	}
}
