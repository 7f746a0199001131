/*
 * Holds a left and a right value plus a flag saying which side is present. getLeft and getRight
 * throw IllegalStateException when asked for the absent side, and equals looks only at the present
 * side.
 */
package app.data;

import java.util.Arrays;

public final class Either {
	public Either(Object leftValue, Object rightValue, boolean isLeft) {
		this.isLeft = isLeft;
		this.leftValue = leftValue;
		this.rightValue = rightValue;
	}

	public final Object getLeft() {
		if (this.isLeft) {
			return this.leftValue;
		}
		throw new IllegalStateException("Either was not left");
	}

	public final Object getRight() {
		if (this.isLeft) {
			throw new IllegalStateException("Either was not right");
		}
		return this.rightValue;
	}

	/**
	 * Two instances are equal only when both are left with equal left values, or both are right
	 * with equal right values, and two null values on the same side also count as equal.
	 */
	@Override
	public final boolean equals(Object obj) {
		if (!(obj instanceof Either)) {
			return false;
		}
		Either either = (Either) obj;
		if (this.isLeft) {
			if (either.isLeft) {
				Object left = getLeft();
				Object left2 = either.getLeft();
				return (left == left2 || (left != null && left.equals(left2))) ? true : false;
			}
			return false;
		} else if (either.isLeft) {
			return false;
		} else {
			Object right = getRight();
			Object right2 = either.getRight();
			return (right == right2 || (right != null && right.equals(right2))) ? true : false;
		}
	}

	/**
	 * Mixes the flag and both stored values into one array hash.
	 */
	@Override
	public final int hashCode() {
		return Arrays.hashCode(new Object[]{Boolean.valueOf(this.isLeft), this.leftValue, this.rightValue});
	}

	public final boolean isLeft;
	public final Object leftValue;
	public final Object rightValue;
}
