/*
 * Starts app screens and the keyboard's VIP view on behalf of the input method. openAddCharPage
 * launches MainV2Activity with extras for the add-character page, and dispatchLogin puts the login
 * check in front of it. openSettings builds a deep link into the settings navigation graph.
 * showAiKeyboardVip hands the view update to InputViewRefresher on the main thread, then reports
 * funnel events and starts loading on the same aiKbVipPerm view.
 */
package app.ime.helper

import android.content.Context
import android.content.Intent
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.navigation.NavDeepLinkBuilder
import app.payment.PayPageEnterType
import com.fentedex.baselib.utils.AppUtils
import com.fentedex.baselib.utils.FunnelReporter
import com.fentedex.baselib.utils.WeChatHelper
import com.fentedex.keybordspeakerforlove.IApplication
import com.fentedex.keybordspeakerforlove.MainV2Activity
import com.valmetia.imemodule.ImeSdkApplication
import com.valmetia.imemodule.R
import com.valmetia.imemodule.ui.activity.SettingsActivity
import com.valmetia.imemodule.view.keyboard.InputView

object AiEventDispatcher {
    /**
     * One FunnelReporter instance, fetched once, shared by this object and InputViewRefresher.
     */
    @JvmField
    val tracker: FunnelReporter = FunnelReporter.getInstance()

    /**
     * 打开主页面并跳转到 PAGE_TO_ADD_CHAR 页
     *
     * @param context 上下文
     */
    @JvmStatic
    fun openAddCharPage(context: Context) {
        WeChatHelper.getInstance().callback as IApplication
        MainV2Activity.navigating = false
        val intent = Intent(context, MainV2Activity::class.java).apply {
            putExtra("KEY_PAGE_FROM", "PAGE_TO_ADD_CHAR")
            putExtra("KEY_BUNDLE_DATA", 1)
            // NEW_TASK is needed because the context may not be an activity, and Android refuses
            // to start an activity from a non-activity context without it.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * The "add character" entry of a character list: opens the login screen when the user is
     * not logged in, else the page to add a character.
     */
    @JvmStatic
    fun dispatchLogin(context: Context) {
        if (!AppUtils.jumpLoginIfNeeded()) {
            openAddCharPage(context)
        }
    }

    @JvmStatic
    fun showAiKeyboardVip(behaveFrom: PayPageEnterType, inputView: InputView, showVip: Boolean) {
        // The refresher is queued on the main executor, so its view changes run later, while the
        // reports and loading below run at once on the calling thread.
        ContextCompat.getMainExecutor(
            ImeSdkApplication.AppContextHolder.getAppContext()
        ).execute(InputViewRefresher(behaveFrom, inputView, showVip))

        tracker.run {
            reportFunnelEventChained(12, FunnelReporter.funnelId1992)
            reportFunnelEventChained(12, FunnelReporter.funnelId1992)
            reportFunnelEvent(1, FunnelReporter.funnelId2026)
            reportFunnelEvent(1, FunnelReporter.funnelId2027)
        }
        inputView.aiKbVipPerm.apply {
            showLoading()
            vipController.bind(this)
            load()
        }
    }

    @JvmStatic
    fun openSettings(context: Context, @IdRes idDest: Int) {
        // Build the deep link task stack into the settings graph and start its first intent
        val intent = NavDeepLinkBuilder(context)
            .setComponentName(SettingsActivity::class.java)
            .setGraph(R.xml.settings_nav)
            .setDestination(idDest)
            .setArguments(null)
            .createTaskStackBuilder()
            .editIntentAt(0)
        // editIntentAt gives null when the stack has no intent at index 0, and then nothing
        // starts; EXCLUDE_FROM_RECENTS keeps the settings task out of recents.
        intent?.let {
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            context.startActivity(it)
        }
    }
}
