/*
 * User center screen. createLayout inflates the layout, looks up seven required views and wraps
 * them in UserCenterBinding, throwing if any is missing. initViews then copies widgets from that
 * binding into fields, gets the UserProfileViewModel and subscribes four observers to its
 * LiveData. User info is requested again on every resume and whenever the fragment becomes
 * visible. updateVipStatus and refreshLoginState redraw the membership and login areas from
 * AppConfig and the userInfo field.
 */
package com.fentedex.keybordspeakerforlove.ui

import androidx.appcompat.app.ErrorReporter
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import com.fentedex.baselib.utils.AppConfig
import app.core.ViewModelRegistry
import adapter.BaseFragment
import binding.UserCenterBinding
import com.fentedex.baselib.entities.UserInfoEntity
import com.fentedex.baselib.utils.StatusBarUtils
import com.fentedex.keybordspeakerforlove.vm.UserProfileViewModel
import com.fentedex.keybordspeakerforlove.widgets.AiKbBecomeVipWidget
import com.fentedex.keybordspeakerforlove.widgets.AiKbSettingsListContainer
import com.fentedex.keybordspeakerforlove.widgets.AiKbUserInfoWidget
import factory.ViewModelFactory
import app.locale.ImageLoader
import app.init.AppInitializer
import views.ViewFinder

/**
 * 用户中心页面
 *
 */
class UserCenterFragment : BaseFragment() {
    /**
     * 页面布局绑定
     */
    lateinit var binding: UserCenterBinding

    /**
     * 布局初始化实现
     *
     * @param inflater  布局填充器
     * @param container 父容器
     * @return 根布局
     */
    override fun createLayout(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ConstraintLayout {
        // attachToRoot is false, so container only supplies layout params, and the returned root
        // is what the fragment uses as its view.
        val view = inflater.inflate(2131492972, container, false)
        // 逐个查找必需的子视图，缺失时抛出异常
        var id = 2131296375
        val becomeVipWidget = ViewFinder.find<AiKbBecomeVipWidget>(2131296375, view) as AiKbBecomeVipWidget?
        if (becomeVipWidget != null) {
            id = 2131296385
            val settingsList = ViewFinder.find<AiKbSettingsListContainer>(2131296385, view) as AiKbSettingsListContainer?
            if (settingsList != null) {
                id = 2131296417
                val userInfoView = ViewFinder.find<AiKbUserInfoWidget>(2131296417, view) as AiKbUserInfoWidget?
                if (userInfoView != null) {
                    id = 2131296569
                    // This ConstraintLayout is checked only for presence and is not passed to the
                    // binding.
                    if ((ViewFinder.find<ConstraintLayout>(2131296569, view) as ConstraintLayout?) != null) {
                        id = 2131296724
                        val group = ViewFinder.find<Group>(2131296724, view) as Group?
                        if (group != null) {
                            id = 2131297735
                            val loginArea = ViewFinder.find<View>(2131297735, view)
                            if (loginArea != null) {
                                id = 2131297749
                                val statusBar = ViewFinder.find<View>(2131297749, view)
                                if (statusBar != null) {
                                    // The inflated root must itself be a ConstraintLayout, or this
                                    // cast throws.
                                    val root = view as ConstraintLayout
                                    binding = UserCenterBinding(
                                        root, becomeVipWidget, settingsList, userInfoView, group, loginArea, statusBar
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; e.g. a missing settings list leaves id at the
        // settings list id, and getResourceName reports that entry.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Assigned in initViews from the binding; refreshLoginState reads it, so it must not be called
     * before initViews.
     */
    lateinit var userInfoWidget: AiKbUserInfoWidget

    /**
     * 登录按钮点击区
     */
    lateinit var loginView: View
    lateinit var loginGroup: Group
    lateinit var vipWidget: AiKbBecomeVipWidget

    /**
     * 当前用户信息
     */
    @JvmField
    var userInfo: UserInfoEntity? = null


    /**
     * 用户信息ViewModel，负责数据驱动
     */
    lateinit var viewModel: UserProfileViewModel

    /**
     * Needs binding from createLayout. It sizes the status bar spacer, caches four views, and
     * registers observers tied to this fragment's lifecycle, so they stop delivering when it is
     * destroyed.
     */
    override fun initViews() {
        // 跟随系统状态栏高度做适应
        binding.statusBarView.layoutParams.height = StatusBarUtils.getStatusBarHeight(
            fragmentActivity
        )

        userInfoWidget = binding.userInfoWidget
        loginView = binding.loginView
        loginGroup = binding.loginGroup
        vipWidget = binding.becomeVipWidget

        // The fragment itself is the listener, and onClick picks out loginView by identity.
        loginView.setOnClickListener(this)

        // With this fragment as the store owner, repeated calls return the same view model while
        // the fragment's store lives.
        viewModel = ViewModelProvider(this, ViewModelFactory()).get(UserProfileViewModel::class.java)

        ViewModelRegistry.instance().register(UserCenterFragment::class.java, viewModel)

        viewModel.firstFlagLiveData.observe(this, RefreshOnTrueObserver(this))
        viewModel.secondFlagLiveData.observe(this, ListVisibilityObserver(this))
        viewModel.profileLiveData.observe(this, UserInfoObserver(this))
        viewModel.userInfoLiveData.observe(this, UserInfoResultObserver(this))
    }

    override fun initData() {

    }

    override fun releaseResources() {

    }

    /**
     * Only a change to visible refetches; together with onResume this means both tab switches and
     * returning to the screen request fresh user info.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) return
        viewModel.getUserInfo(true)
    }

    override fun onResume() {
        super.onResume()
        viewModel.getUserInfo(true)
    }

    /**
     * Views other than loginView are ignored by this handler.
     */
    override fun onClick(view: View) {
        if (view === loginView) {
            val activity = fragmentActivity
            activity.startActivity(Intent(activity, LoginFirstActivity::class.java))
        }
    }

    /**
     * 更新用户会员状态UI
     */
    fun updateVipStatus() {
        ErrorReporter.log("更新用户会员状态")

        // The membership prompt follows AppConfig.isVip, not userInfo, so it can change before any
        // profile data arrives.
        if (AppConfig.isVip()) {
            vipWidget.visibility = View.GONE
        } else {
            vipWidget.visibility = View.VISIBLE
        }

    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * 更新用户登录状态
         */
        @JvmStatic
        fun refreshLoginState(fragment: UserCenterFragment) {
            ErrorReporter.log("更新用户登录状态")

            // Login state comes from AppConfig while the shown details come from
            // fragment.userInfo; a logged-in user with null info gets the profile parts hidden,
            // and the login group is still hidden.
            if (AppConfig.isLoggedIn()) {
                val widget = fragment.userInfoWidget
                val info = fragment.userInfo
                if (info == null) {
                    widget.userInfoLayout.visibility = View.GONE
                    widget.nameText.visibility = View.GONE
                    widget.extraInfoView.visibility = View.GONE
                } else {
                    widget.loginStateText.text = "已登录"
                    // loginWay 0 shows the masked phone number and a default avatar resource; any
                    // other value shows the nickname and the headUrl avatar, falling back to the
                    // same default resource.
                    if (AppConfig.getLoginInfo().loginWay == 0) {
                        val phoneNum = info.phoneNum
                        widget.userInfoLayout.visibility = View.VISIBLE
                        if (phoneNum.isEmpty()) {
                            widget.nameText.visibility = View.GONE
                        } else {
                            // The mask keeps the first three and last four characters of an
                            // eleven-digit number, e.g. 12345678901 becomes 123****8901;
                            // substring(7) needs at least seven characters.
                            widget.nameText.visibility = View.VISIBLE
                            // 手机号中间四位打码显示
                            widget.nameText.text = phoneNum.substring(0, 3) + "****" + info.phoneNum.substring(7)
                        }
                        ImageLoader.load(widget.widgetContext, widget.avatarView, 2131689603)
                    } else {
                        widget.nameText.visibility = View.VISIBLE
                        widget.userInfoLayout.visibility = View.VISIBLE
                        widget.nameText.text = info.nickName
                        if (!TextUtils.isEmpty(info.headUrl)) {
                            // A remote avatar loads into binding.headImage using the current
                            // activity as context, while the fallback loads into avatarView using
                            // the widget's context.
                            ImageLoader.load(AppInitializer.getCurrentActivity(), widget.binding.headImage, info.headUrl)
                        } else {
                            ImageLoader.load(widget.widgetContext, widget.avatarView, 2131689603)
                        }
                    }
                    widget.setUserInfo(info)
                }
                fragment.loginGroup.visibility = View.GONE
            } else {
                fragment.loginGroup.visibility = View.VISIBLE
                // When logged out, the login group is shown and the widget is given userInfo,
                // which may be null.
                fragment.userInfoWidget.setLoginFailed(fragment.userInfo)
            }
        }
    }
}
