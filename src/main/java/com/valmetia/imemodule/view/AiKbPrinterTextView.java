/*
 * A text view meant to print streamed answer entities gradually rather than all at once. addEntity
 * queues entities in a list, and startListPrint marks a run as started and submits a PrintTask to
 * a shared executor. printing and printFinished track the run, and printPosition tracks its
 * progress. Timing comes from printTimeInterval and printTotalTime, which XML attributes or
 * setters can set, and PrintCallback reports completion.
 */
package com.valmetia.imemodule.view;

import androidx.appcompat.app.ErrorReporter;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.valmetia.imemodule.R;
import com.valmetia.imemodule.entity.AiKbStreamAnswerEntity;

import app.core.ExecutorProvider;
import app.core.Preconditions;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

/* 文本打印控件
 */
public class AiKbPrinterTextView extends AppCompatTextView {

    public Handler handler;
    public int textSize;
    public String textNeedPrint;

    /**
     * Stays 50 unless the XML attribute or setPrintTimeInterval overrides it.
     */
    public int printTimeInterval = 50;

    public int printTotalTime = 0;

    public StringBuilder printBuffer;
    public ArrayList entities =  new ArrayList<AiKbStreamAnswerEntity>();

    public boolean printing;

    /**
     * Starts true so an idle view counts as finished; startListPrint sets it to false when a run
     * begins.
     */
    public boolean printFinished = true;

    public PrintCallback printCallback;

    /**
     * Reset to 0 each time a new run starts.
     */
    public int printPosition = 0;

    public PrintTask printTask;

    public AiKbPrinterTextView(@NonNull Context context) {
        this(context,null);
    }

    public AiKbPrinterTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AiKbPrinterTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Context context1 = Preconditions.requireNonNull(context);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AiKbPrinterTextView);
        // The attribute text is kept in textNeedPrint instead of being shown, and setText("") at
        // the end clears anything the superclass displayed from it.
        textNeedPrint = a.getString(R.styleable.AiKbPrinterTextView_android_text);
        a.getInteger(R.styleable.AiKbPrinterTextView_android_textStyle,
                Typeface.NORMAL);
        // Falls back to the field's current value, 0, when the layout gives no size.
        textSize = a.getDimensionPixelSize(R.styleable.AiKbPrinterTextView_android_textSize,
                textSize);
        printTimeInterval =  a.getInt(R.styleable.AiKbPrinterTextView_printTimeInterval,printTimeInterval);
        printTotalTime =  a.getInt(R.styleable.AiKbPrinterTextView_printTotalTime,printTotalTime);
        a.recycle();
        // Bound to the main looper, so anything posted to it runs on the UI thread whichever
        // thread posts it.
        handler = new Handler(Looper.getMainLooper());
        setText("");
    }



    public final void addEntity(AiKbStreamAnswerEntity entity){
        // Recreated lazily if the list has been set to null.
        if(entities == null) {
            entities = new ArrayList<AiKbStreamAnswerEntity>();
        }
        entities.add(entity);
        for (AiKbStreamAnswerEntity entity1 : (ArrayList<AiKbStreamAnswerEntity>) entities) {
            entity1.content.getAnswer();
        }
    };

    public final void startListPrint(){
        // Guards against a second start. It is checked before the empty-queue test, so a call with
        // no entities returns while leaving printing false.
        if (printing) return;
        ErrorReporter.logError("执行打印逻辑 startListPrintV2 ");
        if(entities == null || entities.isEmpty()) return;
        this.printPosition = 0;
        printing = true;
        printFinished = false;
        if(printBuffer == null){
            printBuffer = new StringBuilder();
        }
        ExecutorService executor = ExecutorProvider.getInstance().getExecutor();
        // A new PrintTask is created and submitted only while none is running; a running task
        // also prints entities queued after it started, and clears printTask when it ends.
        if(printTask == null) {
            printTask = new PrintTask(this, executor);
            executor.execute(printTask);
        }

    }



    public void setOnPrintCallback(PrintCallback printCallback) {
        this.printCallback = printCallback;
    }

    public void setPrintTimeInterval(int printTimeInterval) {
        this.printTimeInterval = printTimeInterval;
    }

    public void setPrintTotalTime(int printTotalTime) {
        this.printTotalTime = printTotalTime;
    }

    public void setTextNow(String text){
        setText(text);
    }

    public void setTextNeedPrint(String text){
        this.textNeedPrint = text;
    }

    /**
     * Toggles enabled and both focus flags together, so touch focus cannot stay on while the view
     * is disabled.
     */
    public void setWidgetEditable(boolean editable) {
        this.setEnabled(editable);
        this.setFocusable(editable);
        this.setFocusableInTouchMode(editable);
    }

    public interface PrintCallback{
        /**
         * Called on the main thread once the whole text has been printed.
         *
         * @param data the printed text
         */
        void onPrintComplete(String data);
    }
}
