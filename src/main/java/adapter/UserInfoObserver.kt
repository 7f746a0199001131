/*
 * Handles the user-info response. On success it casts the payload to HttpResult<UserInfoEntity>,
 * and when code is 1 it copies VIP, refund, contact, switch, tip, color and phone fields into
 * shared preferences and AppConfig, saving after each change. Any other code is reported as an
 * event instead. Whenever the result body is non-null, the optional view receives the result,
 * message and code. A failure sends the view null data with code 0 and reports the message.
 */
package adapter

import android.text.TextUtils
import com.fentedex.baselib.entities.UserInfoEntity
import com.fentedex.baselib.net.Contact
import com.fentedex.baselib.net.HttpResult
import com.fentedex.baselib.utils.AppConfig
import com.fentedex.baselib.utils.SpUtils
import json.GsonUtils
import java.text.SimpleDateFormat

class UserInfoObserver(private val userInfoView: Contact.UserInfoDataView?) :
    ResultObserver<Any?>(userInfoView) {

    override fun onSuccess(o: Any?) {
        val result = o as HttpResult<UserInfoEntity>
        "devmeng result -> $result".Logd()
        "devmeng result.result -> ${result.result}".Logd()
        "devmeng getUserInfo callback json -> ${GsonUtils().toJson(result)}".Logd()
        // A null body skips both storage and the view callback.
        if (result.result != null) {

            if (result.code == 1) {

                val vipType = result.result!!.vipType
                //保存用户的会员类型
                SpUtils.getConfigPrefs().edit().putInt("SP_KEY_USER_VIP_TYPE",vipType).apply()
                val offRefund = result.result!!.offRefund
                AppConfig.getConfig().offRefund = offRefund
                AppConfig.save()

                val kfLink = result.result!!.kfLink
                AppConfig.getConfig().kfLink = kfLink
                AppConfig.save()

                val isVip = result.result!!.isVip
                //保存用户是否还是会员
                SpUtils.getConfigPrefs().edit().putInt("user_vip",isVip).apply()
                var vipTime = 0L
                var tempTime = 0L
                var regTime = 0L
                val vipExpireTime = result.result!!.vipExpireTime
                val regTimeString = result.result!!.regTime
                val now = System.currentTimeMillis()
                // The expiry flag is only recomputed when both time strings are non-empty;
                // otherwise its stored value stays as it was.
                if (vipExpireTime.isNotEmpty() && regTimeString.isNotEmpty()) {
                    val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    try {
                        val date = format.parse(vipExpireTime)
                        vipTime = date.time
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val regTimeStringTemp = result.result!!.regTime
                    val formatTemp = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    try {
                        val date = formatTemp.parse(regTimeStringTemp)
                        tempTime = date.time
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    //保存用户是否移除会员时间
                    AppConfig.getConfig().hadOutVipTime = false
                    AppConfig.save()
                    // A time that fails to parse stays 0. Example: registration parses to 1000 ms,
                    // expiry to 5000 ms and now is 6000 ms, which gives true. An expiry at or
                    // before registration never sets the flag.
                    if (vipTime > tempTime && now > vipTime) {
                        //保存用户是否移除会员时间
                        AppConfig.getConfig().hadOutVipTime = true
                        AppConfig.save()
                    }
                }

                val regTimeStringTemp1 = result.result!!.regTime
                val formatTemp = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                try {
                    val date = formatTemp.parse(regTimeStringTemp1)
                    regTime = date.time
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Computes seconds and then whole hours since registration, used only for the log.
                // For example, 7,200,000 ms elapsed gives 7200 s and 2 hours. If parsing fails,
                // regTime stays 0, so the count runs from the epoch.
                val offset = (now - regTime) / 1000
                val offset_hour = (offset / 60 / 60).toInt()
                "offset hour -> $offset_hour".Logd()

                val pikaSwitch = result.result!!.pikaSwitch
                AppConfig.getConfig().pikaSwitch = pikaSwitch
                AppConfig.save()


                val istip = result.result!!.istip
                AppConfig.getConfig().hadTips = istip == 1
                AppConfig.save()

                // The default is written back into result.result, so the view callback below also
                // sees the filled-in color.
                if (TextUtils.isEmpty(result.result!!.payCloseColor)) {
                    result.result!!.payCloseColor = "#3E3B3B"
                }
                val payCloseColor = result.result!!.payCloseColor
                //保存支付关闭颜色
                AppConfig.getConfig().payCloseColor = payCloseColor
                AppConfig.save()

                val phoneNum = result.result!!.phoneNum
                //保存手机号
                AppConfig.getConfig().phoneNum = phoneNum
                AppConfig.save()
            } else {
                AppConfig.reportEventWithQuery("getuserinfo", result.msg,"&code=0")
            }


            if (userInfoView != null) {
                // Called for code 1 and for other codes alike, after any storage.
                userInfoView.onUserInfoResult(result.result, result.msg, result.code)
            }
        }
    }

    override fun onFailure(message: String?) {
        if (userInfoView != null) {
            // A failure reaches the view as null data, the error message and code 0.
            userInfoView.onUserInfoResult(null, message,0)
        }
        AppConfig.reportEvent("getuserinfo", message)
    }
}
