/*
 * Gson type token that keeps GuideCharacterBean as the target type for deserialization.
 */
package com.fentedex.keybordspeakerforlove.ui;

import com.google.gson.reflect.TypeToken;
import com.fentedex.baselib.entities.GuideCharacterBean;

class GuideCharacterTypeToken1 extends TypeToken<GuideCharacterBean> {
    public GuideCharacterTypeToken1() {}
}
