/*
 * Handles the prologue content result after hiding loading. A null result shows a failure toast,
 * re-shows the change button after 2000 ms, and displays earlier prologues or the default content.
 * A code other than 1 shows the server message, may open the pay page, and shows the default
 * content. Code 1 marks AI use, may report funnel events, stores the list and posts showPrologues.
 */
package com.valmetia.imemodule.view.keyboard.container;

import android.view.View;

import androidx.lifecycle.Observer;

import com.fentedex.baselib.net.HttpResult;
import com.fentedex.baselib.utils.FunnelReporter;
import com.valmetia.imemodule.entity.AiKbPrologueContentEntity;

import com.fentedex.baselib.utils.AppConfig;


import app.ime.helper.AiEventDispatcher;

import app.payment.PayPageEnterType;


import java.util.List;

public final class PrologueContentObserver implements Observer {
    public final AiKbPrologueContainerV3 container;

    public PrologueContentObserver(AiKbPrologueContainerV3 container) {
        super();
        this.container = container;
    }

    @Override
    public final void onChanged(Object obj) {
        final AiKbPrologueContainerV3 container = this.container;
        HttpResult httpResult = (HttpResult) obj;
        container.inputView.hideLoading();
        if (httpResult == null) {
            container.inputView.showToast("内容获取失败，请稍后重试");
            container.contentLayout.postDelayed(() -> container.changeButton.setVisibility(View.VISIBLE), 2000L);

            List<AiKbPrologueContentEntity> aiKbPrologueContents = container.prologueContents;
            if (aiKbPrologueContents != null && aiKbPrologueContents.size() > 0) {
                // Earlier contents stay in prologueContents on failure, so they are shown again
                // rather than cleared.
                container.contentLayout.post(container::showPrologues);
            } else {
                container.showDefaultContent();
            }
        } else if (httpResult.code != 1) {
            String tips = httpResult.msg;
            container.inputView.showToast(tips);
            // A message mentioning exhausted uses opens the pay page. A null msg is skipped.
            if (tips != null && tips.contains("次数已用完")) {
                FunnelReporter funnelReporter = AiEventDispatcher.tracker;
                AiEventDispatcher.showAiKeyboardVip(PayPageEnterType.Emotional_ENTER, container.inputView, true);
            }
            int defaultIndex = AiKbPrologueContainerV3.DEFAULT_INDEX;
            container.showDefaultContent();
        } else {
            AppConfig.markAiUsed();
            FunnelReporter funnelReporter = container.funnelReporter;
            if (AppConfig.isFunnelEnabled()) {
                String key = "prologue_use_key";
                AppConfig.increaseCount(key);

                // The count is read after it is increased, so the first use gives 1 and reports
                // event 3. Uses 1 to 5 report events 3 to 7, use 10 and above reports event 8, and
                // uses 6 to 9 report nothing.
                int useCount = AppConfig.getCount(key);
                if (useCount < 6) {
                    funnelReporter.reportFunnelEvent(2 + useCount, FunnelReporter.DEFAULT_KEY);
                } else if (useCount > 9) {
                    funnelReporter.reportFunnelEvent(8, FunnelReporter.DEFAULT_KEY);
                }
            }

            // The new list replaces the old one before showPrologues is posted, so the posted call
            // sees the new list.
            container.prologueContents = (List) httpResult.result;
            container.contentLayout.post(container::showPrologues);
        }
    }
}
