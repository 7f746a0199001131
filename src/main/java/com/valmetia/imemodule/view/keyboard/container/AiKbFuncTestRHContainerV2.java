/*
 * Keyboard panel container that receives list item clicks and plain clicks. Plain clicks only pass
 * through ClickDebouncer.check.
 */
package com.valmetia.imemodule.view.keyboard.container;

import android.annotation.SuppressLint;
import android.view.View;

import adapter.BaseViewHolder;

import com.valmetia.imemodule.R;
import com.valmetia.imemodule.entity.FuncTestRhEntity;
import click.ClickDebouncer;

@SuppressLint("ViewConstructor")
public class AiKbFuncTestRHContainerV2 extends BaseContainer implements View.OnClickListener, BaseViewHolder.ItemClickListener {


    private boolean getIsReplyScrollable() {
        throw null;
    }


    @Override
    public final void onItemClick(BaseViewHolder holder, View v, Object item, int position) {
        // The adapter's items must be FuncTestRhEntity, or this cast throws ClassCastException.
        FuncTestRhEntity entity = (FuncTestRhEntity) item;
        // Only a tap on the row's view_check child is acted on. Taps elsewhere in the row return
        // without effect.
        if (v == holder.getView(R.id.view_check)) {
            throw null;
        }
    }

    private String getClipboardContent() {
        throw null;
    }

    @Override
    public final void onClick(View v) {
        ClickDebouncer.check(v);
    }

    protected AiKbFuncTestRHContainerV2() {
        super(null, null);
    }
}
