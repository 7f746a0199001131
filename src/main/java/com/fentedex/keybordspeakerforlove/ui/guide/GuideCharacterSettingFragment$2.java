/*
 * TypeToken subclass capturing GuideCharacterBean so Gson can resolve that exact type at runtime.
 */
package com.fentedex.keybordspeakerforlove.ui.guide;

import com.google.gson.reflect.TypeToken;
import com.fentedex.baselib.entities.GuideCharacterBean;

class GuideCharacterSettingFragment$2 extends TypeToken<GuideCharacterBean> {
    GuideCharacterSettingFragment$2() {
    }
}
