/*
 * Parses the reply to an app message list request and posts it into the view model's messages,
 * which messageList also exposes. A failed request and a body that Gson parses to null both post
 * null, so observers must treat null as no data.
 */
package com.fentedex.keybordspeakerforlove.vm

import com.google.gson.reflect.TypeToken
import com.fentedex.baselib.net.HttpResult
import com.fentedex.baselib.net.RequestCallback
import com.fentedex.keybordspeakerforlove.entities.AiKbAppMessageEntity

/** 拉取应用公告列表的回调 */
class AppMessageFetchCallback(val viewModel: AiKbAppMessageViewModel) : RequestCallback() {

    override fun onFailed(message: String) {
        viewModel.messages.postValue(null)
    }

    override fun onSuccess(response: String) {
        val result = viewModel.gson.fromJson<HttpResult<List<AiKbAppMessageEntity>>?>(
            response,
            object : TypeToken<HttpResult<List<AiKbAppMessageEntity>>?>() {}.type
        )

        if (result == null) {
            viewModel.messages.postValue(null)
        } else {
            viewModel.messages.postValue(result)
        }
    }
}
