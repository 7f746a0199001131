/*
 * Gson TypeToken subclass whose generic superclass records GuideCharacterBean for runtime type
 * lookup.
 */
package com.fentedex.keybordspeakerforlove.ui.guide;

import com.google.gson.reflect.TypeToken;
import com.fentedex.baselib.entities.GuideCharacterBean;

class GuideCharSetFragment$1 extends TypeToken<GuideCharacterBean> {
    public GuideCharSetFragment$1() {
    }
}
