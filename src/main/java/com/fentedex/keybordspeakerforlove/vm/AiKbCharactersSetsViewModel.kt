/*
 * Sends profile updates for the current user as form posts to the user-info endpoint and reports
 * the outcome through one shared live data. The guide and settings entry points only forward to
 * three workers: a full profile update, a fixed virtual-character update and a gender update. The
 * first two post into updateResult, which resultLiveData and settingsResult also point to, so a
 * reply from either request reaches the observers of all three names, and they cannot tell which
 * request produced it. The gender update lives in the companion, needs no instance and reports
 * nothing back.
 */
package com.fentedex.keybordspeakerforlove.vm

import adapter.BaseViewModel
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.fentedex.baselib.net.ApiConstant
import com.fentedex.baselib.net.DataService
import com.fentedex.baselib.net.HttpResult
import com.fentedex.baselib.net.RequestCallback
import com.fentedex.baselib.utils.AttributionUtils
import com.fentedex.baselib.utils.AppConfig
import okhttp3.FormBody

/**
 * 角色设置视图模型
 *
 * Plays the part of DateViewModel for the guide and settings screens, which reach the same three
 * profile updates under their own names.
 */
class DateViewModel : BaseViewModel() {

    /** 结果更新 */
    @JvmField
    val updateResult = MutableLiveData<HttpResult<Boolean>>()

    /** The update result as the guide reads it: the same live data as [updateResult]. */
    @JvmField
    val resultLiveData: MutableLiveData<HttpResult<Boolean>> = updateResult

    /** The update result as the settings screen reads it: the same live data as [updateResult]. */
    @JvmField
    val settingsResult: MutableLiveData<HttpResult<Boolean>> = updateResult

    /** Sends the profile the guide collected; see [updateCharSetsData]. */
    fun submitUserInfo(age: Int, gender: Int, virtualCharactersId: Int, birthday: String, starType: String) {
        updateCharSetsData(age, gender, virtualCharactersId, birthday, starType)
    }

    /** Sends the profile the settings screen edited; see [updateCharSetsData]. */
    fun saveSettings(age: Int, gender: Int, virtualCharactersId: Int, birthday: String, starType: String) {
        updateCharSetsData(age, gender, virtualCharactersId, birthday, starType)
    }

    /** Sends the default virtual character when the guide starts; see [updateVirtualGender]. */
    fun fetchData() {
        updateVirtualGender()
    }

    /** Sends the default virtual character when the second guide opens; see [updateVirtualGender]. */
    fun loadDates() {
        updateVirtualGender()
    }

    /** Sends the chosen gender; see [updateGender]. */
    fun saveGender(gender: Int) {
        updateGender(gender)
    }

    /**
     * Posts age, birthday, gender, constellation (taken from starType) and virtualCharactersId in
     * one form, with numbers sent as decimal text; for example, age 25 goes out as "25". The
     * reply, or a false result on failure, lands in updateResult.
     */
    fun updateCharSetsData(age: Int, gender: Int, virtualCharactersId: Int, birthday: String, starType: String) {
        // The encoded attribution parameters are built fresh for each request and sent as
        // acsparam.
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
        // postEnqueue takes a callback, so this method returns at once and the outcome arrives
        // later through postValue, which delivers it on the main thread; if two replies are posted
        // before the main thread runs, observers see only the later one.
        DataService.postEnqueue(
            url = ApiConstant.BASE_URL + ApiConstant.UPDATE_USER_INFO,
            body = body,
            callback = object : RequestCallback() {
                // A failure becomes a fresh HttpResult whose result is false, so this request
                // never posts null and observers check result rather than null.
                override fun onFailed(message: String) {
                    val httpResult = HttpResult<Boolean>()
                    httpResult.result = false
                    updateResult.postValue(httpResult)
                }

                override fun onSuccess(response: String) {
                    // The TypeToken keeps the Boolean type argument that Gson would otherwise lose
                    // to erasure.
                    val httpResult = gson.fromJson<HttpResult<Boolean>?>(
                        response,
                        object : TypeToken<HttpResult<Boolean>?>() {}.type
                    )
                    // A null parse, which Gson gives for an empty body, is reported like a
                    // failure; otherwise the server's own HttpResult is passed on unchanged,
                    // whatever its result field holds.
                    if (httpResult == null) {
                        val result = HttpResult<Boolean>()
                        result.result = false
                        updateResult.postValue(result)
                    } else {
                        updateResult.postValue(httpResult)
                    }
                }
            }
        )
    }

    /**
     * Sends only virtualCharactersId, fixed at 2, with the same acsparam, appCode and userCode as
     * the full update; replies and failures reach updateResult exactly as they do there.
     */
    fun updateVirtualGender() {
        val param = AttributionUtils.encodeParams()
        val body = FormBody.Builder()
            .add("acsparam", param)
            .add("appCode", "keybord")
            .add("userCode", AppConfig.getMoyingUserCode("updateCharSetsData"))
            .add("virtualCharactersId", 2.toString())
            .build()
        DataService.postEnqueue(
            url = ApiConstant.BASE_URL + ApiConstant.UPDATE_USER_INFO,
            body = body,
            callback = object : RequestCallback() {
                override fun onFailed(message: String) {
                    val httpResult = HttpResult<Boolean>()
                    httpResult.result = false
                    updateResult.postValue(httpResult)
                }

                override fun onSuccess(response: String) {
                    val httpResult = gson.fromJson<HttpResult<Boolean>?>(
                        response,
                        object : TypeToken<HttpResult<Boolean>?>() {}.type
                    )
                    if (httpResult == null) {
                        val result = HttpResult<Boolean>()
                        result.result = false
                        updateResult.postValue(result)
                    } else {
                        updateResult.postValue(httpResult)
                    }
                }
            }
        )
    }

    companion object {
        /**
         * Posts only the gender as decimal text; both callback bodies are empty, so neither
         * success nor failure changes updateResult or any other state.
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
                url = ApiConstant.BASE_URL + ApiConstant.UPDATE_USER_INFO,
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
