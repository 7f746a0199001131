/*
 * Scroll-state listener for the polish container's RecyclerView. It hides the tip layout when the
 * reported state is 1 and ignores every other state.
 */
package com.valmetia.imemodule.view.keyboard.container;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PolishScrollListener extends RecyclerView.r_2 {
    public final AiKbPolishContentContainerV3 container;
    public PolishScrollListener(AiKbPolishContentContainerV3 container) {
        this.container = container;
    }

    @Override
    public final void a(int newState, RecyclerView recyclerView) {
        if (newState == 1) {
            // 开始拖动列表时隐藏提示
            container.binding.tipLayout.setVisibility(View.GONE);
        }
    }
}
