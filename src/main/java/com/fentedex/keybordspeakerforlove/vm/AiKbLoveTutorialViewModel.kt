package com.fentedex.keybordspeakerforlove.vm

import adapter.BaseViewModel
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.u_2
import com.fentedex.baselib.net.DataService
import com.fentedex.baselib.net.HttpResult
import com.fentedex.baselib.net.RequestCallback
import com.fentedex.keybordspeakerforlove.entities.AiKbLoveTutorialEntity
import com.fentedex.keybordspeakerforlove.entities.AiKbTutorialInfoEntity
import factory.ViewModelFactory
import kotlin.jvm.JvmStatic
import okhttp3.FormBody

/**
 * 教程视图模型
 */
class AiKbLoveTutorialViewModel : BaseViewModel() {

    /** 搜索结果 */
    val searchResult = u_2<HttpResult<List<AiKbLoveTutorialEntity>>?>()

    /** 教程列表 */
    val listResult = u_2<HttpResult<List<AiKbLoveTutorialEntity>>?>()

    /** 教程详细信息 */
    val tutorialInfoResult = u_2<HttpResult<AiKbTutorialInfoEntity>?>()

    /**
     * Static helpers; the report calls below keep no state and post nothing to the LiveData
     * fields.
     */
    companion object {
        /**
         * 创建视图模型
         * @param lifecycleOwner 生命周期持有者
         * @return 返回视图模型
         */
        @JvmStatic
        fun create(lifecycleOwner: FragmentActivity) =
            ViewModelProvider(lifecycleOwner, ViewModelFactory()).get(AiKbLoveTutorialViewModel::class.java)


        // Reports a tap on a tutorial by a user who is not VIP; the reply and any failure are
        // ignored.
        fun reportNotVipClick(id: Int) {
            // Unlike the profile calls, only the tutorial id is sent, with no user code.
            val body = FormBody.Builder()
                .add("acsparam", BaseViewModel.acsParam())
                .add("appCode", "keybord")
                .add("tutorialId", id.toString())
                .build()
            DataService.postEnqueue(
                url = "https://api.service-host.example/kbapp/notVipClik",
                body = body,
                callback = object : RequestCallback() {
                    override fun onFailed(message: String) {

                    }

                    override fun onSuccess(response: String) {

                    }
                }
            )
        }


        // Logs a tutorial view and ignores the reply, so a failed request is not retried.
        fun reportTutorialView(id: Int) {
            val body = FormBody.Builder()
                .add("acsparam", BaseViewModel.acsParam())
                .add("appCode", "keybord")
                .add("tutorialId", id.toString())
                .build()
            DataService.postEnqueue(
                url = "https://api.service-host.example/kbapp/recordTutorialViewLog",
                body = body,
                callback = object : RequestCallback() {
                    override fun onFailed(message: String) {

                    }

                    override fun onSuccess(response: String) {

                    }
                }
            )
        }
    }
}
