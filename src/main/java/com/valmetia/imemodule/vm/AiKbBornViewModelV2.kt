package com.valmetia.imemodule.vm

import android.text.TextUtils
import androidx.appcompat.app.v_2
import callbacks.ScreenshotCallback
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
import org.json.JSONObject
import java.io.BufferedReader
import java.io.IOException
import java.net.URLEncoder

class AiKbBornViewModelV2 : AiKbBornViewModel() {
    private var requestStartTime: Long = 0

    private var client: OkHttpClient? = null

    init {
        FunnelReporter.getInstance()
    }

    fun requestAiContent(screenShotUrl: String, moduleId: Int, isVip: Boolean, onStreamAnswerCallback: ScreenshotCallback) {
        // Screenshot requests always use type 4.
        postAiContent(screenShotUrl, moduleId, 4, isVip, onStreamAnswerCallback)
    }

    /**
     * The response is a server-sent event stream. The callback may fire many times per request, on
     * OkHttp's thread rather than the main thread. acsparam must be non-null, or the `!!` throws.
     */
    fun postAiContent(url: String, moduleId: Int, type: Int, isVip: Boolean, streamAnswerCallback: ScreenshotCallback?) {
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
            .url("https://api.example/kbapp/getAiContentV2")
            .post(formBody)
            .build()

        //moying 渠道开启自定义次数时扣减一次免费生成次数
        if (AppConfig.getChannel() == "moying" && type == 1){
            // The free count is decremented and saved before the request is sent, so a request
            // that later fails still uses one.
            if (AppConfig.getUserConfig().hadCustomCountOpen){
                AppConfig.getUserConfig().loveKeyScriptFreeNum = AppConfig.getUserConfig().loveKeyScriptFreeNum - 1
                AppConfig.save()
                v_2.h("更新的生成使用次数为 = " + AppConfig.getUserConfig().loveKeyScriptFreeNum)
            }
        }

        HttpLoggingInterceptor().setLevel(DataService.getDebugLogLevel())
        client = DataService.getOkHttpClient()
        DataService.getOkHttpClient()
        //异步请求
        requestStartTime = System.currentTimeMillis()
        v_2.l("！V2版本的大模型请求 开始请求！")
        // A connection failure reports a single null answer.
        client!!.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                streamAnswerCallback?.onAnswer(null)
            }

            override fun onResponse(call: Call, response: Response) {
                //耗时计算结束
                System.currentTimeMillis() - this@AiKbBornViewModelV2.requestStartTime
                val responseBody = response.body
                if (responseBody != null) {
                    try {
                        BufferedReader(responseBody.charStream()).use { reader ->
                            var line: String?
                            while ((reader.readLine().also { line = it }) != null) {
                                // Only "data:" lines are parsed. Blank lines and other event
                                // fields are skipped, and any space left after the prefix is
                                // accepted by JSONObject.
                                if (!TextUtils.isEmpty(line) && line!!.startsWith("data:")) {
                                    val jsonStr = line!!.replace("data:", "")
                                    val jsonObject = JSONObject(jsonStr)
                                    // Code 1 is passed through as parsed. Any other code becomes
                                    // an entity with code 0 and the server's msg.
                                    if (jsonObject.getInt("code") == 1) {
                                        val entity = jsonParser.fromJson(jsonStr, AiKbStreamAnswerTypeToken().type) as AiKbStreamAnswerEntity?
                                        streamAnswerCallback?.onAnswer(entity)
                                    } else {
                                        val errorMsg = jsonObject.getString("msg")
                                        val errorEntity = AiKbStreamAnswerEntity()
                                        errorEntity.code = 0
                                        errorEntity.msg = errorMsg
                                        streamAnswerCallback?.onAnswer(errorEntity)
                                    }
                                }
                            }
                        }
                    }catch (e: IOException){
                        // A read error yields a null answer, possibly after earlier answers were
                        // already delivered.
                        v_2.f("responseBody.charStream()" + e.message)
                        streamAnswerCallback?.onAnswer(null)
                        e.printStackTrace()
                    }
                    responseBody.close()
                }
            }
        })
    }
}
