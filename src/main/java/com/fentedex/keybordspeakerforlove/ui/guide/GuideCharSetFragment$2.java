/*
 * Gson TypeToken subclass capturing GuideCharacterBean so Gson can resolve that type at runtime.
 */
package com.fentedex.keybordspeakerforlove.ui.guide;

import com.google.gson.reflect.TypeToken;
import com.fentedex.baselib.entities.GuideCharacterBean;

class GuideCharSetFragment$2 extends TypeToken<GuideCharacterBean> {
    public GuideCharSetFragment$2() {
    }
}
