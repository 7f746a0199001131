/*
 * String-valued identifier that compares equal to any StringIdentifier with the same value, not
 * only to another StringKey, after the other object's checkState has run.
 */
package app.data;

public final class StringKey extends StringIdentifier {
	public final String value;
	
	public StringKey(final String value) {
		this.value = value;
	}
	
	@Override
	public final boolean equals(final Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof StringIdentifier) {
			final StringIdentifier other = (StringIdentifier)o;
			// checkState runs on the other object before its value is read; in this class it does
			// nothing.
			other.checkState();
			if (this.value.equals(other.getValue())) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public final String getValue() {
		return this.value;
	}
	
	@Override
	public final void checkState() {
	}
	
	@Override
	public final int hashCode() {
		// Equal values produce equal hashes, and the constant XOR only shifts them away from the
		// plain String hash.
		return this.value.hashCode() ^ 0xD4F15B46;
	}
}
