/*
 * TypeToken subclass fixing GuideCharacterBean as the type Gson reads from its superclass.
 */
package com.fentedex.keybordspeakerforlove.ui.guide;

import com.google.gson.reflect.TypeToken;
import com.fentedex.baselib.entities.GuideCharacterBean;

class GuideCharSetFragment$3 extends TypeToken<GuideCharacterBean> {
    public GuideCharSetFragment$3() {
    }
}
