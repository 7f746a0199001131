/*
 * Streams AI answers into a scrolling column of context printer containers, one per distinct
 * content.temperature value. updatePrinter is the entry point for every chunk: it appends a new
 * container through addPrinter for an unseen key and otherwise rebinds the existing one. Each
 * container becomes its own click listener once, at creation, and copies inputView and
 * keyboardListener at that moment, so those fields need setting before the first chunk. The
 * printers map is shared state that is also given to every container once it reaches three
 * entries.
 */
package com.valmetia.imemodule.view;

import androidx.appcompat.app.ErrorReporter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;

import databinding.AiKbContextAnswerPrintBinding;
import app.core.Preconditions;
import views.ViewFinder;

import com.valmetia.imemodule.R;
import com.valmetia.imemodule.entity.AiKbStreamAnswerEntity;
import com.valmetia.imemodule.view.keyboard.InputView;
import com.valmetia.imemodule.view.keyboard.KeyboardPanelHost;

import java.util.HashMap;
import java.util.Set;

public class AiKbContextAnswerPrintView extends FrameLayout {
    public final Context context;
    public AiKbContextAnswerPrintBinding binding;
    public InputView inputView;
    /**
     * Keyed by content.temperature, and each value is also a child of binding.linearPrinters.
     */
    public HashMap<String,AiKbContextPrinterContainer>  printers;
    public NestedScrollView nestedScrollView;
    public KeyboardPanelHost.KeyboardListener keyboardListener;

    public AiKbContextAnswerPrintView(@NonNull Context context) {
        this(context,null);
    }

    public AiKbContextAnswerPrintView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AiKbContextAnswerPrintView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = Preconditions.requireNonNull(context);
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // Inflated detached so the required children can be looked up before the root becomes the
        // only child of this view.
        View view = inflater.inflate(R.layout.layout_ai_kb_context_answer_print_view, this, false);
        int id = R.id.linear_printers;
        LinearLayoutCompat linearPrinters = (LinearLayoutCompat) ViewFinder.findChildView(id, view);
        if (linearPrinters == null) {
            // A missing child aborts construction with the resource name in the message, so a
            // constructed view always has both binding children.
            throw new NullPointerException(("Missing required view with ID: ").concat(view.getResources().getResourceName(id)));
        } else {
            id = R.id.nested_scroll_view;
            NestedScrollView scrollView = (NestedScrollView) ViewFinder.findChildView(id, view);
            if (scrollView == null) {
                throw new NullPointerException(("Missing required view with ID: ").concat(view.getResources().getResourceName(id)));
            } else {
                this.binding = new AiKbContextAnswerPrintBinding((FrameLayout) view, linearPrinters, scrollView);
                this.nestedScrollView = scrollView;
                this.printers = new HashMap<>();
                this.addView(this.binding.root);
            }

        }
    }

    public void setScrollChangeListener(OnScrollChangeListener scrollChangeListener){
        nestedScrollView.setOnScrollChangeListener(scrollChangeListener);
    }

    public NestedScrollView getNestedScrollView() {
        return this.nestedScrollView;
    }

    public final void addPrinter(AiKbStreamAnswerEntity entity) {
        AiKbContextPrinterContainer container = new AiKbContextPrinterContainer(context);
        container.keyboardListener = this.keyboardListener;
        // Set only here at creation; later chunks rebound through updatePrinter leave the listener
        // as it is.
        container.setOnClickListener(container);
        container.inputView = this.inputView;
        container.bindEntity(entity);
        printers.size();
        binding.linearPrinters.addView(container);
        // The map entry is written after the container joins the layout. A repeated key would
        // replace only the map entry, which is why updatePrinter calls this only when the key is
        // missing.
        printers.put(entity.content.temperature,container);
        String temperature = entity.content.temperature;
        // Runs only when the put makes the size exactly three. Each container then points at this
        // same map object, so later changes to it are visible to them as well.
        if(printers.size() == 3) {
            Set<String> keys = printers.keySet();
            for (String key : keys) {
                AiKbContextPrinterContainer content = printers.get(key);
                if(content == null) continue;
                ErrorReporter.logError(new StringBuilder("打印控件 绑定打印集合 = ").append(printers).toString());
                content.printers = printers;
            }
        }
    }

    public final void updatePrinter(AiKbStreamAnswerEntity entity) {
        // The lookup and any add happen under this view's lock, so two calls carrying the same new
        // key cannot both create a container.
        synchronized (this) {
            AiKbContextPrinterContainer container = printers.get(entity.content.temperature);
            if (container == null) {
                addPrinter(entity);
            } else {
                // The existing container keeps its layout position and click listener; only its
                // bound entity changes.
                container.bindEntity(entity);
            }
        }
    }

    /**
     * True while at least one container has not finished printing, and false for an empty map.
     */
    public boolean getIsNotAllPrintFinish() {
        Set<String> keys = printers.keySet();
        boolean allPrinted = true;
        for (String key : keys) {
            AiKbContextPrinterContainer printerContainer = printers.get(key);
            if(printerContainer == null) continue;
            if(!printerContainer.getIsFinishPrint()){
                allPrinted = false;
            }
        }
        return !allPrinted;
    }

    /**
     * Returns the answer of the container under the key "30", or an empty string when there is
     * none, and logs the answer.
     */
    public String getUnlockContent() {
        AiKbContextPrinterContainer printerContainer = printers.get(String.valueOf(30));
        if(printerContainer == null) return "";
        String result = printerContainer.getAnswerContent();
        ErrorReporter.log("回复内容 = "+result);
        return result;
    }

}
