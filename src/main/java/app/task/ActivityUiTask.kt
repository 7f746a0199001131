/*
 * Runnable that chooses an action by the integer type and casts target to the class that action
 * needs, so a type paired with the wrong target fails with ClassCastException when run. For an
 * AttributionInitCallback target it ends the activity's loading state and may then move on to the
 * next page.
 */
package app.task

import android.view.View
import com.fentedex.keybordspeakerforlove.AttributionInitCallback
import com.fentedex.keybordspeakerforlove.ui.PayCloseClickListener
import com.fentedex.keybordspeakerforlove.ui.VipPayActivity
import com.valmetia.imemodule.view.keyboard.container.AiKbReplyHelperContainerV3
import com.fentedex.baselib.utils.AppConfig

// type: 0=TransactionListenerAdapter（实现已被裁剪，直接抛出）, 1=GuideActivity 关闭加载, 2=VipPayActivity 显示未支付提示,
//       其余=AiKbReplyHelperContainerV3 显隐切换
class ActivityUiTask(val type: Int, val target: Any) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                target as TransactionListenerAdapter
                throw NullPointerException()
            }
            1 -> {
                val callback = target as AttributionInitCallback
                //关闭加载
                callback.activity.hideLoading()
                // The next page opens only while AppConfig.isReady() returns false; once it is
                // ready, this branch only hides the loading.
                if ( !AppConfig.isReady()){
                    callback.activity.openNextPage()//打开下页
                }
            }
            2 -> {
                val vipInit = (target as VipPayActivity)
            }
            else ->{
                (target as AiKbReplyHelperContainerV3).apply {
                }
            }
        }
    }
}
