/*
 * Runnable that performs one of four deferred UI actions, chosen by kind and applied to target.
 * target must have the type its kind expects, or run throws ClassCastException.
 */
package com.google.android.material.checkbox

import android.view.View
import androidx.activity.b_2
import com.fentedex.baselib.base.BaseBindVmActivity
import com.fentedex.keybordspeakerforlove.ui.ChatPage
import com.valmetia.imemodule.view.keyboard.container.AiKbZenveTroContainerV2
import com.valmetia.imemodule.view.keyboard.container.PrologueContentObserver
import com.fentedex.baselib.utils.AppConfig

class a_2(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                val activity = target as BaseBindVmActivity
                BaseBindVmActivity.INITIAL_VALUE
                activity.loadingView.f()
            }

            2 -> {
                // Reads the chat input layout's current height, logs it and caches it in
                // AppConfig.inputHeight.
                val h = (target as ChatPage.InputLayoutListener).outer.inputLayout.height
                b_2.d("聊天页面获取到的 回调 输入框高度 = ", h)
                AppConfig.inputHeight = h
            }

            3 -> {
                // Hides the step, error, print and expand views and shows the loading mask and
                // scanner.
                val container = target as AiKbZenveTroContainerV2
                container.stepLayout.visibility = View.GONE
                container.illegalLayout.visibility = View.GONE
                container.invalidLayout.visibility = View.GONE
                container.systemErrorLayout.visibility = View.GONE
                container.printView.visibility = View.GONE
                container.expandView.visibility = View.GONE
                container.loadMaskView.visibility = View.VISIBLE
                container.scannerLayout.visibility = View.VISIBLE
            }

            else -> (target as PrologueContentObserver).container.controller.refresh()
        }
    }
}
