/*
 * Click span for a LinkTextBuilder's first keyword. A tap opens ProtocolWebActivity with the
 * keyword as title and this span's URL, and the link is drawn without an underline.
 */
package com.fentedex.baselib.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.fentedex.baselib.ui.ProtocolWebActivity;

public final class FirstLinkSpan extends ClickableSpan {
    public final LinkTextBuilder owner;
    public final String url;

    public FirstLinkSpan(LinkTextBuilder ownerRenderer, String url) {
        this.owner = ownerRenderer;
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        String firstKeyword = owner.firstKeyword;
        boolean hasPrefix = firstKeyword.contains("《");
        boolean hasSuffix = firstKeyword.contains("》");
        // When the keyword contains both 《 and 》 anywhere, its first and last characters are
        // dropped, so "《Terms》" becomes "Terms".
        if (hasPrefix && hasSuffix) {
            firstKeyword = firstKeyword.substring(1, owner.firstKeyword.length() - 1);
        }
        // The owner's flag and context are read at tap time, not when the span was made.
        if (owner.openInWebView) {
            ProtocolWebActivity.launchFromContext(owner.context, firstKeyword, url);
        } else {
            ProtocolWebActivity.launch(firstKeyword, url);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // 去掉下划线
        ds.setUnderlineText(false);
    }
}
