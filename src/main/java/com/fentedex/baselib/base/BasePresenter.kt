/*
 * Base presenter that runs RxJava work and raw OkHttp requests for a view. subscribe collects
 * subscriptions in one CompositeDisposable, so onManagerCancel or the owning screen's onDestroy
 * can end them together. getGoodsList posts an encoded form to the goods endpoint and stores
 * subscription price and on/off values in AppConfig. It then reports the list back through the
 * view callback. The companion sends an activated-user report at most until one succeeds, gated by
 * page and distribution channel, and marks success through SpUtils.
 */
package com.fentedex.baselib.base

import androidx.appcompat.app.ErrorReporter
import android.content.Context
import android.widget.Toast
import adapter.BaseView
import adapter.ResultObserver
import app.init.AppInitializer
import com.google.gson.reflect.TypeToken
import com.fentedex.baselib.entities.GoodsEntity
import com.fentedex.baselib.net.ApiConstant
import com.fentedex.baselib.net.Contact
import com.fentedex.baselib.net.DataService
import com.fentedex.baselib.utils.AppUtils
import com.fentedex.baselib.utils.AttributionUtils
import com.fentedex.baselib.utils.SpUtils
import com.fentedex.baselib.utils.AppConfig
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import json.GsonUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONObject

@Suppress("UNCHECKED_CAST")
open class BasePresenter(var view: BaseView?) {

    /**
     * Null until the first subscribe, and replaced there whenever the previous one was disposed.
     */
    var disposables: CompositeDisposable? = null

    /**
     * Each call adds its subscription to disposables, creating a new CompositeDisposable when none
     * is active. Work subscribes on the io scheduler, and results are observed on the main thread.
     */
    fun <T> subscribe(observable: Observable<T>, subscriber: ResultObserver<T?>?) {
        // A disposed CompositeDisposable disposes anything added to it at once, so a fresh one is
        // needed after onManagerCancel before new work can run.
        if (disposables == null || disposables!!.isDisposed) disposables = CompositeDisposable()
        observable.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposables?.add(it) }
            .subscribeWith(subscriber)
    }

    /**
     * Disposes the running subscriptions; called when the owning screen goes away.
     */
    fun onManagerCancel() {
        disposables?.dispose()
    }

    open fun getGoodsList(view: Contact.GoodsListDataView) {
        val context = AppInitializer.application.applicationContext
        // With no network, the view's loading is hidden and no request is made, so onGoodsResult
        // is not called.
        if (!AppUtils.isNetworkAvailable(context)) {//没网络，直接拦截
            Toast.makeText(context, "无法连接到网络", Toast.LENGTH_SHORT).show()
            view.hideLoading()
            return
        }

        val okHttpClient: OkHttpClient = DataService.okHttpClient
        val encJson = AttributionUtils.encodeCommonInfo(context)

        var formBodyBuilder = FormBody.Builder()
            .add("appCode", "keybord")
            .add("isPassAudit", "1")
        // encJson!! throws NullPointerException when encoding returns null, before any request is
        // sent.
        formBodyBuilder = formBodyBuilder
            .add("param", encJson!!)
            .add("addSub", "1")
            .add("v","2")

        val request = Request.Builder()
            .post(formBodyBuilder.build())
            .addHeader("User-Agent", DataService.userAgent)
            .url(ApiConstant.BASE_URL + ApiConstant.GOODS_LIST)
            .build()

        // enqueue runs the call on OkHttp's dispatcher threads, so both callbacks, and the view
        // methods they call, run off the main thread. A call cancelled by onDestroy's cancelAll
        // ends in onFailure.
        okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // A transport failure reaches the view as a null list, with enablePay true and
                // code 0, the same shape as a server-side code 0.
                view.onGoodsResult(null, true, e.message,0)
                AppConfig.reportNetError("listgoods", e.message)
            }

            override fun onResponse(call: Call, response: Response) {
                val body = response.body!!
                // string() reads the whole body into memory and closes it.
                val json = body.string()
                ErrorReporter.debug("testdev " + "applu " + "获取商品列表 json => $json")
                try {
                    val jsonObject = JSONObject(json)
                    val msg =jsonObject.optString("msg")
                    val code =jsonObject.optInt("code")
                    // A server code of 0 means failure: the view gets a null list and the server
                    // message, and the error is reported.
                    if (code == 0){
                        view.onGoodsResult(null, true, msg,code)
                        AppConfig.reportApiError("listgoods",msg,"&code=0")
                        return
                    }
                    //解析result
                    val result =jsonObject.optString("result")
                    // Parsed from the result string. A missing or malformed value throws and lands
                    // in the catch.
                    val goodsList = GsonUtils().fromJson<List<GoodsEntity>>(result,object : TypeToken<List<GoodsEntity?>?>() {}.type) as List<GoodsEntity>
                    //是否开启支付
                    val enablePay = goodsList[0].xvPayOnOff == 1
                    //缓存
                    val appConfig = AppConfig.getConfig()
                    // subOnOff is cleared and saved first, so a list without an agreement item
                    // leaves it off. Example: items with isAgreement 0, 1, 1 store the second
                    // item's price and oPrice and set subOnOff true, and break skips the third.
                    appConfig.subOnOff = false
                    AppConfig.saveConfig()
                    for (goods in goodsList) {
                        if ((goods.isAgreement == 1)) {
                            val appConfig = AppConfig.getConfig()
                            appConfig.subGoodsPrice = goods.price
                            appConfig.subOGoodsPrice = goods.oPrice
                            appConfig.subOnOff = true
                            AppConfig.saveConfig()
                            break
                        }
                    }
                    view.onGoodsResult(goodsList, enablePay, msg,code)
                } catch (e: Exception) {
                    // A parse failure is only printed and reported; no view callback follows.
                    e.printStackTrace()
                    AppConfig.reportApiError("listgoods",e.message,"&error=try")
                }
            }
        })
    }

    companion object {

        /**
         * 上报激活用户
         */
        @JvmStatic
        fun reportActiveUser(context: Context, isMainPage: Boolean) {
            ErrorReporter.debug("activeUserReport_vip isMainPage = $isMainPage")
            ErrorReporter.debug("activeUserReport_vip channel = " + AppUtils.getChannel())

            SpUtils.getInstance()
            val hasActivated =
                SpUtils.getSp().getBoolean("active_user_report", false)
            val isNotSpecialVendor = !isSpecialVendor()

            // Proceeds only when isMainPage equals isSpecialVendor(): a special channel reports
            // from the main page, any other channel from elsewhere. Example: a special channel
            // with isMainPage false returns here.
            if ((!isMainPage && isSpecialVendor()) || (isMainPage && isNotSpecialVendor)) {
                ErrorReporter.debug("activeUserReport disagree active")
                return
            }

            // Once active_user_report is stored as true, nothing more is sent.
            if (hasActivated) {
                return
            }

            // Set before the request, so it stays true even when the call fails.
            SpUtils.getSp().edit().putBoolean("need_active_request", true).apply()

            ErrorReporter.debug("activeUserReport agree active")

            val okHttpClient: OkHttpClient = DataService.okHttpClient
            val paramJson = AttributionUtils.buildActiveParams(context)
            // param!! throws NullPointerException when encryption returns null.
            val param = AttributionUtils.aesEncryptHex(paramJson.toString())

            var formBodyBuilder: FormBody.Builder = FormBody.Builder()
                .add("param", param!!)
            formBodyBuilder = formBodyBuilder
                .add("appCode", "keybord")


            val formBody: RequestBody = formBodyBuilder.build()

            val request: Request = Request.Builder()
                .post(formBody)
                .url(ApiConstant.REGISTER_BASE_URL + ApiConstant.USER_ACTIVE_REPORT)
                .addHeader("Content-Type", "text/plain")
                .build()

            okHttpClient.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    ErrorReporter.logError("activeUserReport 激活失败")
                    e.printStackTrace()
                    AppConfig.reportNetError("activate", e.message)
                }

                override fun onResponse(call: Call, response: Response) {
                    val body: ResponseBody = response.body!!
                    val json: String = body.string()
                    try {
                        val jsonObject = JSONObject(json)
                        // The default of 0 means a missing code counts as failure; only code 1 is
                        // success.
                        val code = jsonObject.optInt("code", 0)
                        val msg = jsonObject.optString("msg", "")
                        if (code == 1) {
                            // Only a code-1 reply is marked; every other code and any transport
                            // failure skip the mark.
                            SpUtils.markActiveUserReported()
                            ErrorReporter.debug("activeUserReport 激活成功 msg -> $json")
                        } else {
                            AppConfig.reportApiError("activate", msg, "&code=0")
                            ErrorReporter.debug("activeUserReport 激活失败 msg -> $json")
                        }
                    } catch (e: Exception) {
                        // Malformed JSON is logged only, and nothing is marked.
                        ErrorReporter.logError(e.message)
                    }
                }
            })
        }

        @JvmStatic
        fun isSpecialVendor(): Boolean {
            // Exact, case-sensitive comparison against five fixed channel names; any other channel
            // is not special.
            val channel: String = AppUtils.getChannel()

            return channel == "vivo" || channel == "oppo" || channel == "huawei" ||
                channel == "xiaomi" || channel == "honor"
        }
    }

}
