/*
 * Receives the chat-history response as a JSON string and applies it to the fragment's history
 * list. It first stops the pull-to-refresh spinner. An empty body, missing content or a code other
 * than 1 shows a toast and returns. Otherwise the result array is deserialized. When is_refresh is
 * not 1 and the list already holds items, the page is prepended; otherwise the list is replaced
 * and a layout listener is attached. Any page whose size is not exactly 50 disables further
 * pulling.
 */
package com.fentedex.keybordspeakerforlove.ui

import android.text.TextUtils
import android.widget.Toast
import androidx.appcompat.app.ErrorReporter
import androidx.lifecycle.Observer
import com.fentedex.baselib.utils.AppConfig
import com.fentedex.keybordspeakerforlove.R
import json.GsonUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

class ChatListDataObserver(val fragment: VirtualChatFragment2): Observer<String?> {

    override fun onChanged(value: String?) {
        val json = value
        val self = fragment
        ErrorReporter.debug("wdc initChatListData")
        self.fragmentBinding.refreshLayout.setRefreshing(false)
        if (TextUtils.isEmpty(json)) {
            val context = self.fragmentActivity
            Toast.makeText(context, context.getText(R.string.ai_kb_error_msg), Toast.LENGTH_SHORT).show()
            return
        }
        // The non-null assertion holds because TextUtils.isEmpty returned false above, which rules
        // out null.
        val root = JSON.parseObject(json!!)
        val isRefreshFlag = root.getInteger("is_refresh")
        val data = root.getJSONObject("content")
        if (data == null) {
            val context = self.fragmentActivity
            Toast.makeText(context, context.getText(R.string.ai_kb_error_retry_chat_history_list), Toast.LENGTH_SHORT).show()
            return
        }
        val code = data.getInteger("code").toInt()
        // Error toast and report happen only when msg is non-empty; a failing code with no msg
        // returns silently, with the spinner already stopped.
        if (code != 1) {
            val msg = data.getString("msg")
            if (!TextUtils.isEmpty(msg)) {
                Toast.makeText(self.fragmentActivity, msg, Toast.LENGTH_SHORT).show()
                AppConfig.reportError("initChatListData", msg, "")
            }
            return
        }
        val resultJson = data.getString("result")
        val chatListType = `AiKbVirtualChatFragmentTestB$11`().type
        // The cast assumes Gson produced a mutable list (of ChatHistoryEntity).
        val items = GsonUtils().fromJson<Any>(resultJson, chatListType) as MutableList<Any?>
        // Paging case: the new items go to index 0, so they appear above the existing ones. For
        // example, a list of 50 plus a page of 20 becomes 70, with the new items at positions 0 to
        // 19. Because 20 is not 50, pulling is disabled.
        if (isRefreshFlag.toInt() != 1 && self.chatHistoryAdapter!!.items.size != 0) {
            if (items.size != 50) {
                self.fragmentBinding.refreshLayout.setEnabled(false)
            }
            val adapter = self.chatHistoryAdapter!!
            adapter.items.addAll(0, items)
            adapter.notifyItemRangeInserted(0, items.size)
            ErrorReporter.debug("执行添加新页面的数据")
            return
        }
        // The flag records whether the list was empty before this replacement, so it is true on
        // the first load and false on a later full refresh.
        self.contextMenuTriggered = self.chatHistoryAdapter!!.items.size == 0
        val adapter = self.chatHistoryAdapter!!
        adapter.items = items
        self.chatHistoryAdapter!!.notifyDataSetChangedOnMain()
        // The listener is added after the items are swapped, so it sees the chat list's next
        // layout with the new data.
        val layoutListener = ChatLayoutListener(self)
        self.fragmentBinding.chatList.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener)
        if (items.size != 50) {
            self.fragmentBinding.refreshLayout.setEnabled(false)
        }
        ErrorReporter.debug("执行刷新数据")
    }
}
