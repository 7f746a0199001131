/*
 * Runnable queued on the main thread by AiEventDispatcher.showAiKeyboardVip. It reports funnel
 * steps for the entry type, resets and saves the layout refresh count, then shows and refreshes
 * the keyboard's VIP view.
 */
package app.ime.helper

import android.view.View
import com.fentedex.baselib.utils.AppConfig
import app.payment.PayPageEnterType
import com.fentedex.baselib.utils.FunnelReporter
import com.valmetia.imemodule.view.keyboard.InputView

internal class InputViewRefresher(
    private val behaveFrom: PayPageEnterType,
    private val inputView: InputView,
    private val showVip: Boolean
) : Runnable {
    override fun run() {
        // Steps are reported only while funnels are enabled, and only for the two entry types
        // checked here.
        if (AppConfig.isFunnelEnabled()) {
            if (behaveFrom == PayPageEnterType.Emotional_ENTER) {
                AiEventDispatcher.tracker.reportFunnelEvent(3, FunnelReporter.funnelId1781)
            }
            if (behaveFrom == PayPageEnterType.Keyboard_Free_ENTER) {
                AiEventDispatcher.tracker.reportFunnelEvent(6, FunnelReporter.funnelId1780)
            }
        }
        AppConfig.getInstance().refreshLayoutCount = 0
        AppConfig.saveState()
        inputView.aiKbVipPerm.behaveFrom = behaveFrom
        inputView.aiKbVipPerm.setVisibility(View.VISIBLE)
        inputView.aiKbVipPerm.refresh()
        // With showVip the banner is shown for 2000 ms; clearing delayHandler first means a
        // repeated call restarts the timer instead of an earlier hide firing early.
        if (showVip) {
            val aiKbVipPerm = inputView.aiKbVipPerm
            aiKbVipPerm.funnelReporter.reportFunnelEvent(5, FunnelReporter.funnelId1780)
            aiKbVipPerm.bannerView.visibility = View.VISIBLE
            aiKbVipPerm.requestLayout()
            aiKbVipPerm.delayHandler.removeCallbacksAndMessages(null)
            aiKbVipPerm.delayHandler.postDelayed({ aiKbVipPerm.bannerView.visibility = View.GONE }, 2000L)
        }
    }
}
