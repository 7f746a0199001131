/*
 * Gson TypeToken subclass whose generic superclass records GuideCharacterBean for Gson's runtime
 * type lookup.
 */
package com.fentedex.keybordspeakerforlove.ui.guide;

import com.google.gson.reflect.TypeToken;
import com.fentedex.baselib.entities.GuideCharacterBean;

class GuideCharacterSettingFragment$1 extends TypeToken<GuideCharacterBean> {
    GuideCharacterSettingFragment$1() {
    }
}
