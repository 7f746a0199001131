/*
 * Parses a tutorial list reply and posts it into listResult, the live data behind
 * tutorialListData. The parse result is posted as it is, so a failed request and a null parse both
 * reach observers as null.
 */
package com.fentedex.keybordspeakerforlove.vm

import com.google.gson.reflect.TypeToken
import com.fentedex.baselib.net.HttpResult
import com.fentedex.baselib.net.RequestCallback
import com.fentedex.keybordspeakerforlove.entities.AiKbLoveTutorialEntity

/** 拉取恋爱教程列表的回调 */
class TutorialListCallback(val viewModel: AiKbLoveTutorialViewModel) : RequestCallback() {

    override fun onFailed(message: String) {
        viewModel.listResult.postValue(null)
    }

    override fun onSuccess(response: String) {
        val result = viewModel.gson.fromJson<HttpResult<List<AiKbLoveTutorialEntity>>?>(
            response,
            object : TypeToken<HttpResult<List<AiKbLoveTutorialEntity>>?>() {}.type
        )
        viewModel.listResult.postValue(result)
    }
}
