/*
 * Shared click listener whose type picks the action: 0 submits a renewal reason and leaves the
 * renewal screen, and any other value forwards the click to a CandidatesBar menu icon. owner and
 * target are untyped and cast inside each branch. The creator must pass a RenewalFragment and a
 * PopReminder for 0, and a CandidatesBar and an ImageView otherwise, or the casts throw.
 */
package com.fentedex.keybordspeakerforlove.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.fentedex.baselib.utils.AppConfig
import com.fentedex.baselib.net.DataService
import com.fentedex.baselib.pop.PopReminder
import com.fentedex.baselib.presenters.RenewalReasonCallback
import com.fentedex.baselib.presenters.SubscribePresenter
import com.fentedex.baselib.utils.AttributionUtils
import com.valmetia.imemodule.view.CandidatesBar
import razerdp.basepopup.BasePopupWindow
import app.init.AppInitializer

class ClickActionListener(val type: Int, val owner: Any, val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val fragment = owner as RenewalFragment
                val popup: BasePopupWindow = target as PopReminder
                val presenter = fragment.presenter as SubscribePresenter
                val reason = fragment.savedText
                // recordRenewalReason falls back to an empty string when none was stored, and it
                // is sent together with the fragment's saved text.
                val s = AppConfig.getConfigPrefs().getString("recordRenewalReason", "")
                val s1 = AttributionUtils.encodeCommonInfo(AppInitializer.getCurrentActivity())
                // The request is only handed to the presenter; the popup dismissal and navigation
                // below go ahead without waiting for RenewalReasonCallback.
                presenter.subscribe(
                    DataService.getInstance().renewalReason("keybord", s1, reason, s),
                    RenewalReasonCallback(presenter.view, reason)
                )
                popup.dismiss()
                val activity: Activity = fragment.fragmentActivity
                val intent = Intent(activity, RenewalResultActivity::class.java)
                // The result screen opens with KEY_IS_RENEWAL_ALL set to true, then the hosting
                // activity finishes, so it is no longer on the back stack.
                intent.putExtra("KEY_IS_RENEWAL_ALL", true)
                activity.startActivity(intent)
                fragment.fragmentActivity.finish()
            }
            else -> {
                val candidatesBar = owner as CandidatesBar
                val imageView = target as ImageView
                candidatesBar.onMenuIconClick()
            }
        }
    }
}
