/*
 * Any scroll change of the watched view hides the view returned by getLottieExpand and stores
 * hadShowExpand as false. The config is saved on every callback, so each scroll event writes it.
 */
package com.valmetia.imemodule.view.keyboard.container;

import android.view.View;

import com.fentedex.baselib.utils.AppConfig;

public final class PolishScrollChangeListener implements View.OnScrollChangeListener {
    public final AiKbPolishContentContainerV3 container;
    public PolishScrollChangeListener(AiKbPolishContentContainerV3 container) {
        this.container = container;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        container.getLottieExpand().setVisibility(View.GONE);
        AppConfig.getConfig().hadShowExpand = false;
        AppConfig.saveConfig();
    }
}
