/*
 * Action listener for the character details popup that keeps the character store fragment it was
 * created for.
 */
package com.fentedex.keybordspeakerforlove.ui;

import com.fentedex.keybordspeakerforlove.pop.PopDetailsCharacters;

public final class CharacterDetailsListener implements PopDetailsCharacters.OnCharacterActionListener {
    public final AiKbCharStoresFragment fragment;

    public CharacterDetailsListener(AiKbCharStoresFragment fragment) {
        this.fragment = fragment;
    }
}
