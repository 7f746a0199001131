/*
 * Receives the add-character reply string and posts it, wrapped as TaskRunnable type 0, to the
 * fragment's main handler so the UI work runs there.
 */
package com.fentedex.keybordspeakerforlove.ui;

import androidx.lifecycle.Observer;

public final class CharStoreResultObserver implements Observer<String> {
    public final AiKbCharStoresFragment fragment;

    public CharStoreResultObserver(AiKbCharStoresFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(String s) {
        fragment.mainHandler.post(new TaskRunnable(0, fragment, s));
    }
}
