/*
 * Relays item clicks from the prologue list to the container it was built with. Only the position
 * is passed on to onAnswerClick; the holder, the clicked view and the item are ignored.
 */
package com.valmetia.imemodule.view.keyboard.container;

import android.view.View;

import adapter.BaseViewHolder;

/**
 * Taps on the generated opening lines of the prologue panel: the tapped line is typed into the
 * editor.
 */
public final class PrologueAdapterListener implements BaseViewHolder.ItemClickListener {
    public final AiKbPrologueContainerV3 container;

    public PrologueAdapterListener(AiKbPrologueContainerV3 container) {
        this.container = container;
    }

    @Override
    public void onItemClick(BaseViewHolder holder, View view, Object item, int position) {
        container.onAnswerClick(position);
    }
}
