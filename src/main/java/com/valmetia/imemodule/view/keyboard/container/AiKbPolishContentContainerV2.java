/*
 * Polish panel container that, besides handling clicks, deletes and retries, receives screenshot
 * requests and streamed answers. onAnswerReceived first stops inputView's loading state and then
 * sorts the answer by its code into success codes, code 2, failure codes, and any other code,
 * which is dropped. On failure the message is shown as a tip. A message reporting that the quota
 * is used up also dispatches a Chat_ENTER pay-page entry through AiEventDispatcher.
 */
package com.valmetia.imemodule.view.keyboard.container;

import androidx.appcompat.app.ErrorReporter;
import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import adapter.BaseViewHolder;


import app.payment.PayPageEnterType;
import app.payment.RequestResult;

import com.fentedex.baselib.utils.FunnelReporter;
import com.valmetia.imemodule.entity.AiKbStreamAnswerEntity;
import com.valmetia.imemodule.entity.replyhelper.AiKbUserCharactersEntity;
import com.valmetia.imemodule.view.AiKbCharactersDataRetryView;
import com.valmetia.imemodule.view.AiKeyboardDeleteView;
import com.valmetia.imemodule.view.keyboard.KeyboardPanelHost;

import app.ime.helper.AiEventDispatcher;
import click.ClickDebouncer;
import callbacks.ScreenshotCallback;

/**
 * 润色内容容器
 */
@SuppressLint("ViewConstructor")
public class AiKbPolishContentContainerV2 extends BaseContainer implements View.OnClickListener,
        BaseViewHolder.ItemClickListener, AiKeyboardDeleteView.DeleteCallback, AiKbCharactersDataRetryView.DataRetryListener, ScreenshotCallback {


    @Override
    public final void onScreenshotRequested() {
        throw null;
    }

    @Override
    public final void onItemClick(BaseViewHolder holder, View v, Object item, int position) {
        // The adapter's items must be AiKbUserCharactersEntity, or this cast throws
        // ClassCastException.
        AiKbUserCharactersEntity entity = (AiKbUserCharactersEntity) item;
        throw null;
    }



    @Override
    public final void onDelete() {
        String inputText = getInputText();
        ErrorReporter.log("获取到的输入框内容 = " + inputText);
        // TextUtils.isEmpty counts both null and "" as empty.
        if (TextUtils.isEmpty(inputText)) {
            throw null;
        }
        throw null;
    }

    private String getContentNeedPolish() {
        throw null;
    }

    private String getInputText() {
        // Reads the text from inputView on every call.
        return inputView.getInputText();
    }

    @Override
    public final void onRetry() {
        // The reply panel is shown before the retry does anything else.
        inputView.showReplyPanel();
        KeyboardPanelHost.KeyboardPanelType panelType = KeyboardPanelHost.KeyboardPanelType.CONTEXT_REPLY;
        throw null;
    }

    @Override
    public final void onClick(View v) {
        // Plain clicks only pass through ClickDebouncer.check.
        ClickDebouncer.check(v);
    }



    @Override
    public final void onAnswerReceived(AiKbStreamAnswerEntity obj) {
        // Loading stops before the code is examined, so it ends whatever the outcome.
        inputView.stopLoading();
        int code = obj.code;
        // Both RequestResult.Success.code and the literal 1 count as success.
        if (code == RequestResult.Success.code || code == 1) {
            // 成功回复
            throw null;
        }
        String message = obj.msg;
        // Reached only for a code that is not a success value. If the code is also neither
        // Failure.code nor 0, it is either 2 or ignored. For example, code 5, if it equals none of
        // these values, only stops loading and returns.
        if (code != RequestResult.Failure.code && code != 0) {
            if (code == 2) {
                throw null;
            }
            return;
        }
        // 失败回复
        inputView.showTip(message);
        // contains is called on message, so message must be non-null here. The check matches the
        // phrase 次数已用完 (quota used up) anywhere in the text.
        if (message.contains("次数已用完")) {
            FunnelReporter reporter = AiEventDispatcher.reporter;
            AiEventDispatcher.dispatch(PayPageEnterType.Chat_ENTER, inputView, true);
        }
        throw null;
    }

    protected AiKbPolishContentContainerV2() {
        super(null, null);
    }
}
