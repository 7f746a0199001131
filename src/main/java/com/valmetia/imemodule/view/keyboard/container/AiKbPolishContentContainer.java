/*
 * Handles list item clicks, plain clicks, delete requests and data retries for a keyboard panel.
 * Input text is read from inputView, and onDelete branches on whether that text is empty. onRetry
 * switches inputView back to the reply panel before its next step.
 */
package com.valmetia.imemodule.view.keyboard.container;

import androidx.appcompat.app.ErrorReporter;
import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import adapter.BaseViewHolder;


import com.valmetia.imemodule.entity.replyhelper.AiKbUserCharactersEntity;
import com.valmetia.imemodule.view.AiKbCharactersDataRetryView;
import com.valmetia.imemodule.view.AiKeyboardDeleteView;
import com.valmetia.imemodule.view.keyboard.KeyboardPanelHost;
import click.ClickDebouncer;

/**
 * 润色内容容器
 */
@SuppressLint("ViewConstructor")
public class AiKbPolishContentContainer extends BaseContainer implements View.OnClickListener, BaseViewHolder.ItemClickListener, AiKeyboardDeleteView.DeleteCallback, AiKbCharactersDataRetryView.DataRetryListener {

    @Override
    public final void onItemClick(BaseViewHolder holder, View v, Object item, int position) {
        // The adapter's items must be AiKbUserCharactersEntity, or this cast throws
        // ClassCastException.
        AiKbUserCharactersEntity entity = (AiKbUserCharactersEntity) item;
        throw null;
    }


    @Override
    public final void onClick(View view) {
        // Plain clicks only pass through ClickDebouncer.check here.
        ClickDebouncer.check(view);
    }

    @Override
    public final void onDelete() {
        String inputText = getInputText();
        ErrorReporter.log("获取到的输入框内容 = " + inputText);
        // TextUtils.isEmpty counts both null and "" as empty, so a null input also takes this
        // branch.
        if (TextUtils.isEmpty(inputText)) {
            throw null;
        }
        throw null;
    }

    private String getContentNeedPolish() {
        throw null;
    }

    private String getInputText() {
        // Reads the text from inputView on every call. Nothing is cached.
        return inputView.getInputText();
    }

    @Override
    public final void onRetry() {
        // The reply panel is shown before the retry does anything else.
        inputView.showReplyPanel();
        KeyboardPanelHost.KeyboardPanelType panelType = KeyboardPanelHost.KeyboardPanelType.CONTEXT_REPLY;
        throw null;
    }

    protected AiKbPolishContentContainer() {
        super(null, null);
    }
}
