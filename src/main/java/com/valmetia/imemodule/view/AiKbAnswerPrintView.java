/*
 * Shows streamed AI answers as a vertical stack of printer containers inside a scroll view, one
 * container per distinct content.temperature value. updatePrinter routes each incoming chunk. An
 * unseen key gets a new container that addPrinter creates, wires and appends, and a known key
 * rebinds its existing container. The printers map is the state these methods share, and once it
 * holds three entries every container is handed that same map. inputView and keyboardListener must
 * be assigned before the first chunk, because each new container copies them when it is created.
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

import bindings.AiKbAnswerPrintBinding;
import app.core.Preconditions;
import views.ViewFinder;

import com.valmetia.imemodule.R;
import com.valmetia.imemodule.entity.AiKbStreamAnswerEntity;
import com.valmetia.imemodule.view.keyboard.InputView;
import com.valmetia.imemodule.view.keyboard.KeyboardPanelHost;

import java.util.HashMap;
import java.util.Set;

public class AiKbAnswerPrintView extends FrameLayout {
    public final Context context;
    public AiKbAnswerPrintBinding binding;
    public InputView inputView;
    /**
     * Maps content.temperature to its container. Layout order follows arrival order, but HashMap
     * iteration order is unspecified.
     */
    public HashMap<String,AiKbPrinterContainer>  printers;
    public NestedScrollView nestedScrollView;
    public KeyboardPanelHost.KeyboardListener keyboardListener;
    /**
     * Reads the answer of the container stored under the key "30". Returns an empty string, not
     * null, when no chunk with that key has arrived yet.
     */
    public String getUnlockContent() {
        AiKbPrinterContainer printerContainer = printers.get(String.valueOf(30));
        if(printerContainer == null) return "";
        String result = printerContainer.getAnswerContent();
        ErrorReporter.log("回复内容 = "+result);
        return result;
    }

    public AiKbAnswerPrintView(@NonNull Context context) {
        this(context,null);
    }

    public AiKbAnswerPrintView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AiKbAnswerPrintView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = Preconditions.requireNonNull(context);
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // Inflated with attachToRoot false so both children can be checked and wrapped in the
        // binding before the root is added as the only child at the end.
        View view = inflater.inflate(R.layout.layout_ai_kb_answer_print_view, this, false);
        int id = R.id.linear_printers;
        LinearLayoutCompat linearPrinters = (LinearLayoutCompat) ViewFinder.findChildView(id, view);
        if (linearPrinters == null) {
            // Both children are required, and a layout missing either one fails construction here
            // with the resource name in the message.
            throw new NullPointerException(("Missing required view with ID: ").concat(view.getResources().getResourceName(id)));
        } else {
            id = R.id.nested_scroll_view;
            NestedScrollView scrollView = (NestedScrollView) ViewFinder.findChildView(id, view);
            if (scrollView == null) {
                throw new NullPointerException(("Missing required view with ID: ").concat(view.getResources().getResourceName(id)));
            } else {
                this.binding = new AiKbAnswerPrintBinding((FrameLayout) view, linearPrinters, scrollView);
                this.nestedScrollView = scrollView;
                this.printers = new HashMap<>();
                this.addView((FrameLayout) this.binding.root);
            }

        }
    }

    /**
     * Replaces any earlier listener on the inner scroll view, not on this FrameLayout itself.
     */
    public void setScrollChangeListener(OnScrollChangeListener scrollChangeListener){
        nestedScrollView.setOnScrollChangeListener(scrollChangeListener);
    }

    public NestedScrollView getNestedScrollView() {
        return this.nestedScrollView;
    }

    public final void addPrinter(AiKbStreamAnswerEntity entity) {
        AiKbPrinterContainer container = new AiKbPrinterContainer(context);
        container.keyboardListener = this.keyboardListener;
        // As in the context view, the container handles its own clicks from creation on.
        container.setOnClickListener(container);
        container.inputView = this.inputView;
        container.bindEntity(entity);
        printers.size();
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) this.binding.linearPrinters;
        linearLayoutCompat.addView(container);
        // The map entry is written without checking for an existing key. updatePrinter calls this
        // only for absent keys, because a repeated key would replace the map entry while the older
        // container stayed in the layout.
        printers.put(entity.content.temperature,container);
        String temperature = entity.content.temperature;
        // The shared map is handed out only when the put makes the size exactly three. For
        // example, keys "a", "b" and "c" arriving in turn give all three containers the map on
        // "c", and a fourth key does not run this loop again.
        if(printers.size() == 3) {
            Set<String> keys = printers.keySet();
            for (String key : keys) {
                AiKbPrinterContainer content = printers.get(key);
                if(content == null) continue;
                ErrorReporter.logError(new StringBuilder("打印控件 绑定打印集合 = ").append(printers).toString());
                content.printers = printers;
            }
        }
    }

    public final void updatePrinter(AiKbStreamAnswerEntity entity){
        // The lookup and the add or rebind it decides on run under this view's lock, so two
        // concurrent calls with the same new key cannot both create a container.
        synchronized (this) {
            AiKbPrinterContainer container = printers.get(entity.content.temperature);
            if (container == null) {
                addPrinter(entity);
            } else {
                container.bindEntity(entity);
                // The container listens to its own clicks, set again on each later chunk.
                container.setOnClickListener(container);
                if (entity.isEnd) {
                    ErrorReporter.log("流式返回结束");
                }
            }
        }
    }

    /**
     * Returns true while any container still reports unfinished printing. Three containers with
     * one unfinished give true, and an empty map gives false.
     */
    public boolean getIsNotAllPrintFinish() {
        Set<String> keys = printers.keySet();
        boolean allPrinted = true;
        for (String key : keys) {
            AiKbPrinterContainer printerContainer = printers.get(key);
            if(printerContainer == null) continue;
            if(!printerContainer.getIsFinishPrint()){
                allPrinted = false;
            }
        }
        return !allPrinted;
    }

}
