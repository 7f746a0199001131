/*
 * Turns a message list response into either a filled list or the empty state on
 * AiKbAppMessageActivity. A null response, a response with code 0, or a null or empty result list
 * all show the empty state. Otherwise the empty group is hidden, the list is shown and a fresh
 * MessageAdapter is bound. When AppConfig reports hadTips, a read report is also posted, and its
 * response goes to MessageStateCallback on the shared view model.
 */
package com.fentedex.keybordspeakerforlove.ui

import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.init.AppInitializer
import app.chat.MessageAdapter
import com.fentedex.baselib.net.DataService
import com.fentedex.baselib.net.HttpResult
import com.fentedex.baselib.utils.AttributionUtils
import com.fentedex.baselib.net.ApiConstant
import com.fentedex.keybordspeakerforlove.vm.AiKbAppMessageViewModel
import com.fentedex.keybordspeakerforlove.vm.MessageStateCallback
import com.fentedex.baselib.utils.AppConfig
import okhttp3.FormBody

/**
 * Observer for the message list result.
 * Shows the message RecyclerView when data is available,
 * or shows the empty state when no messages exist.
 *
 * @param activity the AiKbAppMessageActivity that owns the message list UI
 * @param viewModel the AiKbAppMessageViewModel holding the message data
 */
class MessageListObserver(
    val activity: AiKbAppMessageActivity,
    val viewModel: AiKbAppMessageViewModel
) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        // A value that is not an HttpResult throws ClassCastException here.
        val httpResult = data as HttpResult<*>?
        if (httpResult == null) {
            AiKbAppMessageActivity.showEmptyState(activity)
            return
        }
        if (httpResult.code == 0) {
            AiKbAppMessageActivity.showEmptyState(activity)
        } else {
            // Expects result to hold a List; any other type throws ClassCastException.
            val items: List<*>? = httpResult.result as List<*>?
            if (items != null && items.isNotEmpty()) {
                (activity.binding.emptyGroup as Group).visibility = android.view.View.GONE
                (activity.binding.listView as RecyclerView).visibility = android.view.View.VISIBLE
                if (AppConfig.getInstance().hadTips) {
                    // Report to the server that the tips have been read
                    val context = AppInitializer.getCurrentActivity()
                    // The current activity's encoded common info is sent as the form's param
                    // field.
                    val queryUrl = AttributionUtils.encodeCommonInfo(context)
                    val body = FormBody.Builder()
                        .add("param", queryUrl)
                        .add("appCode", "keybord")
                        .build()
                    DataService.postEnqueue(
                        ApiConstant.BASE_URL + ApiConstant.SET_APP_MSG_READ,
                        body,
                        MessageStateCallback(viewModel)
                    )
                }

                // A new adapter is built on every non-empty update, replacing any previous adapter
                // and its items.
                activity.adapter = MessageAdapter(activity)
                activity.adapter!!.setItems(items)
                // The layout manager is also replaced on each update.
                activity.recyclerView.layoutManager = LinearLayoutManager(activity)
                activity.recyclerView.adapter = activity.adapter
            } else {
                AiKbAppMessageActivity.showEmptyState(activity)
            }
        }
    }
}
