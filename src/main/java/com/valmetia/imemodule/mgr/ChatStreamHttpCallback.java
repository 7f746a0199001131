/*
 * Reads a streamed chat reply from an OkHttp response line by line and passes each parsed chunk to
 * a ChatStreamCallback. Lines containing data: are stripped, checked for the [DONE] marker, then
 * parsed with Gson; the first choice's delta text is appended to the shared contentBuilder and the
 * choice is sent as a success. Other lines, request failures and read errors reach the listener as
 * a failure or network-error code with a null result.
 */
package com.valmetia.imemodule.mgr;

import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.fentedex.keybordspeakerforlove.ui.UiActionRunnable;
import com.valmetia.imemodule.entity.AiDouBaoChatApiStreamResult;

import app.init.AppInitializer;
import app.payment.RequestResult;

import com.fentedex.baselib.utils.AppConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.List;
import java.util.Objects;

import json.GsonUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class ChatStreamHttpCallback implements Callback {
    public final List messages;
    /**
     * Owned by the caller and only appended to here, so once the stream ends it holds the whole
     * reply text; it is never cleared.
     */
    public final StringBuilder contentBuilder;
    public final ChatStreamCallback listener;
    public final GsonUtils gson;

    public ChatStreamHttpCallback(final ChatStreamCallback listener, final List messages, final GsonUtils gson,
                                  final StringBuilder contentBuilder) {
        this.listener = listener;
        this.messages = messages;
        this.gson = gson;
        this.contentBuilder = contentBuilder;
    }

    @Override
    public final void onFailure(final Call call, final IOException ex) {
        Log.d("wdc", "onFailure");
        ex.printStackTrace();
        // Connection-level failure: onStart is never called on this path, only a Failure result
        // with a null choice.
        this.listener.onResult(RequestResult.Failure.code, null);
    }

    @Override
    public final void onResponse(final Call call, final Response response) {
        Log.d("wdc", "onResponse");
        final ResponseBody body = response.body();
        // A response without a body ends here with no listener call at all.
        if (body == null) {
            return;
        }
        // 对于IO资源，始终使用try-with-resources语句来确保资源被正确关闭
        try (final BufferedReader bufferedReader = new BufferedReader(body.charStream())) {
            this.listener.onStart();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // 如果行为空，跳过
                if (TextUtils.isEmpty(line)) {
                    // 跳过
                    continue;
                }
                Log.d("wdc", "onResponse = " + line);
                // 处理行数据
                if (!line.contains("data:")) {
                    // 切换到主线程执行
                    ContextCompat.getMainExecutor(AppInitializer.application)
                            .execute(new UiActionRunnable(2, AppInitializer.application));
                    // 向监听器发送失败结果
                    this.listener.onResult(RequestResult.Failure.code, null);
                    AppConfig.logEvent(AppInitializer.application, "baidubce", "&msg=" + line);
                    continue;
                }
                // Drops everything up to the first colon, e.g. 'data: {"choices":...}' becomes
                // '{"choices":...}' after trim.
                line = line.substring(line.indexOf(":") + 1);
                line = line.trim();
                // The end marker calls onDone, but the loop keeps reading until the server closes
                // the stream.
                if (line.contains("[DONE]")) {
                    // 调用监听器的onDone方法
                    this.listener.onDone();
                    // 跳过后续处理
                    continue;
                }
                final AiDouBaoChatApiStreamResult aiDouBaoChatApiStreamResult = (AiDouBaoChatApiStreamResult) this.gson.fromJson(line, new ChatStreamResultTypeToken().getType());
                if (aiDouBaoChatApiStreamResult == null || aiDouBaoChatApiStreamResult.getChoices() == null) {
                    // 跳过
                    continue;
                }
                // Only the first choice is used; its delta content is appended even when
                // finish_reason is stop.
                final AiDouBaoChatApiStreamResult.ChoicesBean choicesBean = aiDouBaoChatApiStreamResult.getChoices().get(0);
                // 累加AI回复内容
                this.contentBuilder.append(choicesBean.getDelta().getContent());
                // 检查是否处于最后一条消息
                if ("stop".equals(choicesBean.getFinish_reason())) {
                    Log.e("zzz", "onResponse: " + this.contentBuilder);
                }
                // 向监听器发送成功结果
                this.listener.onResult(RequestResult.Success.code, choicesBean);
            }
        } catch (final IOException ex) {
            Log.d("wdc", "responseBody.charStream()" + ex.getMessage());
            ex.printStackTrace();
            // A null exception message counts as another IO error; a cancelled stream is reported as Failure,
            // other IO errors as NetworkError.
            if (ex.getMessage() == null || !ex.getMessage().contains("stream was reset: CANCEL")) {
                this.listener.onResult(RequestResult.NetworkError.code, null);
            } else {
                this.listener.onResult(RequestResult.Failure.code, null);
            }
        }
        // 关闭ResponseBody
        body.close();
    }
}
