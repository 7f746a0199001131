/*
 * Relays each stores JSON string to AiKbCharStoresFragment's static response handler by posting it
 * to the fragment's mainHandler, so the parsing runs in a later message.
 */
package com.fentedex.keybordspeakerforlove.ui;

import androidx.lifecycle.Observer;

public final class AiKbStoresObserver implements Observer<String> {
    public final AiKbCharStoresFragment fragment;

    public AiKbStoresObserver(AiKbCharStoresFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(String storesJson) {
        fragment.mainHandler.post(() -> AiKbCharStoresFragment.handleCharactersResponse(fragment, storesJson));
    }
}
