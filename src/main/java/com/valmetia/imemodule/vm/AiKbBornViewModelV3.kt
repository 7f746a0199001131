package com.valmetia.imemodule.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fentedex.baselib.entities.AiKbChatLocationEntity
import com.fentedex.baselib.net.ApiConstant
import com.fentedex.baselib.net.DataService
import com.fentedex.baselib.net.HttpResult
import com.fentedex.baselib.net.RequestCallback
import com.fentedex.baselib.utils.AttributionUtils
import com.google.gson.reflect.TypeToken
import okhttp3.FormBody

/**
 * Scans an uploaded chat screenshot: the server finds the chat messages on the image and returns
 * where each one sits (AiKbChatLocationEntity), which the screens draw over the screenshot before
 * the reply is generated.
 */
class AiKbBornViewModelV3 : ViewModel() {
    /**
     * The scan result of the last screenshot; null when the request failed or its answer could not
     * be read.
     */
    @JvmField
    val scanResultLiveData: MutableLiveData<HttpResult<List<AiKbChatLocationEntity>>?> = MutableLiveData()

    /**
     * Sends the screenshot URL for scanning. The answer is posted to scanResultLiveData from the
     * network thread.
     */
    fun setScreenshot(screenShotUrl: String?) {
        val body = FormBody.Builder()
            .add("acsparam", AttributionUtils.encodeParams() ?: "")
            .add("appCode", "keybord")
            .add("imgUrl", screenShotUrl ?: "")
            .build()
        DataService.postEnqueue(ApiConstant.BASE_URL + ApiConstant.GET_COORDINATE_INFO, body, object : RequestCallback() {
            override fun onSuccess(response: String?) {
                if (response == null) {
                    scanResultLiveData.postValue(null)
                    return
                }
                val result: HttpResult<List<AiKbChatLocationEntity>>? = try {
                    DataService.getGson().fromJson(
                        response,
                        object : TypeToken<HttpResult<List<AiKbChatLocationEntity>>>() {}.type
                    )
                } catch (e: Exception) {
                    null
                }
                scanResultLiveData.postValue(result)
            }

            override fun onFailed(message: String?) {
                scanResultLiveData.postValue(null)
            }
        })
    }
}
