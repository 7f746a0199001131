/*
 * Applies a text view's accumulated printBuffer as its whole text in one step, then hides the view
 * held by that text view's print callback.
 */
package com.valmetia.imemodule.view;

import android.view.View;

import ime.aikb.adapter.ProloguePrintCallback;

/**
 * 把打印缓冲区的文本写入打印控件，并隐藏回调持有的视图
 */
public final class PrintTextRunnable implements Runnable {
    /**
     * Held as Object and cast to PrintTask on run; any other type throws
     * ClassCastException.
     */
    public final Object task;
    /**
     * When true, every newline in the buffer is removed before display. Other characters,
     * including carriage returns, are kept.
     */
    public final boolean removeLineBreaks;

    public PrintTextRunnable(Object task, boolean removeLineBreaks) {
        this.task = task;
        this.removeLineBreaks = removeLineBreaks;
    }

    @Override
    public final void run() {
        PrintTask printTask = (PrintTask) task;
        AiKbPrinterTextView textView = printTask.textView;
        if (removeLineBreaks) {
            // replaceAll takes a regex, and "\n" matches only newline characters. For example,
            // "a\nb\n" becomes "ab".
            textView.setText(textView.printBuffer.toString().replaceAll("\n", ""));
        } else {
            textView.setText(textView.printBuffer.toString());
        }

        // The callback is cast to ProloguePrintCallback, so any other PrintCallback type throws
        // ClassCastException. A null callback leaves every view as it is.
        AiKbPrinterTextView.PrintCallback callback = textView.printCallback;
        if (callback != null) {
            ((ProloguePrintCallback) callback).view.setVisibility(View.GONE);
        }
    }
}
