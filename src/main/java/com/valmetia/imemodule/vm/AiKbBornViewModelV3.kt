/*
 * Handles three backend calls used by the screenshot and polish flows. setScreenshot posts an
 * image URL and publishes the parsed message positions to scanResultLiveData. recordCharacterUse
 * posts a usage record and ignores the reply. requestStream opens a server-sent-event request and
 * feeds each answer to a ScreenshotCallback on OkHttp's worker thread. requestStream and
 * conversationData work as a pair: each request sends the chat id currently held, and each
 * successful answer posts the chat id it carries, so consecutive requests continue one
 * conversation.
 */
package com.valmetia.imemodule.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fentedex.baselib.entities.AiKbChatLocationEntity
import com.fentedex.baselib.net.ApiConstant
import com.fentedex.baselib.net.DataService
import com.fentedex.baselib.net.HttpResult
import com.fentedex.baselib.net.RequestCallback
import com.fentedex.baselib.utils.AttributionUtils
import callbacks.ScreenshotCallback
import com.fentedex.baselib.utils.AppConfig
import com.google.gson.reflect.TypeToken
import com.valmetia.imemodule.entity.AiKbStreamAnswerEntity
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.io.BufferedReader
import java.io.IOException
import java.net.URLEncoder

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
        // FormBody.Builder.add takes non-null strings, so a null attribution value or a null
        // screenshot URL is sent as an empty field.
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
                // Any parse error, not only a syntax error, gives null here, the same value a
                // failed request posts.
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

    /**
     * The conversation the polish replies continue: the chat id of the answers streamed by
     * requestStream; null before the first one.
     */
    @JvmField
    val conversationData: MutableLiveData<String?> = MutableLiveData()

    /**
     * Records in the keyboard's call log that the character with this id was used by a module
     * (type 1 reply helper, 2 polish, 3 opening lines, 4 context reply). The answer is not needed.
     */
    fun recordCharacterUse(charactersId: Int, type: Int) {
        val body = FormBody.Builder()
            .add("acsparam", AttributionUtils.encodeParams() ?: "")
            .add("appCode", "keybord")
            .add("charactersId", charactersId.toString())
            .add("type", type.toString())
            .build()
        // Nothing is posted in either case, so callers get no signal about whether the record was
        // saved.
        DataService.postEnqueue(ApiConstant.BASE_URL + ApiConstant.RECORD_LOG, body, object : RequestCallback() {
            override fun onSuccess(response: String?) {
            }

            override fun onFailed(message: String?) {
            }
        })
    }

    /**
     * Streams AI replies for the typed text that continue the conversation in conversationData
     * (type 2 polishes it); users without membership spend one free use. Every "data:" line is one
     * answer; an answer whose code is not 1 carries the server's message with code 0, and a failed
     * request or stream gives a null answer. The chat id of the answers is posted to
     * conversationData.
     */
    fun requestStream(question: String, type: Int, callback: ScreenshotCallback?) {
        // chatId reads conversationData.value, which shows a chat id posted by an earlier stream
        // only after the main thread has dispatched it; before any answer it is sent empty.
        // deductFree is "1" for users without membership and "0" for members.
        val body = FormBody.Builder()
            .add("acsparam", AttributionUtils.encodeParams() ?: "")
            .add("appCode", "keybord")
            .add("userMsg", URLEncoder.encode(question, "UTF-8"))
            .add("chatId", conversationData.value ?: "")
            .add("deductFree", if (AppConfig.isVip()) "0" else "1")
            .add("type", type.toString())
            .build()
        // The request is built by hand instead of through DataService.postEnqueue, so the body can
        // be read line by line as it arrives; the User-Agent still comes from DataService.
        val request = Request.Builder()
            .addHeader("Accept", "text/event-stream")
            .addHeader("Content-Type", "application/x-www-form-urlencoded")
            .addHeader("User-Agent", DataService.getUserAgent())
            .url(ApiConstant.BASE_URL + ApiConstant.GET_AI_CONTENT_V2)
            .post(body)
            .build()
        // OkHttp runs both methods on its own worker thread, so onStreamAnswer is called off the
        // main thread and must not touch views directly.
        DataService.getOkHttpClient().newCall(request).enqueue(object : Callback {
            // A connection failure gives a single null answer.
            override fun onFailure(call: Call, e: IOException) {
                callback?.onStreamAnswer(null)
            }

            override fun onResponse(call: Call, response: Response) {
                val responseBody = response.body ?: return
                try {
                    BufferedReader(responseBody.charStream()).use { reader ->
                        var line: String?
                        while (reader.readLine().also { line = it } != null) {
                            val text = line!!
                            // Blank separator lines are skipped, as is any line without the data:
                            // prefix, such as an event or comment line.
                            if (TextUtils.isEmpty(text) || !text.startsWith("data:")) continue
                            // For the line data:{"code":1,"chatId":7}, this leaves
                            // {"code":1,"chatId":7}.
                            val jsonStr = text.substring("data:".length)
                            // org.json parses the line first only to read code; a line with bad
                            // JSON or no code throws JSONException, which ends the whole stream.
                            val jsonObject = JSONObject(jsonStr)
                            if (jsonObject.getInt("code") == 1) {
                                val entity = DataService.getGson().fromJson(jsonStr, AiKbStreamAnswerEntity::class.java)
                                // Gson reads a numeric id as a Double; it is kept as a whole number.
                                when (val chatId = entity?.chatId) {
                                    // A null chatId keeps the current conversation; a Double such
                                    // as 7.0 is posted as "7", not "7.0".
                                    null -> {}
                                    is Number -> conversationData.postValue(chatId.toLong().toString())
                                    else -> conversationData.postValue(chatId.toString())
                                }
                                // The chat id is posted before the answer is handed on.
                                callback?.onStreamAnswer(entity)
                            } else {
                                val errorEntity = AiKbStreamAnswerEntity()
                                errorEntity.code = 0
                                // optString gives an empty msg when the server sent none.
                                errorEntity.msg = jsonObject.optString("msg")
                                callback?.onStreamAnswer(errorEntity)
                            }
                        }
                    }
                } catch (e: IOException) {
                    // A read error partway through gives a null answer after any answers already
                    // delivered.
                    callback?.onStreamAnswer(null)
                } catch (e: org.json.JSONException) {
                    callback?.onStreamAnswer(null)
                } finally {
                    // Closing the body here releases the connection even when parsing throws.
                    responseBody.close()
                }
            }
        })
    }
}
