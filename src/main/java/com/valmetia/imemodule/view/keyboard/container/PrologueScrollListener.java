/*
 * Any scroll of the prologue list hides the container's expand guide view and saves hadShowExpand
 * as false. Because onScrolled fires on each scroll step, the config is saved many times during
 * one scroll.
 */
package com.valmetia.imemodule.view.keyboard.container;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.baselib.utils.AppConfig;

public final class PrologueScrollListener extends RecyclerView.OnScrollListener {
    public final AiKbPrologueContainerV3 container;

    public PrologueScrollListener(AiKbPrologueContainerV3 container) {
        this.container = container;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        container.expandGuideView.setVisibility(View.GONE);
        AppConfig.getConfig().hadShowExpand = false;
        AppConfig.saveConfig();
    }
}
