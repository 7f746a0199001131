/*
 * Runs one of several UI refresh actions chosen by caseId, casting target to the type that case
 * expects. Case 0 sets the renewal fragment's action button text, case 1 clears the renderer's
 * strokes when replay has been idle and posts message 0 to its handler, and case 2 refreshes both
 * candidate adapters.
 */
package com.fentedex.keybordspeakerforlove.ui

import androidx.appcompat.app.ErrorReporter
import app.drawing.StrokeRenderer
import com.valmetia.imemodule.view.CandidatesBar
import com.valmetia.imemodule.view.keyboard.container.AiKbReplyHelperContainerV3

/**
 * target must match the type its caseId case casts to, or run throws ClassCastException.
 */
class RedrawTask(val caseId: Int, val target: Any) : Runnable {
    override fun run() {
        when (caseId) {
            0 -> {
                val fragment = target as RenewalFragment
                fragment.binding.actionButton.setText("取消自动续费")
            }

            1 -> {
                val renderer = target as StrokeRenderer
                // Clears only while replaying and after more than 1000 ms since the last interaction.
                if (renderer.isLaunchedAtReplaying && System.currentTimeMillis() - renderer.lastInteractionTimeMillis > 1000L) {
                    ErrorReporter.log("重置笔迹到空白 clear ")
                    val strokes = renderer.paths
                    // Empties the list in place, so the renderer keeps the same paths object and
                    // loses only its contents.
                    strokes.paths.clear()
                }
                // Checks again every 100 ms
                renderer.redrawHandler.sendEmptyMessageDelayed(0, 100L)
            }

            2 -> {
                val bar = target as CandidatesBar
                val adapter = bar.mCandidatesAdapter
                // Each adapter is notified while holding its own monitor, so other code
                // synchronizing on the same adapter cannot run alongside the refresh.
                synchronized(adapter) {
                    bar.mCandidatesAdapter.notifyDataSetChanged()
                }
                synchronized(bar.mCandidatesMenuAdapter) {
                    bar.mCandidatesMenuAdapter.notifyDataSetChanged()
                }
            }

            else -> {
                val container = target as AiKbReplyHelperContainerV3
            }
        }
    }
}
