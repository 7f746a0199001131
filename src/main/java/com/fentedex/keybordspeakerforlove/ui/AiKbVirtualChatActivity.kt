/*
 * Hosts the virtual chat screen: it inflates a frame, puts VirtualChatFragment2 in it, creates
 * AiKbVirtualChatViewModel and registers that view model in ViewModelRegistry under this
 * activity's class, so AiKeyboardChangeActivity can look it up later. Touch-down points and Enter
 * key releases are passed on to the view model, and Enter only reaches it after the login and
 * permission checks. On start it opens AiKeyboardChangeActivity unless the app's keyboard is both
 * enabled and the default. Back always ends the screen with RESULT_OK.
 */
package com.fentedex.keybordspeakerforlove.ui

import android.os.Bundle
import android.os.PersistableBundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.ErrorReporter
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.FrameBinding
import chatmode.ChatModeState
import com.fentedex.baselib.base.BaseBindVmActivity
import com.fentedex.baselib.utils.AppUtils
import com.fentedex.baselib.utils.FuncUsePermUtil
import com.fentedex.baselib.utils.StatusBarUtils
import com.fentedex.keybordspeakerforlove.vm.AiKbVirtualChatViewModel
import com.valmetia.imemodule.mgr.InputMethodHelper
import com.fentedex.baselib.utils.AppConfig
import app.core.ViewModelRegistry
import factory.ViewModelFactory
import app.payment.GuideTriggerType

class AiKbVirtualChatActivity : BaseBindVmActivity() {

    lateinit var binding: FrameBinding
    lateinit var viewModel: AiKbVirtualChatViewModel

    override fun createContentView(): View {
        binding = FrameBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        StatusBarUtils.setStatusBarStyle(this, 0, false)

        showFragment(supportFragmentManager, VirtualChatFragment2::class.java, binding.frameLayout.id)
        viewModel = ViewModelProvider(this, ViewModelFactory())[AiKbVirtualChatViewModel::class.java]
        // Registering under this activity's class is what lets
        // AiKeyboardChangeActivity.releaseResources find this same instance and ask it to show its
        // guide.
        ViewModelRegistry.getInstance().put(AiKbVirtualChatActivity::class.java, viewModel)

        // Back finishes with RESULT_OK rather than the default behaviour, so the caller always
        // gets a success result from this screen.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                ErrorReporter.log("==== onBackPressed 回调 ====")
                setResult(RESULT_OK)
                finish()
            }
        })
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only the press-down point is reported, cut from float to whole pixels (x 120.7 becomes
        // 120); the event itself still goes on unchanged.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            viewModel.reportPosition(ev.x.toInt(), ev.y.toInt())
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        ErrorReporter.log("按下并抬起 键盘按键 keyCode = " + keyCode)
        // Enter is consumed in every case, so it never reaches the default handling; it only asks
        // for a reply in reply or chat mode.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            ErrorReporter.log("按下并抬起 Enter回车 键")
            if (ChatModeState.isReplyMode() || ChatModeState.isChatMode()) {
                // If a login screen is opened, the key is consumed and no reply is requested.
                if (AppUtils.jumpLoginIfNeeded()) {
                    return true
                }

                if (AppConfig.current().hadFuncUsePerm) {
                    viewModel.setReplyItem(GuideTriggerType.InputEvent)
                } else {
                    // Without the cached permission, the reply is requested from the check's
                    // callback, or directly when the check returns false.
                    val result = FuncUsePermUtil.checkFuncUsePerm {
                        viewModel.setReplyItem(GuideTriggerType.InputEvent)
                    }

                    if (!result) {
                        viewModel.setReplyItem(GuideTriggerType.InputEvent)
                    }
                }

                return true
            }
            return true
        }

        return super.onKeyUp(keyCode, event)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onRestoreInstanceState(savedInstanceState, persistentState)
        showFragment(supportFragmentManager, VirtualChatFragment2::class.java, binding.frameLayout.id)
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle?) {
        super.onSaveInstanceState(outState, outPersistentState)
    }

    override fun initViews() {
        val inputMethodHelper = InputMethodHelper.getInstance(this)
        val enableImeListStatus = InputMethodHelper.isImeEnabled(this)
        val defaultImeCurrentStatus = inputMethodHelper.isDefaultImeSelected()
        // Either condition alone is enough to open the guide: the keyboard must be both enabled in
        // system settings and the current default.
        if (!enableImeListStatus || !defaultImeCurrentStatus) {
            AiKeyboardChangeActivity.launch(this)
        }
    }

    override fun releaseResources() {}
}
