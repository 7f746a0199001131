/*
 * Types text into an EditText one character at a time. The text comes from android:text or
 * setTextNeedPrint. startPrinting posts a self-rescheduling Runnable on a main-thread Handler;
 * each step appends the next char, moves the cursor to the end and notifies PrintCallback. The
 * pause between chars is printIntervalMs, unless printTotalTime is positive, in which case
 * startPrinting overwrites printIntervalMs with the total divided by the char count. The
 * constructor clears the visible text, so nothing shows until printing starts, while setTextNow
 * shows text at once without animation.
 */
package com.fentedex.baselib.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.fentedex.baselib.R;

import app.core.Preconditions;

/**
 * 文本输入框类型的打印
 */
public class AiBoxPrinterEditText extends AppCompatEditText {
    /**
     * 用于自动打印的定时器
     */
    public Handler handler;

    /**
     * 需要自动打印的文本内容
     */
    public String textToPrint;

    /**
     * 已经打印出的文本内容
     */
    public StringBuilder printedText;

    /**
     * 自动打印的时间间隔
     */
    public int printIntervalMs = 50;

    /**
     * 自动打印的总时间
     * 
     * 与时间间隔的关系：一旦有 总时间 的设置，那么时间间隔的设置就无用了；
     * 除非 总时间 没设置，那么只需要更改 时间间隔 来修改文本打印的动画时间
     */
    public int printTotalTime = 0;

    public int textSizePx;

    public PrintCallback printCallback;

    public AiBoxPrinterEditText(Context context) {
        this(context, null);
    }

    public AiBoxPrinterEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiBoxPrinterEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Preconditions.checkNotNull(context);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AiBoxPrinterEditText);
        this.textToPrint = ta.getString(R.styleable.AiBoxPrinterEditText_android_text);
        ta.getInteger(R.styleable.AiBoxPrinterEditText_android_textStyle, 0);
        this.textSizePx = ta.getDimensionPixelSize(R.styleable.AiBoxPrinterEditText_android_textSize, this.textSizePx);
        this.printIntervalMs = ta.getInt(R.styleable.AiBoxPrinterEditText_printTimeInterval, this.printIntervalMs);
        this.printTotalTime = ta.getInt(R.styleable.AiBoxPrinterEditText_printTotalTime, this.printTotalTime);
        ta.recycle();

        // Bound to the main looper, so every print step runs on the UI thread, where setText and
        // setSelection may be called.
        handler = new Handler(Looper.getMainLooper());
        setText("");
    }

    public final void startPrinting() {
        if (TextUtils.isEmpty(textToPrint)) {
            // Thrown for both null and empty text, so chars always has at least one element and
            // len - 1 is a valid last index.
            throw new NullPointerException("请使用 setTextNeedPrint 方法设置需要打印的文本");
        }

        // 接收输入的文本内容转成char[]并遍历添加
        char[] chars = textToPrint.toCharArray();
        int len = textToPrint.length();
        handler.removeCallbacksAndMessages(null);
        // A new buffer on each run; because the view text is rebuilt from it, text from an earlier
        // run is replaced rather than extended.
        printedText = new StringBuilder();

        // 自动根据动画总长计算 printIntervalMs
        if (this.printTotalTime > 0) {
            // Integer division: 1000 ms over 8 chars gives 125 ms, but 30 ms over 40 chars gives
            // 0, which is replaced by 10 ms. The computed value stays in printIntervalMs, so a
            // later setPrintTotalTime(0) keeps it.
            this.printIntervalMs = this.printTotalTime / len;
            if (this.printIntervalMs == 0) {
                this.printIntervalMs = 10;
            }
        }

        // 每printIntervalMs时间间隔逐一处理每个字符并添加到EditText中
        Runnable runnable = new Runnable() {
            // This index is held by this Runnable alone. Calling startPrinting again cancels
            // the earlier chain before a new one is posted.
            int index = 0;

            @Override
            public void run() {
                final char _char = chars[index];
                printedText.append(_char);
                setText(printedText.toString());
                // Places the cursor after the last printed char on every step.
                setSelection(printedText.toString().length());

                if (printCallback != null) {
                    printCallback.onCharPrinted();
                }

                // On the last char the chain ends without reposting, and onPrintFinished fires
                // once, right after onCharPrinted for that char.
                if (index == len - 1) {
                    handler.removeCallbacks(this);

                    if (printCallback != null) {
                        printCallback.onPrintFinished();
                    }
                } else {
                    index++;
                    // The interval is read on each step, so setPrintTimeInterval during printing
                    // changes the pace of the remaining chars.
                    handler.postDelayed(this, printIntervalMs);
                }
            }
        };

        // The first char is added on the next looper pass, with no initial delay.
        handler.post(runnable);
    }


    /**
     * 打印回调接口
     */
    public interface PrintCallback {
        void onCharPrinted();

        void onPrintFinished();
    }

    public void setOnPrintCallback(PrintCallback callback) {
        this.printCallback = callback;
    }

    public void setPrintTimeInterval(int printTimeInterval) {
        this.printIntervalMs = printTimeInterval;
    }

    public void setTextNeedPrint(String text){
        this.textToPrint = text;
    }

    public void setWidgetEditable(boolean editable) {
        // All three flags change together, so with false the field can be neither edited nor
        // focused by touch or keys.
        setEnabled(editable);
        setFocusable(editable);
        setFocusableInTouchMode(editable);
    }

    public void setTextNow(String text){
        setText(text);
    }

    public void setPrintTotalTime(int printTotalTime) {
        this.printTotalTime = printTotalTime;
    }
}
