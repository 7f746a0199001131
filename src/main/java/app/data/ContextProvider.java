/*
 * Implementations choose which Context a component receives.
 */
package app.data;

import android.content.Context;

/**
 * Supplies the Android context that a component is built with.
 */
public interface ContextProvider {

    Context getContext();
}
