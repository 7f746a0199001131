/*
 * Prologue panel container that handles clicks, list item clicks and data retries. A click with a
 * null view closes the keyboard through inputView, and any non-null view is ignored here. A retry
 * returns inputView to the reply panel first.
 */
package com.valmetia.imemodule.view.keyboard.container;

import android.annotation.SuppressLint;
import android.view.View;

import adapter.BaseViewHolder;

import com.fentedex.baselib.utils.FunnelReporter;
import com.valmetia.imemodule.entity.replyhelper.AiKbUserCharactersEntity;
import com.valmetia.imemodule.view.AiKbCharactersDataRetryView;
import com.valmetia.imemodule.view.keyboard.KeyboardPanelHost;

@SuppressLint("ViewConstructor")
public class AiKbPrologueContainer extends BaseContainer implements View.OnClickListener, BaseViewHolder.ItemClickListener, AiKbCharactersDataRetryView.DataRetryListener {

    @Override
    public final void onClick(View view) {
        if (null == view) {
            inputView.closeKeyboard();
            return;
        }
    }

    @Override
    public final void onRetry() {
        // The reply panel is shown before the retry does anything else.
        inputView.showReplyPanel();
        KeyboardPanelHost.KeyboardPanelType panelType = KeyboardPanelHost.KeyboardPanelType.CONTEXT_REPLY;
        throw null;
    }

    @Override
    public final void onItemClick(BaseViewHolder holder, View v, Object item, int position) {
        // The adapter's items must be AiKbUserCharactersEntity, or this cast throws
        // ClassCastException.
        AiKbUserCharactersEntity entity = (AiKbUserCharactersEntity) item;
        FunnelReporter reporter = FunnelReporter.instance;
        throw null;
    }

    protected AiKbPrologueContainer() {
        super(null, null);
    }
}
