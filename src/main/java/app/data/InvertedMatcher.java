/*
 * A CharPredicate that matches exactly the characters its delegate rejects, with its bulk
 * operations expressed through the delegate.
 */
package app.data;

import java.util.BitSet;

import matcher.CharPredicate;

public class InvertedMatcher extends CharPredicate {
    public final CharPredicate delegate;

    public InvertedMatcher(AbstractReader original) {
        super();
        this.delegate = original;
    }

    @Override
    public final boolean matches(char c) {
        boolean z;
        if (!delegate.matches(c)) {
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public final boolean matchesNoneOf(CharSequence charSequence) {
        // A sequence matches none of the inverted characters exactly when every one of its
        // characters matches the delegate.
        return delegate.matchesAllOf(charSequence);
    }

    @Override
    public final void addMatchingBits(BitSet bitSet) {
        BitSet bits = new BitSet();
        delegate.addMatchingBits(bits);
        // Flips all 65536 char values, which turns the delegate's bits into their complement
        // before they are OR-ed into the caller's set.
        bits.flip(0, 65536);
        bitSet.or(bits);
    }
}
