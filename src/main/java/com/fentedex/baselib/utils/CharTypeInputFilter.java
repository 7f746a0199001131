package com.fentedex.baselib.utils;

import android.text.InputFilter;
import android.text.Spanned;

public final class CharTypeInputFilter implements InputFilter {

    // InputFilter 接口的 filter 方法用于过滤输入的文本
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // 遍历输入的字符序列 source 的每个字符
        for (int i = start; i < end; i++) {
            // 获取当前字符的类型
            int type = Character.getType(source.charAt(i));

            // 如果当前字符的类型为 19 (SURROGATE，代理项) 或 28 (OTHER_SYMBOL，其他符号)，则过滤掉整个输入字符串
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL ) {
                // 返回空字符串，表示过滤掉此部分输入字符串
                return "";
            }
        }
        // 如果没有遇到需要过滤的字符，返回 null，表示不对输入字符串做任何改变
        return null;
    }
}
