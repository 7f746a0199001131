/*
 * Fills the renewal screen once its data is ready. It swaps the error and loading views for the
 * content view, shows the auto-renew state, and picks a follow-up step from subscription and
 * refund status. It then writes the expiry date, days left, keep count and saved amount.
 * offsetMinutes goes to the date formatter and is subtracted from the parsed expiry before days
 * are counted.
 */
package com.fentedex.keybordspeakerforlove.ui

import androidx.appcompat.app.ErrorReporter
import android.text.TextUtils
import android.view.View
import com.fentedex.baselib.utils.DateUtils
import com.fentedex.keybordspeakerforlove.R
import com.fentedex.keybordspeakerforlove.DeferredTask

class VipStatusRunnable(val fragment: RenewalFragment, val expireTime: String?, val offsetMinutes: Int, val amount: Float, val bonus: Float) : Runnable {
    override fun run() {
        val host = fragment
        val vipExpireTime = expireTime
        val minutes = offsetMinutes
        val keepCount = amount
        val savedAmount = bonus
        host.binding.errorView.visibility = View.GONE
        host.binding.loadingView.visibility = View.GONE
        host.binding.contentView.visibility = View.VISIBLE
        host.binding.autoRenewText.text = host.getString(R.string.ai_kb_auto_renew, if (host.isSubscribed) "已开启" else "已关闭")
        // Only one follow-up runs: RedrawTask(0) when subscribed, DeferredTask(1) when a refund is
        // possible, otherwise onRenewalSucceeded is called directly.
        if (host.isSubscribed) {
            host.fragmentActivity.runOnUiThread(RedrawTask(0, host))
        } else if (host.canRefund) {
            // Refund mode: the forever-VIP price for the refund offer comes with the goods list.
            host.fragmentActivity.runOnUiThread(DeferredTask(1, host))
        } else {
            host.onRenewalSucceeded()
        }
        // A null or empty expiry hides both the date line and the days-left line.
        if (TextUtils.isEmpty(vipExpireTime)) {
            host.binding.expireTimeText.visibility = View.GONE
            host.binding.daysLeftText.visibility = View.GONE
        } else {
            val s = DateUtils.formatExpireTime(minutes, vipExpireTime!!, "yyyy年MM月dd日")
            // The minute offset becomes milliseconds; e.g. 480 minutes removes 28,800,000 ms from
            // the parsed expiry.
            val l = DateUtils.parseTimeMillis(vipExpireTime, "yyyy-MM-dd HH:mm:ss") - minutes * 60 * 1000
            val currentTimeMillis = System.currentTimeMillis()
            var s2 = "0"
            if (l > currentTimeMillis) {
                // 剩余天数向上取整
                val l1 = (l - currentTimeMillis) / 1000
                val l2: Long = 60
                // Whole days are truncated and then 1 is added; e.g. 36 hours left gives 129600 s
                // / 3600 / 24 = 1, plus 1 = 2, while exactly 48 hours gives 3.
                val l3 = l1 / l2 / l2 / 24 + 1
                ErrorReporter.logError("格式化时间到 天：" + l3 + " 天")
                s2 = l3.toString()
            }
            val s3 = if (s2.toInt() < 0) "0" else s2
            host.binding.expireTimeText.text = host.getString(R.string.ai_kb_exp_time, s)
            host.binding.daysLeftText.text = host.getString(R.string.ai_kb_time_left, s3)
        }
        // Both values are Floats formatted with toString, so 3 is shown as 3.0.
        host.binding.keepCountText.text = host.getString(R.string.ai_kb_keep_count, keepCount.toString())
        host.binding.savedAmountText.text = host.getString(R.string.ai_kb_saved_amt, savedAmount.toString())
    }
}
