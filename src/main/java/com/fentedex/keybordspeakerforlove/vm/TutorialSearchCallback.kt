/*
 * Parses a tutorial search reply and posts it into searchResult, which is separate from
 * listResult, so a search leaves the category list unchanged. A failed request and a null parse
 * both post null.
 */
package com.fentedex.keybordspeakerforlove.vm

import com.google.gson.reflect.TypeToken
import com.fentedex.baselib.net.HttpResult
import com.fentedex.baselib.net.RequestCallback
import com.fentedex.keybordspeakerforlove.entities.AiKbLoveTutorialEntity

/** 搜索教程的回调 */
class TutorialSearchCallback(val viewModel: AiKbLoveTutorialViewModel) : RequestCallback() {

    override fun onFailed(message: String) {
        viewModel.searchResult.postValue(null)
    }

    override fun onSuccess(response: String) {
        val result = viewModel.gson.fromJson<HttpResult<List<AiKbLoveTutorialEntity>>?>(
            response,
            object : TypeToken<HttpResult<List<AiKbLoveTutorialEntity>>?>() {}.type
        )
        viewModel.searchResult.postValue(result)
    }
}
