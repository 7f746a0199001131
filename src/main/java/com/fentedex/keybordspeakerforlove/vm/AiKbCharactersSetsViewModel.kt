package com.fentedex.keybordspeakerforlove.vm

import adapter.BaseViewModel
import androidx.lifecycle.u_2
import com.google.gson.reflect.TypeToken
import com.fentedex.baselib.net.DataService
import com.fentedex.baselib.net.HttpResult
import com.fentedex.baselib.net.RequestCallback
import com.fentedex.baselib.utils.AttributionUtils
import com.fentedex.baselib.utils.AppConfig
import okhttp3.FormBody

/**
 * 角色设置视图模型
 */
class AiKbCharactersSetsViewModel : BaseViewModel() {

    /** 结果更新 */
    val updateResult = u_2<HttpResult<Boolean>>()

    /**
     * Sends the full profile; every field is sent as given, so callers must pass current values
     * for any field they do not mean to change.
     */
    fun updateCharSetsData(age: Int, gender: Int, virtualCharactersId: Int, birthday: String, starType: String) {
        // The encoded attribution parameters are created per request and sent as "acsparam".
        val param = AttributionUtils.encodeParams()
        val body = FormBody.Builder()
            .add("acsparam", param)
            .add("appCode", "keybord")
            .add("userCode", AppConfig.getMoyingUserCode("updateCharSetsData"))
            .add("age", age.toString())
            .add("birthday", birthday)
            .add("gender", gender.toString())
            .add("constellation", starType)
            .add("virtualCharactersId", virtualCharactersId.toString())
            .build()
        // The request is enqueued and the reply comes back later through updateResult, never as a
        // return value.
        DataService.postEnqueue(
            url = "https://api.service-host.example/kbapp/updateUserinfo",
            body = body,
            callback = object : RequestCallback() {
                // A network failure is turned into a result of false, so observers always get a
                // non-null value.
                override fun onFailed(message: String) {
                    val httpResult = HttpResult<Boolean>()
                    httpResult.result = false
                    updateResult.i(httpResult)
                }

                override fun onSuccess(response: String) {
                    val httpResult = gson.fromJson<HttpResult<Boolean>?>(
                        response,
                        object : TypeToken<HttpResult<Boolean>?>() {}.type
                    )
                    // An unparseable body is also posted as false, the same as a network failure.
                    if (httpResult == null) {
                        val result = HttpResult<Boolean>()
                        result.result = false
                        updateResult.i(result)
                    } else {
                        updateResult.i(httpResult)
                    }
                }
            }
        )
    }

    /**
     * Sends only the character id, fixed at 2, and leaves the other profile fields out of the
     * form.
     */
    fun updateVirtualGender() {
        val param = AttributionUtils.encodeParams()
        val body = FormBody.Builder()
            .add("acsparam", param)
            .add("appCode", "keybord")
            .add("userCode", AppConfig.getMoyingUserCode("updateCharSetsData"))
            .add("virtualCharactersId", 2.toString())
            .build()
        // Shares updateResult with updateCharSetsData, so an observer cannot tell which call a
        // result belongs to.
        DataService.postEnqueue(
            url = "https://api.service-host.example/kbapp/updateUserinfo",
            body = body,
            callback = object : RequestCallback() {
                override fun onFailed(message: String) {
                    val httpResult = HttpResult<Boolean>()
                    httpResult.result = false
                    updateResult.i(httpResult)
                }

                override fun onSuccess(response: String) {
                    val httpResult = gson.fromJson<HttpResult<Boolean>?>(
                        response,
                        object : TypeToken<HttpResult<Boolean>?>() {}.type
                    )
                    if (httpResult == null) {
                        val result = HttpResult<Boolean>()
                        result.result = false
                        updateResult.i(result)
                    } else {
                        updateResult.i(httpResult)
                    }
                }
            }
        )
    }

    /**
     * These calls post no result, so callers get no sign of success or failure.
     */
    companion object {
        /**
         * Sends only gender; both callbacks are empty, so the outcome is dropped.
         */
        fun updateGender(gender: Int) {
            val param = AttributionUtils.encodeParams()
            val body = FormBody.Builder()
                .add("acsparam", param)
                .add("appCode", "keybord")
                .add("userCode", AppConfig.getMoyingUserCode("updateCharSetsData"))
                .add("gender", gender.toString())
                .build()
            DataService.postEnqueue(
                url = "https://api.service-host.example/kbapp/updateUserinfo",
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
