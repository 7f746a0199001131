package com.fentedex.keybordspeakerforlove.vm

import adapter.BaseViewModel
import androidx.lifecycle.MutableLiveData
import com.fentedex.baselib.net.HttpResult
import com.fentedex.keybordspeakerforlove.entities.AiKbAppMessageEntity

/** 应用公告消息视图模型 */
open class AiKbAppMessageViewModel : BaseViewModel() {

    /** 读取的消息 */
    val messages = MutableLiveData<HttpResult<List<AiKbAppMessageEntity>>?>()

    /** 阅读状态更新结果 */
    val readState = MutableLiveData<Boolean>()

    /** The messages as the message page reads them: the same live data as [messages]. */
    val messageList: MutableLiveData<HttpResult<List<AiKbAppMessageEntity>>?>
        get() = messages
}
