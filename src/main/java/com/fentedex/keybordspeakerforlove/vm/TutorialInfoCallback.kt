/*
 * Parses a tutorial detail reply and posts it into tutorialInfoResult. A failed request posts
 * null, and a null parse is posted unchanged, so observers see null in both cases and must check
 * for it before reading the entity.
 */
package com.fentedex.keybordspeakerforlove.vm

import com.google.gson.reflect.TypeToken
import com.fentedex.baselib.net.HttpResult
import com.fentedex.baselib.net.RequestCallback
import com.fentedex.keybordspeakerforlove.entities.AiKbTutorialInfoEntity

/** 拉取教程详情的回调 */
class TutorialInfoCallback(val viewModel: AiKbLoveTutorialViewModel) : RequestCallback() {

    override fun onFailed(message: String) {
        viewModel.tutorialInfoResult.postValue(null)
    }

    override fun onSuccess(response: String) {
        val result = viewModel.gson.fromJson<HttpResult<AiKbTutorialInfoEntity>?>(
            response,
            object : TypeToken<HttpResult<AiKbTutorialInfoEntity>?>() {}.type
        )
        viewModel.tutorialInfoResult.postValue(result)
    }
}
