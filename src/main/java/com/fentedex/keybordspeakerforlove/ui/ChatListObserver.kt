/*
 * Handles the chat-history result posted to a LiveData. It parses a JSON string and shows a toast
 * when the payload is empty, has no content object, or has a code other than 1. Otherwise it
 * decodes the result into ChatHistoryEntity items and puts them in the fragment's chatAdapter.
 * When is_refresh is not 1 and the adapter already has items, the page is prepended; otherwise it
 * replaces the list and a layout listener is attached. In both paths, a page whose size is not 50
 * switches off the refresh layout.
 */
package com.fentedex.keybordspeakerforlove.ui

import android.content.Context
import android.text.TextUtils
import android.widget.Toast
import androidx.appcompat.app.ErrorReporter
import androidx.lifecycle.Observer
import com.fentedex.baselib.utils.AppConfig
import com.alibaba.fastjson.JSON
import json.GsonUtils
import java.lang.reflect.Type
import com.fentedex.baselib.entities.ChatHistoryEntity

class ChatListObserver(val fragment: VirtualChatFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // The cast expects the LiveData to carry a String or null; any other type throws
        // ClassCastException here.
        val s = value as String?
        val host = fragment
        ErrorReporter.debug("xyz initChatListData")
        // The spinner is stopped before any branching, so it ends on every outcome, including each
        // toast path below.
        host.binding.refreshLayout.setRefreshing(false)
        if (TextUtils.isEmpty(s)) {
            val context: Context = host.fragmentActivity
            Toast.makeText(context, context.getText(2131952198), 0).show()
        } else {
            val json = JSON.parseObject(s!!)
            // is_refresh is read before content is checked, but only the success branch uses it.
            val integer = json.getInteger("is_refresh")
            val json1 = json.getJSONObject("content")
            if (json1 == null) {
                val context: Context = host.fragmentActivity
                Toast.makeText(context, context.getText(2131952214), 0).show()
            } else {
                val intValue = json1.getInteger("code")
                // Any code other than 1, including a missing one, counts as failure; the server
                // msg is shown and reported only when non-empty, so an empty msg fails silently.
                if (intValue != 1) {
                    val s1 = json1.getString("msg")
                    if (!TextUtils.isEmpty(s1)) {
                        Toast.makeText(host.fragmentActivity, s1, 0).show()
                        AppConfig.reportEvent("initChatListData", s1)
                    }
                } else {
                    val s1: String? = json1.getString("result")
                    // The generic list type comes from that class's type property, so the JSON
                    // array is decoded with ChatHistoryEntity as its element type.
                    val type: Type = `AiKbVirtualChatFragment$11`().type
                    val list = GsonUtils().fromJson(s1, type) as MutableList<ChatHistoryEntity>
                    if (integer.toInt() != 1 && host.chatAdapter.items.isNotEmpty()) {
                        // 不足一页时不再允许下拉加载
                        if (list.size != 50) {
                            host.binding.refreshLayout.setEnabled(false)
                        }
                        val adapter = host.chatAdapter
                        // Inserting at index 0 puts the fetched page above the existing messages;
                        // e.g. 50 rows fill positions 0 to 49 and the old first item moves to 50.
                        adapter.items.addAll(0, list)
                        adapter.notifyItemRangeInserted(0, list.size)
                        ErrorReporter.debug("执行添加新页面的数据")
                    } else {
                        val adapter = host.chatAdapter
                        adapter.items = list
                        host.chatAdapter.notifyDataSetChanged()
                        // The layout listener is added after notifyDataSetChanged, so it sees the
                        // chat list laid out with the replaced items.
                        host.binding.chatList.getViewTreeObserver()
                            .addOnGlobalLayoutListener(ChatLayoutReadyListener(host))
                        if (list.size != 50) {
                            host.binding.refreshLayout.setEnabled(false)
                        }
                        ErrorReporter.debug("执行刷新数据")
                    }
                }
            }
        }
    }
}
