package com.fentedex.keybordspeakerforlove.vm

import adapter.BaseViewModel
import androidx.lifecycle.u_2
import com.fentedex.baselib.net.HttpResult
import com.fentedex.keybordspeakerforlove.entities.AiKbAppMessageEntity

/** 应用公告消息视图模型 */
class AiKbAppMessageViewModel : BaseViewModel() {

    /** 读取的消息 */
    val messages = u_2<HttpResult<List<AiKbAppMessageEntity>>?>()

    /** 阅读状态更新结果 */
    val readState = u_2<Boolean>()
}
