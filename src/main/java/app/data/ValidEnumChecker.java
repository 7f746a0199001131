/*
 * Accepts an int only when CodeType.forNumber maps it to a non-null constant.
 */
package app.data;

public final class ValidEnumChecker implements ValueVerifier {
	public static final ValidEnumChecker INSTANCE = new ValidEnumChecker();

	@Override
	public final boolean isValid(int source) {
		return CodeType.forNumber(source) != null;
	}
}
