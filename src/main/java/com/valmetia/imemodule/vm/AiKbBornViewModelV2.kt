/*
 * Sends AI text requests to the server. Stream requests post a form and read the reply as
 * server-sent "data:" lines, passing each parsed answer to a ScreenshotCallback. Opening-line
 * requests post a form and publish the parsed result into LiveData. requestStream, generateReply
 * and requestAiContent all funnel into postAiContent, differing only in the type code and in how
 * the free-use flag is derived. The stream client is kept in client and exposed through httpClient
 * so callers can cancel running calls, and postAiContent refills it from DataService on each
 * request.
 */
package com.valmetia.imemodule.vm

import androidx.appcompat.app.ErrorReporter
import android.text.TextUtils
import callbacks.ScreenshotCallback
import com.fentedex.baselib.net.ApiConstant
import com.fentedex.baselib.net.DataService
import com.fentedex.baselib.utils.AttributionUtils
import com.fentedex.baselib.utils.FunnelReporter
import com.valmetia.imemodule.entity.AiKbStreamAnswerEntity
import com.fentedex.baselib.utils.AppConfig
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONException
import org.json.JSONObject
import java.io.BufferedReader
import java.io.IOException
import java.net.URLEncoder

class AiKbBornViewModelV2 : AiKbBornViewModel() {
    private var requestStartTime: Long = 0

    /**
     * Null until httpClient is read or postAiContent runs. Both fill it from
     * DataService.getOkHttpClient.
     */
    private var client: OkHttpClient? = null

    /** The client of the stream requests; cancelling its calls ends a running stream. */
    val httpClient: OkHttpClient
        get() = client ?: DataService.getOkHttpClient().also { client = it }

    init {
        FunnelReporter.getInstance()
    }

    /**
     * Streams AI replies for typed text: type 1 helps reply to it, 2 polishes it. isVip false
     * spends one free use.
     */
    fun requestStream(question: String, moduleId: Int, type: Int, isVip: Boolean, callback: ScreenshotCallback?) {
        // Either flag counts as membership, so a caller passing false still spends no free use
        // when AppConfig reports a member.
        postAiContent(question, moduleId, type, isVip || AppConfig.isVip(), callback)
    }

    /**
     * Streams replies to an uploaded chat screenshot. While the user is still in the guided first
     * use (seamlessGuided), the reply spends no free use.
     */
    fun generateReply(imageUrl: String, moduleId: Int, seamlessGuided: Boolean, callback: ScreenshotCallback?) {
        // Sends type 4, the same code requestAiContent uses for screenshot URLs.
        postAiContent(imageUrl, moduleId, 4, seamlessGuided || AppConfig.isVip(), callback)
    }

    /** The opening-line types with their scenes; null when loading failed. */
    val prologueTypeData = androidx.lifecycle.MutableLiveData<com.fentedex.baselib.net.HttpResult<List<com.fentedex.baselib.entities.AiKbPrologueTypeEntity>>?>()

    /** Generated opening lines; null when the request failed. */
    val prologueContentData = androidx.lifecycle.MutableLiveData<com.fentedex.baselib.net.HttpResult<List<com.valmetia.imemodule.entity.AiKbPrologueContentEntity>>?>()

    /**
     * Loads the opening-line types and their scenes into [prologueTypeData].
     */
    fun loadPrologueTypes() {
        // A null from encodeParams is sent as an empty acsparam instead of throwing.
        val body = FormBody.Builder()
            .add("acsparam", AttributionUtils.encodeParams() ?: "")
            .add("appCode", "keybord")
            .build()
        DataService.postEnqueue(ApiConstant.BASE_URL + ApiConstant.PROLOGUE_CHAR_TYPE_LIST, body, object : com.fentedex.baselib.net.RequestCallback() {
            override fun onSuccess(response: String?) {
                // A null body or a parse failure posts null, the same value onFailed posts.
                prologueTypeData.postValue(parse(response, object : com.google.gson.reflect.TypeToken<com.fentedex.baselib.net.HttpResult<List<com.fentedex.baselib.entities.AiKbPrologueTypeEntity>>>() {}.type))
            }

            override fun onFailed(message: String?) {
                prologueTypeData.postValue(null)
            }
        })
    }

    /**
     * Generates opening lines for a type and scene into [prologueContentData]; users without
     * membership spend one free use.
     */
    fun requestPrologue(typeId: Int, sceneId: Int) {
        val body = FormBody.Builder()
            .add("acsparam", AttributionUtils.encodeParams() ?: "")
            .add("appCode", "keybord")
            .add("typeId", typeId.toString())
            .add("sceneId", sceneId.toString())
            .add("deductFree", if (AppConfig.isVip()) "0" else "1")
            .build()
        DataService.postEnqueue(ApiConstant.BASE_URL + ApiConstant.PROLOGUE_CONTENT_LIST, body, object : com.fentedex.baselib.net.RequestCallback() {
            override fun onSuccess(response: String?) {
                prologueContentData.postValue(parse(response, object : com.google.gson.reflect.TypeToken<com.fentedex.baselib.net.HttpResult<List<com.valmetia.imemodule.entity.AiKbPrologueContentEntity>>>() {}.type))
            }

            override fun onFailed(message: String?) {
                prologueContentData.postValue(null)
            }
        })
    }

    /**
     * Returns null for a null body or for any RuntimeException thrown while parsing, which
     * includes Gson's JsonSyntaxException.
     */
    private fun <T> parse(response: String?, type: java.lang.reflect.Type): T? {
        if (response == null) return null
        return try {
            jsonParser.fromJson<T>(response, type)
        } catch (e: RuntimeException) {
            null
        }
    }

    fun requestAiContent(screenShotUrl: String, moduleId: Int, isVip: Boolean, onStreamAnswerCallback: ScreenshotCallback) {
        // Unlike generateReply, isVip is used as given, without consulting AppConfig.
        postAiContent(screenShotUrl, moduleId, 4, isVip, onStreamAnswerCallback)
    }

    fun postAiContent(url: String, moduleId: Int, type: Int, isVip: Boolean, streamAnswerCallback: ScreenshotCallback?) {
        // encodeParams must return non-null here, or the !! below throws before any request is
        // built.
        val acsparam = AttributionUtils.encodeParams()
        val formBody = FormBody.Builder()
            .add("acsparam", acsparam!!)
            .add("appCode", "keybord")
            .add("userMsg", URLEncoder.encode(url, "UTF-8"))
            .add("charactersId", moduleId.toString())
            .add("deductFree", if (!isVip) "1" else "0")
            .add("type", type.toString())
            .build()

        val request = Request.Builder()
            .addHeader("Accept", "text/event-stream")
            .addHeader("Content-Type", "application/x-www-form-urlencoded")
            .addHeader("User-Agent", DataService.getUserAgent())
            .url(ApiConstant.BASE_URL + ApiConstant.GET_AI_CONTENT_V2)
            .post(formBody)
            .build()

        //moying 渠道开启自定义次数时扣减一次免费生成次数
        if (AppConfig.getChannel() == "moying" && type == 1){
            // The local counter is decremented and saved before the request is sent, so it drops
            // even if the request later fails.
            if (AppConfig.getUserConfig().hadCustomCountOpen){
                AppConfig.getUserConfig().loveKeyScriptFreeNum = AppConfig.getUserConfig().loveKeyScriptFreeNum - 1
                AppConfig.save()
                ErrorReporter.logError("更新的生成使用次数为 = " + AppConfig.getUserConfig().loveKeyScriptFreeNum)
            }
        }

        HttpLoggingInterceptor().setLevel(DataService.getDebugLogLevel())
        client = DataService.getOkHttpClient()
        DataService.getOkHttpClient()
        //异步请求
        requestStartTime = System.currentTimeMillis()
        ErrorReporter.log("！V2版本的大模型请求 开始请求！")
        // enqueue runs these callbacks on OkHttp's background threads, so ScreenshotCallback
        // receives every answer off the main thread.
        client!!.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Each failure path hands null to the callback. A server-side error instead
                // arrives as an entity with code 0 and the server's message.
                streamAnswerCallback?.onStreamAnswer(null)
            }

            override fun onResponse(call: Call, response: Response) {
                // A non-success status closes the response and reports null without reading the
                // body.
                if (!response.isSuccessful) {
                    response.close()
                    streamAnswerCallback?.onStreamAnswer(null)
                    return
                }
                //耗时计算结束
                System.currentTimeMillis() - this@AiKbBornViewModelV2.requestStartTime
                val responseBody = response.body
                if (responseBody != null) {
                    try {
                        BufferedReader(responseBody.charStream()).use { reader ->
                            var line: String?
                            while ((reader.readLine().also { line = it }) != null) {
                                // Only non-empty lines starting with "data:" are handled. Blank
                                // separator lines and any other lines are skipped.
                                if (!TextUtils.isEmpty(line) && line!!.startsWith("data:")) {
                                    // Stripping the prefix leaves the JSON, for example
                                    // data:{"code":1,...} becomes {"code":1,...}.
                                    val jsonStr = line!!.replace("data:", "")
                                    // A line that is not JSON, or that lacks code (or msg when
                                    // code is not 1), throws JSONException. That ends the whole
                                    // stream with a null answer.
                                    val jsonObject = JSONObject(jsonStr)
                                    // Code 1 is a normal chunk, parsed whole into
                                    // AiKbStreamAnswerEntity. Any other code becomes a code-0
                                    // entity carrying msg, and reading continues with the next
                                    // line.
                                    if (jsonObject.getInt("code") == 1) {
                                        val entity = jsonParser.fromJson(jsonStr, AiKbStreamAnswerTypeToken().type) as AiKbStreamAnswerEntity?
                                        streamAnswerCallback?.onStreamAnswer(entity)
                                    } else {
                                        val errorMsg = jsonObject.getString("msg")
                                        val errorEntity = AiKbStreamAnswerEntity()
                                        errorEntity.code = 0
                                        errorEntity.msg = errorMsg
                                        streamAnswerCallback?.onStreamAnswer(errorEntity)
                                    }
                                }
                            }
                        }
                    } catch (e: JSONException) {
                        streamAnswerCallback?.onStreamAnswer(null)
                    }catch (e: IOException){
                        // Read errors, including those from a call cancelled through httpClient,
                        // report null after any chunks already delivered.
                        ErrorReporter.debug("responseBody.charStream()" + e.message)
                        streamAnswerCallback?.onStreamAnswer(null)
                        e.printStackTrace()
                    }
                    // Reached after the stream ends normally or after either caught error. The
                    // callback gets no separate end-of-stream signal.
                    responseBody.close()
                }
            }
        })
    }
}
