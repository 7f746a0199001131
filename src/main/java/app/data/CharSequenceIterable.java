/*
 * Wraps a TextSplitter and an input so the split pieces can be iterated; each iterator() call asks
 * the splitter's strategy for an iterator over the same input. toString joins the pieces with ", "
 * inside square brackets.
 */
package app.data;

import app.util.MediaUtils;

import java.util.Iterator;

public final class CharSequenceIterable implements Iterable {
    public final TextSplitter matcher;
    public final CharSequence input;
    
    public CharSequenceIterable(final TextSplitter matcher, final CharSequence input) {
        this.matcher = matcher;
        this.input = input;
    }
    
    @Override
    public final Iterator iterator() {
        final TextSplitter matcher = this.matcher;
        final CharSequence input = this.input;
        // Delegates to the strategy on every call instead of keeping an iterator, so the iterable
        // can be walked more than once.
        return matcher.strategy.iterator(matcher, input);
    }
    
    @Override
    public final String toString() {
        final StringBuilder builder = kotlin.sequences.a_2.a('[');
        // Example: pieces "a" and "b" produce "[a, b]"; no pieces produce "[]".
        MediaUtils.appendJoined(builder, iterator(), (CharSequence)", ");
        builder.append(']');
        return builder.toString();
    }
}
