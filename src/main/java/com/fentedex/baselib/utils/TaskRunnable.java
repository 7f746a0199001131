package com.fentedex.baselib.utils;

import android.text.InputFilter;
import android.util.Log;
import android.widget.EditText;

import com.fentedex.baselib.net.DataService;
import com.valmetia.imemodule.mgr.AiBornFunctionManager$1;
import com.valmetia.imemodule.mgr.ChatStreamCallback;

import java.util.List;

import com.fentedex.baselib.utils.AppConfig;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Runs one of two jobs picked by kind; first, second and third hold that job's arguments, and
 * their types depend on kind, so a mismatch fails with ClassCastException inside run().
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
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

                // inputFilterArr must have at least as many slots as items, or this throws
                // ArrayIndexOutOfBoundsException; extra slots stay as they were.
                for (int i = 0; i < itemListHolder.items.size(); i++) {
                    inputFilterArr[i] = (InputFilter) itemListHolder.items.get(i);
                }
                // Filters are applied through post so the EditText is only touched on its UI
                // thread.
                editText.post(new UiTask(editText, inputFilterArr, 0));
                return;

            // Every kind other than 0 runs the streaming chat request.
            default:
                List list = (List) this.first;
                ChatStreamCallback chatStreamCallback = (ChatStreamCallback) this.second;
                StringBuilder sb = (StringBuilder) this.third;
                ma.i_2 gsonUtils = new ma.i_2();
                String json = gsonUtils.h(list);
                z2.e_2 payload = new z2.e_2();
                z2.b_2 messages = null;
                // 将序列化后的消息列表重新解析为 JSON 数组
                if (json != null) {
                    int features = z2.a_2.c;
                    b3.b_2 parser = new b3.b_2(json, b3.l_2.d, features);
                    b3.e_2 lexer = parser.e;
                    int token = lexer.a;
                    // Token 8 and token 20 leave messages null, so the request carries a null
                    // "messages" entry.
                    if (token == 8) {
                        lexer.q();
                    } else if (token != 20) {
                        messages = new z2.b_2();
                        parser.A(messages, null);
                        parser.h();
                    }
                    // The parser is closed on every path once the JSON string exists; a null json
                    // skips parsing and leaves messages null.
                    parser.close();
                }
                z2.e_2 thinking = new z2.e_2();
                thinking.t("disabled", "type");
                payload.t(thinking, "thinking");
                payload.t(messages, "messages");
                payload.t(Boolean.TRUE, "stream");
                payload.t(AppConfig.getInstance().douBaoModel, "model");
                Log.i("devmeng", "用的 model = " + AppConfig.getInstance().douBaoModel);

                RequestBody body = RequestBody.create(payload.i(), okhttp3.MediaType.parse("application/json"));
                okhttp3.Request request = (new Request.Builder())
                        .addHeader("Content-Type", "application/json")
                        .addHeader("User-Agent", DataService.getUserAgent())
                        .header("Authorization", "Bearer YOUR_API_KEY")
                        .url("https://ark.cn-beijing.volces.com/api/v3/chat/completions")
                        .post(body)
                        .build();
                (new OkHttpClient.Builder()).build().newCall(request).enqueue(new AiBornFunctionManager$1(chatStreamCallback, list, gsonUtils, sb));
        }
    }
}
