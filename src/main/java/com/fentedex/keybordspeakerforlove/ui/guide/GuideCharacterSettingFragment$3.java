/*
 * Gson TypeToken subclass that fixes GuideCharacterBean as the type Gson reads from its
 * superclass.
 */
package com.fentedex.keybordspeakerforlove.ui.guide;

import com.google.gson.reflect.TypeToken;
import com.fentedex.baselib.entities.GuideCharacterBean;

class GuideCharacterSettingFragment$3 extends TypeToken<GuideCharacterBean> {
    GuideCharacterSettingFragment$3() {
    }
}
