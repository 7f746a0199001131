/*
 * Runs one of two jobs picked by kind, with first, second and third holding that job's arguments.
 * Kind 0 fills an InputFilter array from an ItemListHolder and installs it on an EditText through
 * the view's queue. Any other kind turns a message list into a streaming chat POST and hands the
 * response to a ChatStreamHttpCallback.
 */
package com.fentedex.baselib.utils;

import android.text.InputFilter;
import android.util.Log;
import android.widget.EditText;

import com.fentedex.baselib.net.DataService;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fentedex.baselib.net.ApiConstant;
import com.valmetia.imemodule.mgr.ChatStreamCallback;
import com.valmetia.imemodule.mgr.ChatStreamHttpCallback;

import java.util.List;

import json.GsonUtils;

import com.fentedex.baselib.utils.AppConfig;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run: 0 means input filters, and every other value means the chat
     * request.
     */
    public final int kind;
    /**
     * Untyped so one class serves both jobs; run casts these fields, so a kind that doesn't match
     * the arguments throws ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public TaskRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ItemListHolder itemListHolder = (ItemListHolder) this.first;
                InputFilter[] inputFilterArr = (InputFilter[]) this.second;
                EditText editText = (EditText) this.third;

                // The array must be at least items.size() long; any slots past that keep their
                // prior contents.
                for (int i = 0; i < itemListHolder.items.size(); i++) {
                    inputFilterArr[i] = (InputFilter) itemListHolder.items.get(i);
                }
                // post queues setFilters on the view's UI thread, so run may itself execute on a
                // worker thread.
                editText.post(() -> editText.setFilters(inputFilterArr));
                return;

            default:
                // list, the callback and sb are all passed on to ChatStreamHttpCallback when the
                // request is enqueued.
                List list = (List) this.first;
                ChatStreamCallback chatStreamCallback = (ChatStreamCallback) this.second;
                StringBuilder sb = (StringBuilder) this.third;
                GsonUtils gsonUtils = new GsonUtils();
                // Serializes with Gson and re-parses with fastjson, so the list goes into the
                // payload as a JSON array rather than a quoted string.
                String json = gsonUtils.toJson(list);
                JSONObject payload = new JSONObject();
                JSONArray messages = null;
                // 将序列化后的消息列表重新解析为 JSON 数组
                // A "null" text or an empty one leaves messages null, so the request carries a null
                // "messages" entry.
                if (json != null) {
                    messages = JSON.parseArray(json);
                }
                // The resulting body has the form
                // {"thinking":{"type":"disabled"},"messages":[...],"stream":true,"model":...}.
                JSONObject thinking = new JSONObject();
                thinking.put("type", "disabled");
                payload.put("thinking", thinking);
                payload.put("messages", messages);
                payload.put("stream", Boolean.TRUE);
                payload.put("model", AppConfig.getInstance().douBaoModel);
                Log.i("devmeng", "用的 model = " + AppConfig.getInstance().douBaoModel);

                // Because the call below is enqueued rather than executed, run returns at once and
                // the response reaches the callback on OkHttp's own threads.
                RequestBody body = RequestBody.create(payload.toJSONString(), okhttp3.MediaType.parse("application/json"));
                okhttp3.Request request = (new Request.Builder())
                        .addHeader("Content-Type", "application/json")
                        .addHeader("User-Agent", DataService.getUserAgent())
                        .header("Authorization", "Bearer YOUR_API_KEY")
                        .url(ApiConstant.DOUBAO_CHAT)
                        .post(body)
                        .build();
                (new OkHttpClient.Builder()).build().newCall(request).enqueue(new ChatStreamHttpCallback(chatStreamCallback, list, gsonUtils, sb));
        }
    }
}
