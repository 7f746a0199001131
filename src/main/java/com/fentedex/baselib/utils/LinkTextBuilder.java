package com.fentedex.baselib.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.fentedex.baselib.R;

/**
 * 文本链接渲染器
 * <p>
 * 用于在 TextView 中渲染可点击的链接文本，支持设置关键字颜色、链接跳转等功能。
 * </p>
 */
public final class LinkTextBuilder {
    public Context context;
    /**
     * 需要渲染的目标 TextView
     */
    public TextView targetView;

    /**
     * 完整的文本内容
     */
    public String sourceText;

    /**
     * 转换为 SpannableString 后的文本
     */
    public SpannableString spannedText = new SpannableString("");

    /**
     * 第一个关键字，用于匹配文本中的链接地址
     */
    public String firstKeyword;

    /**
     * 第二个关键字，用于匹配文本中的链接地址
     */
    public String secondKeyword;

    /**
     * 是否在 WebView 展示
     */
    public boolean openInWebView;

    /**
     * 渲染文本到目标 TextView
     * <p>
     * 该方法在调用 setLinkSpans 等方法后使用，确保文本已经正确设置了样式和点击事件。
     * </p>
     *
     * @throws NullPointerException 如果未设置目标 TextView，则抛出异常
     */
    public void render() {
        // Renders whatever spannedText holds, so spans set before setSourceText are lost.
        if (targetView != null) {
            targetView.setText(spannedText);
        } else {
            throw new NullPointerException("请调用 targetView 设置需要渲染的目标 TextView");
        }
    }

    /**
     * 设置链接
     *
     * @param url1 第一个链接的 URL 地址
     * @param url2 第二个链接的 URL 地址
     */
    public LinkTextBuilder setLinkSpans(String url1, String url2) {
        // Both keywords must be set and non-empty. A keyword that is not found gets no link.
        if (firstKeyword.isEmpty() || secondKeyword.isEmpty()) {
            throw new IllegalArgumentException("文本为空串");
        }
        // 设置点击文本后背景色为透明
        targetView.setHighlightColor(context.getColor(R.color.color_trans_0));
        // 设置链接
        FirstLinkSpan linkSpan1 = new FirstLinkSpan(this, url1);
        SecondLinkSpan linkSpan2 = new SecondLinkSpan(this, url2);
        targetView.setMovementMethod(LinkMovementMethod.getInstance());

        // Only the first occurrence of each keyword gets the span.
        int startIndex1 = sourceText.indexOf(firstKeyword);
        int startIndex2 = sourceText.indexOf(secondKeyword);
        if (startIndex1 != -1) {
            spannedText.setSpan(linkSpan1, startIndex1, startIndex1 + firstKeyword.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (startIndex2 != -1) {
            spannedText.setSpan(linkSpan2, startIndex2, startIndex2 + secondKeyword.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    /*** 设置关键字颜色
     *
     * @param linkColor 颜色值
     */
    public LinkTextBuilder setKeywordColor(int linkColor) {
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(linkColor);
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(linkColor);

        int startIndex1 = sourceText.indexOf(firstKeyword);
        int startIndex2 = sourceText.indexOf(secondKeyword);

        // If either keyword is missing, no color is applied to both.
        if (startIndex1 == -1 || startIndex2 == -1) {
            return this;
        }

        // 设置关键字高亮效果
        spannedText.setSpan(colorSpan1, startIndex1, startIndex1 + firstKeyword.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannedText.setSpan(colorSpan2, startIndex2, startIndex2 + secondKeyword.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * 设置关键字字体大小
     *
     * @param size   字体大小（dip）
     * @param second 是否同时设置第二个关键字
     */
    public void setKeywordSize(int size, boolean second) {
        AbsoluteSizeSpan abs1 = new AbsoluteSizeSpan(size, true);

        // A missing keyword gives -1 here, and is skipped.
        int startIndex1 = sourceText.indexOf(firstKeyword);
        if (startIndex1 != -1) {
            spannedText.setSpan(abs1, startIndex1, startIndex1 + firstKeyword.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        if (second) {
            AbsoluteSizeSpan abs2 = new AbsoluteSizeSpan(size, true);
            int startIndex2 = sourceText.indexOf(secondKeyword);
            if (startIndex2 != -1) {
                spannedText.setSpan(abs2, startIndex2, startIndex2 + secondKeyword.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * This resets all spans, so call it before the set* methods.
     */
    public LinkTextBuilder setSourceText(String sourceText) {
        this.sourceText = sourceText;
        // 转换成 SpannableString
        spannedText = new SpannableString(sourceText);
        return this;
    }

    public LinkTextBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public LinkTextBuilder setTargetView(TextView targetView) {
        this.targetView = targetView;
        return this;
    }

    /**
     * Sets whether a tapped link opens the protocol page from the builder's context in a new task
     * rather than from the current activity.
     */
    public LinkTextBuilder openInWebView(boolean openInWebView) {
        this.openInWebView = openInWebView;
        return this;
    }

    /**
     * Sets the two keywords that become links.
     */
    public LinkTextBuilder setMatchRules(String firstKeyword, String secondKeyword) {
        this.firstKeyword = firstKeyword;
        this.secondKeyword = secondKeyword;
        return this;
    }
}
