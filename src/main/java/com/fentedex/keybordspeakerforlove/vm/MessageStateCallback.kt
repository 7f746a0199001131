/*
 * Reports whether marking app messages as read succeeded, as a Boolean in readState.
 */
package com.fentedex.keybordspeakerforlove.vm

import androidx.appcompat.app.ErrorReporter
import com.google.gson.reflect.TypeToken
import com.fentedex.baselib.net.HttpResult
import com.fentedex.baselib.net.RequestCallback
import com.fentedex.baselib.utils.AppConfig
import org.json.JSONObject

/** 应用公告消息已读状态提交回调 */
class MessageStateCallback(val viewModel: AiKbAppMessageViewModel) : RequestCallback() {

    override fun onFailed(message: String) {
        ErrorReporter.debug("devlan 设置阅读状态失败")
        viewModel.readState.postValue(false)
    }

    override fun onSuccess(response: String) {
        val result = viewModel.gson.fromJson<HttpResult<JSONObject?>?>(
            response,
            object : TypeToken<HttpResult<JSONObject?>>() {}.type
        )

        // Any non-null parse counts as success, whatever the HttpResult holds; only a failed
        // request or a null parse posts false.
        if (result == null) {
            viewModel.readState.postValue(false)
        } else {
            ErrorReporter.debug("devlan 已设置成已阅读状态")
            // On success, the hadTips flag in the user config is cleared and saved before true is
            // posted.
            AppConfig.userConfig().hadTips = false
            AppConfig.saveConfig()
            viewModel.readState.postValue(true)
        }
    }
}
