/*
 * Shows the app's message list. The layout is inflated and bound by hand, then a MessageViewModel
 * is created, observed and filled by a POST request for user app messages. createContentView must
 * run before initViews, which reads the lateinit binding it sets. The request result goes to
 * AppMessageFetchCallback holding the view model, whose messageList is watched by
 * MessageListObserver. The view model is also registered in ViewModelRegistry under this
 * activity's class. showEmptyState swaps the list for the empty group.
 */
package com.fentedex.keybordspeakerforlove.ui

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.fentedex.baselib.base.BaseBindVmActivity
import com.fentedex.baselib.net.ApiConstant
import com.fentedex.baselib.net.DataService
import com.fentedex.baselib.utils.AttributionUtils
import com.fentedex.keybordspeakerforlove.R
import com.fentedex.keybordspeakerforlove.vm.AppMessageFetchCallback
import com.fentedex.keybordspeakerforlove.vm.MessageViewModel

import app.init.AppInitializer

import app.chat.MessageAdapter

import app.core.ViewModelRegistry

import app.data.UriRequestProvider

import okhttp3.FormBody

import factory.ViewModelFactory

import views.ViewFinder

class AiKbAppMessageActivity : BaseBindVmActivity() {

    lateinit var backButton: ImageView
    /**
     * Holds the root and six child views in the order createContentView passes them; initViews
     * reads backView and listView from it.
     */
    lateinit var binding: UriRequestProvider
    var adapter: MessageAdapter? = null
    lateinit var recyclerView: RecyclerView

    /**
     * Each required child is looked up by ID, and a missing one throws NullPointerException naming
     * the resource, so a layout that drops any of these IDs fails here at creation.
     */
    override fun createContentView(): View? {
        val inflate = layoutInflater.inflate(R.layout.activity_keyboard_message, null, false)
        val findById = ViewFinder.findChildView<View>(R.id.btn_back, inflate)
        if (findById == null) {
            val string = inflate.resources.getResourceName(R.id.btn_back)
            throw NullPointerException("Missing required view with ID: ".plus(string))
        }
        val imageView: ImageView = findById as ImageView
        val findById2 = ViewFinder.findChildView<View>(R.id.btn_filter, inflate)
        if (findById2 == null) {
            val string = inflate.resources.getResourceName(R.id.btn_filter)
            throw NullPointerException("Missing required view with ID: ".plus(string))
        }
        val findById3 = ViewFinder.findChildView<View>(R.id.group_empty, inflate)
        if (findById3 == null) {
            val string = inflate.resources.getResourceName(R.id.group_empty)
            throw NullPointerException("Missing required view with ID: ".plus(string))
        }
        val group: Group = findById3 as Group
        val findById4 = ViewFinder.findChildView<View>(R.id.rv_message, inflate)
        if (findById4 == null) {
            val string = inflate.resources.getResourceName(R.id.rv_message)
            throw NullPointerException("Missing required view with ID: ".plus(string))
        }
        val recyclerView: RecyclerView = findById4 as RecyclerView
        val findById5 = ViewFinder.findChildView<View>(R.id.tv_title, inflate)
        if (findById5 == null) {
            val string = inflate.resources.getResourceName(R.id.tv_title)
            throw NullPointerException("Missing required view with ID: ".plus(string))
        }
        val findById6 = ViewFinder.findChildView<View>(R.id.view_status_bar, inflate)
        if (findById6 != null) {
            // binding is set and the root returned only after all six lookups succeed; the root
            // must be a ConstraintLayout, or the cast throws.
            binding = UriRequestProvider(inflate as ConstraintLayout, imageView, findById2 as ImageView, group, recyclerView, findById5 as TextView, findById6)
            return inflate
        } else {
            val string = inflate.resources.getResourceName(R.id.view_status_bar)
            throw NullPointerException("Missing required view with ID: ".plus(string))
        }
    }

    override fun initData() {
    }

    override fun initViews() {
        binding.apply {
            backButton = backView as ImageView
            recyclerView = listView as RecyclerView
            backButton.setOnClickListener(this@AiKbAppMessageActivity)

            // With this activity as owner, ViewModelProvider returns the same MessageViewModel
            // across configuration changes, building it through ViewModelFactory the first time.
            val messageViewModel =
                ViewModelProvider(
                    this@AiKbAppMessageActivity,
                    ViewModelFactory()
                ).get(MessageViewModel::class.java)

            messageViewModel.messageList.observe(
                this@AiKbAppMessageActivity,
                MessageListObserver(
                    this@AiKbAppMessageActivity,
                    messageViewModel
                )
            )
            val activity: Activity = AppInitializer.getCurrentActivity()
            val params = AttributionUtils.encodeParams()
            // The form body sends the encoded attribution params and the fixed app code "keybord";
            // the response is handed to AppMessageFetchCallback along with the view model.
            val body =
                FormBody.Builder()
                    .add("param", params)
                    .add("appCode", "keybord")
                    .build()
            DataService.postEnqueue(ApiConstant.BASE_URL + ApiConstant.USER_APP_MESSAGE, body, AppMessageFetchCallback(messageViewModel))
            ViewModelRegistry.getInstance().register(
                AiKbAppMessageActivity::class.java,
                messageViewModel
            )
        }
    }

    override fun releaseResources() {
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // The back button finishes the activity after the base class has handled the click.
        if (v === backButton) {
            finish()
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0

        @JvmStatic
        fun showEmptyState(activity: AiKbAppMessageActivity) {
            activity.binding.apply {
                (emptyGroup as Group).visibility = View.VISIBLE
                (listView as RecyclerView).visibility = View.GONE
            }
        }
    }
}
