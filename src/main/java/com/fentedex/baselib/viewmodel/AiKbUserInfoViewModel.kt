/*
 * Fetches the user's account record from the server and copies its fields into shared preferences
 * and LocalConfig, optionally passing the parsed result on through a LiveData; it also sends two
 * fire-and-forget report requests. getUserInfo checks connectivity, posts an encoded form, and in
 * the async callback parses the JSON into HttpResult<UserInfoEntity>. Only a response with code 1
 * and a non-null result updates stored state, and each config write is followed by
 * LocalConfig.save. The companion functions build the same encrypted form body and enqueue an
 * OkHttp POST; reportActiveUser sends only for allowed channels while its stored flag is still
 * false.
 */
package com.fentedex.baselib.viewmodel

import androidx.appcompat.app.ErrorReporter
import android.text.TextUtils
import android.widget.Toast

import androidx.lifecycle.MutableLiveData

import app.init.AppInitializer

import com.google.gson.reflect.TypeToken

import com.fentedex.baselib.entities.UserInfoEntity
import com.fentedex.baselib.net.ApiConstant
import com.fentedex.baselib.net.DataService
import com.fentedex.baselib.net.HttpResult
import com.fentedex.baselib.net.RequestCallback
import com.fentedex.baselib.utils.AppConfig
import com.fentedex.baselib.utils.AppUtils
import com.fentedex.baselib.utils.AttributionUtils

import adapter.BaseViewModel

import config.LocalConfig

import report.ActiveReportCallback

import java.io.IOException
import java.text.SimpleDateFormat

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

open class AiKbUserInfoViewModel : BaseViewModel() {
    /**
     * Set only when notifyLiveData is true: null on failed, empty, HTML or unparsable responses,
     * otherwise the HttpResult itself, even when its code is not 1 or its result is null.
     */
    @JvmField
    val userInfoLiveData: MutableLiveData<HttpResult<UserInfoEntity>> = MutableLiveData()

    /**
     * Java callers get a no-argument overload with notifyLiveData false; the stored config is
     * still updated, but observers receive nothing.
     */
    @JvmOverloads
    fun getUserInfo(notifyLiveData: Boolean = false) {
        val context = AppInitializer.application.applicationContext
        // When offline it returns before any request and posts no LiveData value, even with
        // notifyLiveData true.
        if (!AppUtils.isNetworkAvailable(context)) {
            ErrorReporter.log("getUserInfo 无法连接到网络")
            Toast.makeText(context, "无法连接到网络", Toast.LENGTH_SHORT).show()
            return
        }
        val commonUrl = AttributionUtils.encodeCommonInfo(context)
        val body: FormBody = FormBody.Builder()
            .add("param", commonUrl!!)
            .add("appCode", "keybord")
            .build()
        // The request runs asynchronously, so results are delivered with postValue, which may be
        // called off the main thread.
        DataService.postEnqueue(ApiConstant.BASE_URL + ApiConstant.USER_INFO, body, object : RequestCallback() {
            override fun onSuccess(responseJsonString: String?) {
                if (responseJsonString == null) {
                    if (notifyLiveData) {
                        userInfoLiveData.postValue(null)
                    }
                    return
                }
                // A body containing "<html>" is treated as a non-JSON page and handled like a null
                // response instead of being given to Gson.
                if (responseJsonString.contains("<html>")) {
                    ErrorReporter.log("用户信息回调包含 html 语句")
                    if (notifyLiveData) {
                        userInfoLiveData.postValue(null)
                    }
                    return
                }
                // The anonymous TypeToken keeps the generic type, so Gson builds result as a
                // UserInfoEntity rather than a map.
                val httpResult: HttpResult<UserInfoEntity>? =
                    gson.fromJson<HttpResult<UserInfoEntity>>(responseJsonString,
                        object : TypeToken<HttpResult<UserInfoEntity?>?>() {}.getType())
                if (httpResult == null) {
                    if (notifyLiveData) {
                        userInfoLiveData.postValue(null)
                    }
                    return
                }
                val userInfoEntity: UserInfoEntity? = httpResult.result
                // With no result, the HttpResult is still posted rather than null, so observers
                // can read its code and msg.
                if (userInfoEntity == null) {
                    if (notifyLiveData) {
                        userInfoLiveData.postValue(httpResult)
                    }
                    return
                }
                // Only code 1 updates local state; any other code goes to reportFailure with the
                // server's msg.
                if (httpResult.code == 1) {
                    val vipType: Int = userInfoEntity.vipType
                    AppConfig.getConfigPrefs().edit()
                        .putInt("SP_KEY_USER_VIP_TYPE", vipType)
                        .apply()
                    LocalConfig.getConfig().offRefund = userInfoEntity.offRefund
                    LocalConfig.save()
                    val isVip: Int = userInfoEntity.isVip
                    AppConfig.getConfigPrefs().edit().putInt("user_vip", isVip).apply()

                    // 到期时间
                    val vipExpireTime: String = userInfoEntity.getVipExpireTime()
                    val goodsRegTime: String = userInfoEntity.regTime
                    val now: Long = System.currentTimeMillis()
                    // If either parse below fails, that value stays 0. A failed expiry parse gives
                    // 0, which is never above the registration time, so the flag stays false; a
                    // failed registration parse lets any parsed past expiry set it.
                    if (vipExpireTime.isNotEmpty() && goodsRegTime.isNotEmpty()) {
                        val sdf: SimpleDateFormat =
                            SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        var vipExpire: Long = 0
                        try {
                            vipExpire = sdf.parse(vipExpireTime).time
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        var goodsRegTimeLong: Long = 0
                        try {
                            goodsRegTimeLong = sdf.parse(userInfoEntity.regTime).time
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Reset first so a true left by an earlier call is cleared when the VIP is
                        // no longer expired.
                        LocalConfig.getConfig().hadOutVipTime = false
                        LocalConfig.save()
                        // Example: registration at T, expiry at T plus 30 days, and now later than
                        // that expiry, so the flag becomes true.
                        if (vipExpire > goodsRegTimeLong && now > vipExpire) {
                            LocalConfig.getConfig().hadOutVipTime = true
                            LocalConfig.save()
                        }

                        // The raw expiry string is stored even if it could not be parsed.
                        LocalConfig.getConfig().vipExpireTime = vipExpireTime
                        LocalConfig.save()
                    }

                    // Parsed again outside the block above, so it also runs when the strings are
                    // empty; a failure leaves 0.
                    var regTimeLong: Long = 0
                    try {
                        regTimeLong =
                            SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                .parse(userInfoEntity.regTime).time
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Seconds since registration. For example, 5400 seconds divided by 60 and by
                    // 60 logs 1 hour. The value is used only in this debug line.
                    val offset: Long = (now - regTimeLong) / 1000
                    ErrorReporter.debug("offset hour -> " + (offset / 60 / 60).toInt())

                    val hadNewUser: Boolean = userInfoEntity.isNewUser == 1
                    LocalConfig.getConfig().hadNewUser = hadNewUser
                    LocalConfig.save()

                    // On this one channel, server counts are applied only while hadCustomCountOpen
                    // is false, so a locally customised count is kept. Every other channel always
                    // overwrites the counts.
                    if (AppUtils.getChannel() == "moying") {
                        if (!LocalConfig.getConfig().hadCustomCountOpen) {
                            LocalConfig.setFreeNums(
                                userInfoEntity.loveKeyScriptFreeNum,
                                userInfoEntity.loveKeyChatFreeNum
                            )
                        }
                    } else {
                        LocalConfig.setFreeNums(
                            userInfoEntity.loveKeyScriptFreeNum,
                            userInfoEntity.loveKeyChatFreeNum
                        )
                    }

                    LocalConfig.getConfig().pikaSwitch = userInfoEntity.pikaSwitch
                    LocalConfig.save()
                    LocalConfig.getConfig().hadTips = userInfoEntity.istip == 1
                    LocalConfig.save()

                    // The default colour is written into the entity itself, so the HttpResult
                    // posted below carries it too.
                    if (TextUtils.isEmpty(userInfoEntity.payCloseColor)) {
                        userInfoEntity.payCloseColor = "#3E3B3B"
                    }
                    LocalConfig.getConfig().payCloseColor = userInfoEntity.payCloseColor
                    LocalConfig.save()
                    LocalConfig.getConfig().phoneNum = userInfoEntity.phoneNum
                    LocalConfig.save()
                } else {
                    LocalConfig.reportFailure(
                        "getuserinfo",
                        httpResult.msg,
                        "&code=0"
                    )
                }
                // Reached for both code 1 and failure codes.
                if (notifyLiveData) {
                    userInfoLiveData.postValue(httpResult)
                }
            }

            // Transport failures surface to observers only as null.
            override fun onFailed(errorMsg: String?) {
                if (notifyLiveData) {
                    userInfoLiveData.postValue(null)
                }
            }
        })
    }

    companion object {
        /**
         * The channel check runs before the stored flag is checked, so disallowed channels return
         * early whatever the flag holds; once the flag is true, no request is made.
         */
        @JvmOverloads
        @JvmStatic
        fun reportActiveUser() {
            ErrorReporter.debug("activeUserReport isMainPage = true")
            ErrorReporter.debug("activeUserReport channel = " + AppUtils.getChannel())

            val activeUserReport = AppConfig.getConfigPrefs()
                .getBoolean("active_user_report", false) // true - 已上报激活了

            if (!isAllowedChannel()) {
                ErrorReporter.debug("activeUserReport disagree active")
                return
            }
            ErrorReporter.debug("activeUserReport = $activeUserReport")

            if (activeUserReport) {
                return
            }

            // This flag is written on every attempt, before the request is sent and whatever its
            // outcome.
            AppConfig.getConfigPrefs().edit()
                .putBoolean("need_active_request", true).apply()
            ErrorReporter.debug("activeUserReport agree active")

            // 需要上报
            val okHttpClient: OkHttpClient = DataService.getOkHttpClient()
            // Parameters are built from the current activity and encrypted to a hex string, sent
            // as the single "param" field.
            val params = AttributionUtils.buildActiveParams(AppInitializer.getCurrentActivity())
            val encrypt = AttributionUtils.aesEncryptHex(params.toString())
            val body: FormBody = FormBody.Builder()
                .add("param", encrypt!!)
                .add("appCode", "keybord")
                .build()

            val request: Request = Request.Builder()
                .post(body)
                .url(ApiConstant.REGISTER_BASE_URL + ApiConstant.USER_ACTIVE_REPORT)
                .addHeader("Content-Type", "text/plain")
                .build()
            val call: Call = okHttpClient.newCall(request)
            // ActiveReportCallback handles the response.
            call.enqueue(ActiveReportCallback())
        }

        /**
         * 只有拿到渠道才能活跃上报
         */
        @JvmStatic
        fun isAllowedChannel(): Boolean {
            // Exact, case-sensitive comparison against five fixed names; any other value,
            // including null, returns false.
            val uChannel = AppUtils.getChannel()
            return uChannel == "vivo" ||
                    uChannel == "oppo" ||
                    uChannel == "huawei" ||
                    uChannel == "xiaomi" ||
                    uChannel == "honor"
        }

        @JvmStatic
        fun reportRemain() {
            val okHttpClient: OkHttpClient = DataService.getOkHttpClient()
            val params = AttributionUtils.buildActiveParams(AppInitializer.getCurrentActivity())
            val encrypt = AttributionUtils.aesEncryptHex(params.toString())
            val body: FormBody = FormBody.Builder()
                .add("param", encrypt!!)
                .add("appCode", "keybord")
                .build()

            val request: Request = Request.Builder()
                .post(body)
                .url(ApiConstant.REGISTER_BASE_URL + ApiConstant.NEW_R_REPORT)
                .addHeader("Content-Type", "text/plain")
                .build()
            val call: Call = okHttpClient.newCall(request)
            call.enqueue(object : Callback {
                // A failure is only logged; nothing is retried or stored.
                override fun onFailure(call: Call, e: IOException) {
                    ErrorReporter.logError("remain 失败")
                    e.printStackTrace()
                }

                @Throws(IOException::class)
                override fun onResponse(call: Call, response: Response) {
                }
            })
        }


    }
}
