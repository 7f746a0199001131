package com.fentedex.keybordspeakerforlove.ui

import androidx.appcompat.app.ErrorReporter
import app.drawing.StrokeRenderer
import com.valmetia.imemodule.view.CandidatesBar
import com.valmetia.imemodule.view.keyboard.container.AiKbReplyHelperContainerV3

/**
 * caseId picks the action and what target is cast to; any value other than 0, 1 or 2 expects an
 * AiKbReplyHelperContainerV3.
 */
class RedrawTask(val caseId: Int, val target: Any) : Runnable {
    override fun run() {
        when (caseId) {
            0 -> {
                val fragment = target as RenewalFragment
                fragment.binding.autoRenewText.setText("取消自动续费")
                // 0 is View.VISIBLE and 8 is View.GONE.
                fragment.binding.autoRenewLayout.setVisibility(0)
                fragment.binding.subscribeLayout.setVisibility(8)
                fragment.binding.purchaseButton.setVisibility(8)
            }

            1 -> {
                val renderer = target as StrokeRenderer
                // Clears only while replaying and after more than 1000 ms since lastTime.
                if (renderer.isReplaying && System.currentTimeMillis() - renderer.lastTime > 1000L) {
                    ErrorReporter.log("重置笔迹到空白 clear ")
                    val strokes = renderer.strokes!!
                    strokes.paths.clear()
                }
                // Checks again every 100 ms
                renderer.redrawHandler.sendEmptyMessageDelayed(0, 100L)
            }

            2 -> {
                val bar = target as CandidatesBar
                val adapter = bar.mCandidatesAdapter
                // Each adapter serves as its own lock.
                synchronized(adapter) {
                    bar.mCandidatesAdapter.f()
                }
                synchronized(bar.mCandidatesMenuAdapter) {
                    bar.mCandidatesMenuAdapter.f()
                }
            }

            else -> {
                val container = target as AiKbReplyHelperContainerV3
                container.controller.refresh()
                // Removing the pending hide first restarts the 3500 ms countdown, so only one hide
                // is queued.
                container.handler.removeCallbacks(container.hideRunnable)
                container.handler.postDelayed(container.hideRunnable, 3500L)
            }
        }
    }
}
