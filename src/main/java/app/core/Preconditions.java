/*
 * Static helpers: null checks that throw a bare NullPointerException, a context pass-through, and
 * a helper that maps a key to a fresh list.
 */
package app.core;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class Preconditions {

    /**
     * Wrapping the context in a WeakReference and reading it straight back returns the same
     * context, because the parameter still holds a strong reference.
     */
    public static Object unwrapContext(Context context) {
        return new WeakReference<>(context).get();
    }

    /**
     * Returns the reference, or throws NullPointerException when it is null.
     */
    /** Same as {@link #checkNotNull(Object)}. */
    public static <T> T requireNonNull(T reference) {
        return checkNotNull(reference);
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /**
     * Replaces any list already stored under the key and returns the new, empty one.
     */
    public static ArrayList putNewList(LinkedHashMap linkedHashMap, Object object) {
        ArrayList arrayList = new ArrayList();
        linkedHashMap.put(object, arrayList);
        return arrayList;
    }
}
