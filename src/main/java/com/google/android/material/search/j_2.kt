/*
 * Runnable that dispatches one of six deferred actions by kind against target. target must have
 * the type that kind expects, otherwise run throws ClassCastException.
 */
package com.google.android.material.search

import android.animation.ValueAnimator
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.fentedex.baselib.utils.ViewAnimator
import com.fentedex.keybordspeakerforlove.ui.SecondGuideActivity
import com.fentedex.keybordspeakerforlove.ui.guide.BirthdayGuideFragment
import com.fentedex.keybordspeakerforlove.ui.guide.PrinterHideListener
import com.valmetia.imemodule.view.keyboard.InputView
import com.valmetia.imemodule.view.keyboard.container.AiKbZenveTroContainerV2
import com.yy.mobile.rollingtextview.RollingTextView

class j_2(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val s = target as SearchView
                // The accessibility event is sent only when the focus request succeeds.
                if (s.j.requestFocus())
                    s.j.sendAccessibilityEvent(8)
                val focusView = s.j
                // When z is set and the view has an insets controller, the keyboard is shown
                // through it and the method returns. Otherwise it falls back to
                // InputMethodManager, and the !! throws if that service is missing.
                if (s.z) {
                    val controller = ViewCompat.getWindowInsetsController(focusView)
                    if (controller != null) {
                        controller.show(WindowInsetsCompat.Type.ime())
                        return
                    }
                }
                val context = focusView.context
                (ContextCompat.getSystemService(context, InputMethodManager::class.java)!!)
                    .showSoftInput(focusView, 1)
            }

            // The toast uses the callback's outer activity as its context.
            1 -> Toast.makeText((target as SecondGuideActivity.BackPressCallback).outer, "再按一次退出", Toast.LENGTH_SHORT).show()
            2 -> {
                val f = target as BirthdayGuideFragment
                val defaultFlag = BirthdayGuideFragment.DEFAULT_FLAG
                val animator = ViewAnimator()
                animator.initAlpha(f.guideView)
                // The ViewAnimator targets printerLayout, and PrinterHideListener(f) is attached
                // before startAnimation(0) begins it.
                animator.view = f.binding.printerLayout
                animator.alpha(200, 1f, 0f)
                animator.listener = PrinterHideListener(f)
                animator.startAnimation(0)
            }

            3 -> {
                val s = target as InputView
                s.refreshView()
            }

            4 -> AiKbZenveTroContainerV2.showReplyMode(target as AiKbZenveTroContainerV2)
            else -> RollingTextView.a(target as ValueAnimator)
        }
    }
}
