/*
 * An Outcome of kind 2 that carries a PendingResult. Equality and the hash depend only on that
 * value, so any Outcome of kind 2 with an equal value compares equal, whatever its class.
 */
package app.data;

import javax.annotation.Nullable;

public final class SuccessResult extends BaseOutcome {
    public final PendingResult value;

    public SuccessResult(PendingResult future) {
        this.value = future;
    }

	@Override
	public final int getKind() {
        return 2;
    }

	@Override
	public final PendingResult getValue() {
        return this.value;
    }

    @Override
	public final boolean equals(@Nullable Object obj) {
        if (obj instanceof Outcome) {
            Outcome outcome = (Outcome) obj;
            // value must be non-null, or equals and hashCode throw NullPointerException.
            if (outcome.getKind() == 2 && this.value.equals(outcome.getValue())) {
                return true;
            }
        }
        return false;
    }

    @Override
	public final int hashCode() {
        return this.value.hashCode();
    }
}
