/*
 * Casts each character-data value to String and posts a GuideTask with the fragment, that string
 * and 0 on the fragment's main handler.
 */
package com.fentedex.keybordspeakerforlove.ui.guide;

import androidx.lifecycle.Observer;

public final class StringObserver implements Observer {
    public final CharacterSelectFragment guide;

    public StringObserver(CharacterSelectFragment guide) {
        this.guide = guide;
    }

    @Override
    public final void onChanged(Object obj) {
        CharacterSelectFragment fragment = guide;
        fragment.handler.post(new GuideTask(fragment, (String) obj, 0));
    }
}
