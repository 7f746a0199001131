/*
 * Runs the login entry screen. initData wires four buttons to onClick, creates and registers the
 * WeChat API in the shared WXApiHolder, and binds observers to the user-info view model, the
 * WeChat login view model and the holder's login-code event. WeChat login needs the agreement
 * checkbox to be ticked already or confirmed in a dialog. Phone login opens a popup that reports
 * back to this activity as its listener. Whether the agreement was accepted earlier decides
 * whether the close button shows and what back does.
 */
package com.fentedex.keybordspeakerforlove.ui

import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.ErrorReporter
import androidx.lifecycle.ViewModelProvider
import com.fentedex.baselib.base.BaseBindActivity
import com.fentedex.baselib.base.BasePresenter
import com.fentedex.baselib.utils.ActivityExitHelper
import com.fentedex.baselib.utils.DialogUtil
import com.fentedex.baselib.utils.LinkTextBuilder
import com.fentedex.baselib.viewmodel.AiKbUserInfoViewModel
import com.fentedex.keybordspeakerforlove.R
import com.fentedex.keybordspeakerforlove.pop.PopPhoneLogin
import com.fentedex.keybordspeakerforlove.vm.WxLoginViewModel
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.ui.binding.LoginFirstBinding
import contract.StartForResultContract
import click.ClickDebouncer
import hc.WXApiHolder
import com.fentedex.baselib.utils.AppConfig
import factory.ViewModelFactory

class LoginFirstActivity : BaseBindActivity<BasePresenter>(), PopPhoneLogin.OnLoginRequestListener {
    companion object{
        @JvmField val instanceCounter = 0
    }

    lateinit var binding: LoginFirstBinding
    override fun createPresenter(): BasePresenter = BasePresenter(this)
    override fun createContentView(): View {
        binding = LoginFirstBinding.inflate(layoutInflater)
        return binding.root
    }

    lateinit var agreementText: TextView
    lateinit var viewModel: WxLoginViewModel
    lateinit var userInfoViewModel: AiKbUserInfoViewModel
    lateinit var loginLauncher: ActivityResultLauncher<Intent>

    override fun initData() {
        window.statusBarColor = getColor(R.color.status_bar_color)
        window.navigationBarColor = getColor(R.color.status_bar_color)

        agreementText = binding.agreementText
        binding.closeButton.setOnClickListener(this)
        binding.keyboardButton.setOnClickListener(this)
        binding.wechatLoginButton.setOnClickListener(this)
        binding.phoneLoginButton.setOnClickListener(this)

        // Created and registered during setup, so the holder already has an API instance by the
        // time any login button can be clicked.
        WXApiHolder.api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
        WXApiHolder.api.registerApp("YOUR_WECHAT_APP_ID")

        val factory = ViewModelFactory()
        val viewModelProvider = ViewModelProvider(this, factory)
        userInfoViewModel = viewModelProvider.get(AiKbUserInfoViewModel::class.java)
        viewModel = viewModelProvider.get(WxLoginViewModel::class.java)
        // Each observer gets this activity as its lifecycle owner, so results are delivered only
        // within this screen's lifecycle.
        userInfoViewModel.userInfoLiveData.observe(this, LoginUserInfoObserver(this))
        viewModel.wxLoginResult.observe(this, WxLoginDataObserver(this))
        WXApiHolder.loginCodeEvent.observe(this, WxLoginCodeObserver(this))

        // Registration has to happen before the activity is started, which is why it sits in
        // initData. Whatever result the launched screen returns, this screen simply finishes.
        loginLauncher = registerForActivityResult(StartForResultContract()) {
            finish()
        }
        // A user who already accepted the agreement gets no close button, so back is the only way
        // out, and back then closes all activities.
        if(AppConfig.isAgreed()) binding.closeButton.visibility = View.GONE

        agreementText.highlightColor = getColor(R.color.highlight_color)
        // The builder works on the text already set in the layout. It turns the two bracketed
        // titles into links in the blue colour, and the highlightColor set above is used when a
        // link is tapped.
        val str = agreementText.text.toString()
        LinkTextBuilder().apply {  // 通过 apply 直接链式调用
            context = this@LoginFirstActivity
            setSourceText(str)
            targetView = agreementText
            firstKeyword = "《用户协议》"
            secondKeyword = "《隐私政策》"
            setLinkSpans("https://policy.example/AiUserAgreement?a=keybord", "https://policy.example/privacyAgreement?a=keybord&t=5")
            setKeywordColor(getColor(R.color.blue))
            render()
        }
        onBackPressedDispatcher.addCallback(object :OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                ErrorReporter.debug("dev handleOnBackPressed")
                // After acceptance, back closes every activity through ActivityExitHelper. Before
                // acceptance, only this screen is closed.
                if(AppConfig.isAgreed()){
                    ErrorReporter.debug("dev handleOnBackPressed_2")
                    ActivityExitHelper.finishAllActivities()
                }else{
                    finish()
                }
            }
        })
    }

    override fun initViews() {}

    override fun onClick(v: View) {
        // Taps that the debouncer marks as too fast are dropped after the base handler runs, so a
        // quick double tap cannot start two logins or open two popups.
        super.onClick(v)
        // 防止快速点击
        if (ClickDebouncer.isFastClick(v)) {
            return
        }
        if(v == binding.closeButton){
            finish()
        }else if(v == binding.keyboardButton){
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS)
        }else if(v == binding.wechatLoginButton){
            if(!binding.checkBox.isChecked){
                // If the box is not ticked, the user is asked first. Confirming starts the login
                // and ticks the box; declining leaves it unticked and starts nothing.
                DialogUtil.confirm(this, object : DialogUtil.ConfirmCallback {
                    override fun onResult(confirm: Boolean) {
                        if(confirm){
                            WXApiHolder.login(this@LoginFirstActivity)
                        }
                        binding.checkBox.setChecked(confirm)
                    }
                })
                // Returns here so the unconditional login call below is not made while the dialog
                // is open.
                return
            }
            WXApiHolder.login(this)
        }else if(v == binding.phoneLoginButton){
            // This activity serves as both the context and the login listener for the popup.
            PopPhoneLogin(this, this).showPopupWindow()
        }
    }

    override fun releaseResources() {}

}
