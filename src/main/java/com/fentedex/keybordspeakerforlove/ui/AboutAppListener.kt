/*
 * Handles two callbacks. A settings-item click opens an in-app web page titled as a third-party
 * information sharing list, and a failure callback logs the exception message. A static helper
 * also appends an object's class name and a suffix to a builder.
 */
package com.fentedex.keybordspeakerforlove.ui

import androidx.appcompat.app.ErrorReporter
import app.tasks.OnFailureListener
import com.fentedex.baselib.ui.ProtocolWebActivity
import com.fentedex.baselib.utils.WeChatHelper
import com.fentedex.keybordspeakerforlove.widgets.AiKbSettingsItemContainer

class AboutAppListener() : AiKbSettingsItemContainer.OnSettingClickListener, OnFailureListener {
    override fun onSettingClick() {
        WeChatHelper.getInstance()
        ProtocolWebActivity.launch("第三方信息共享清单", "https://xy.example/SdkPrivacy?a=keybord")
    }

    override fun onFailure(exception: Exception) {
        ErrorReporter.log("检索下载失败！结果 = " + exception.message)
    }

    companion object {
        @JvmStatic
        fun appendClassName(o: Any, builder: StringBuilder, s: String): String {
            builder.append(o.javaClass.name)
            builder.append(s)
            // The returned text is the builder's whole contents, including anything appended to it
            // before this call.
            return builder.toString()
        }
    }
}
