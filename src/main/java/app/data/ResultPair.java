/*
 * Immutable pair of ResultItem values, either of which may be null.
 */
package app.data;

import javax.annotation.Nullable;
import javax.annotation.concurrent.Immutable;

@Immutable
public abstract class ResultPair {
    @Nullable
    public abstract ResultItem first();

    @Nullable
    public abstract ResultItem second();
}
