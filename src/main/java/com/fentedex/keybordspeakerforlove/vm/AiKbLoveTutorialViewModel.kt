/*
 * Loads love tutorials into live data and sends tracking records whose replies are ignored.
 * getLoveTutorialList posts a category form and hands the reply to TutorialListCallback, which
 * fills listResult, also read through tutorialListData. searchResult and tutorialInfoResult are
 * filled the same way by TutorialSearchCallback and TutorialInfoCallback. The companion gets the
 * activity's shared instance and sends the view and non-VIP click records.
 */
package com.fentedex.keybordspeakerforlove.vm

import adapter.BaseViewModel
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData
import com.fentedex.baselib.net.ApiConstant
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
open class AiKbLoveTutorialViewModel : BaseViewModel() {

    /** 搜索结果 */
    val searchResult = MutableLiveData<HttpResult<List<AiKbLoveTutorialEntity>>?>()

    /** 教程列表 */
    val listResult = MutableLiveData<HttpResult<List<AiKbLoveTutorialEntity>>?>()

    /** 教程详细信息 */
    val tutorialInfoResult = MutableLiveData<HttpResult<AiKbTutorialInfoEntity>?>()

    /** The tutorial list as the list page reads it: the same live data as [listResult]. */
    val tutorialListData: MutableLiveData<HttpResult<List<AiKbLoveTutorialEntity>>?>
        get() = listResult

    /**
     * Loads the tutorials of one category; the reply arrives in [listResult].
     */
    fun getLoveTutorialList(categoryId: Int) {
        // Each call rebuilds the form with a fresh acsparam; the category id goes out as decimal
        // text, so 3 is sent as "3".
        val body = FormBody.Builder()
            .add("acsparam", BaseViewModel.acsParam())
            .add("appCode", "keybord")
            .add("category", categoryId.toString())
            .add("name", "")
            .build()
        // The callback keeps a reference to this view model and posts the parsed list into
        // listResult, or null on failure or a null parse.
        DataService.postEnqueue(
            url = ApiConstant.BASE_URL + ApiConstant.LOVE_TUTORIAL_LIST_V2,
            body = body,
            callback = TutorialListCallback(this)
        )
    }

    /**
     * Reports a tap on a tutorial in a list, logged as a view of that tutorial.
     */
    fun reportTutorialClick(id: Int) {
        // A click is sent through the same review request as a view, so the server gets no
        // separate click record.
        reportTutorialView(id)
    }

    /**
     * ViewModelProvider returns the instance already stored for the activity and asks
     * ViewModelFactory only when none exists, so screens in one activity share results.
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


        /**
         * Sends the tutorial id to the non-VIP click record; both callback bodies are empty, so
         * the outcome is never observed and no live data changes.
         */
        @JvmStatic
        fun reportNotVipClick(id: Int) {
            val body = FormBody.Builder()
                .add("acsparam", BaseViewModel.acsParam())
                .add("appCode", "keybord")
                .add("tutorialId", id.toString())
                .build()
            DataService.postEnqueue(
                url = ApiConstant.BASE_URL + ApiConstant.RECORD_NOT_VIP_CLICK,
                body = body,
                callback = object : RequestCallback() {
                    override fun onFailed(message: String) {

                    }

                    override fun onSuccess(response: String) {

                    }
                }
            )
        }


        /**
         * Built the same way as reportNotVipClick but posted to the review record;
         * reportTutorialClick also takes this path.
         */
        @JvmStatic
        fun reportTutorialView(id: Int) {
            val body = FormBody.Builder()
                .add("acsparam", BaseViewModel.acsParam())
                .add("appCode", "keybord")
                .add("tutorialId", id.toString())
                .build()
            DataService.postEnqueue(
                url = ApiConstant.BASE_URL + ApiConstant.RECORD_REVIEW,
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
