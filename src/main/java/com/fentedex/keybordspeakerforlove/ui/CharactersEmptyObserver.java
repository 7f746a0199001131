/*
 * Starts a character load when a successful result (code 1) arrives with no characters.
 */
package com.fentedex.keybordspeakerforlove.ui;

import androidx.lifecycle.Observer;

import com.fentedex.baselib.net.HttpResult;

import java.util.List;

public final class CharactersEmptyObserver implements Observer {
    public final AiKbCharactersBasicSettingsActivity activity;

    @Override
    public final void onChanged(Object o) {
        HttpResult httpResult = (HttpResult) o;
        // Other codes are ignored, so a failed result never starts a load.
        if (httpResult.code == 1) {
            List characterEntities = (List) httpResult.result;
            // A null result list counts as empty.
            if (characterEntities == null || characterEntities.isEmpty()) {
                this.activity.characterViewModel.loadCharacters();
            }
        }
    }

    public CharactersEmptyObserver(AiKbCharactersBasicSettingsActivity activity) {
        this.activity = activity;
    }
}
