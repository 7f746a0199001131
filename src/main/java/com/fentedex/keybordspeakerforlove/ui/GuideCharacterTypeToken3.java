/*
 * Gson type token naming GuideCharacterBean as the type to deserialize JSON into.
 */
package com.fentedex.keybordspeakerforlove.ui;

import com.google.gson.reflect.TypeToken;
import com.fentedex.baselib.entities.GuideCharacterBean;

class GuideCharacterTypeToken3 extends TypeToken<GuideCharacterBean> {
    public GuideCharacterTypeToken3() {}
}
