/*
 * Shows AI replies as a vertical stack of printer cards inside a scroll view. Streamed chunks
 * enter through onStreamAnswer, which keeps one AiMainContextPrinterContainer per temperature
 * string in printers. For each chunk it either creates that card through addAnswerPrinter or feeds
 * the chunk to the existing card. Saved replies can be restored with addRepliesFromJson, which
 * sets each card's text at once. The status getters and getReplyListJson scan printers only.
 */
package com.valmetia.imemodule.view;

import androidx.appcompat.app.ErrorReporter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;

import app.locale.ImageLoader;
import app.ui.binding.GroupBinding;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fentedex.baselib.net.DataService;
import com.valmetia.imemodule.R;
import com.valmetia.imemodule.entity.AiKbStreamAnswerEntity;

import app.core.Preconditions;
import views.ViewFinder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 主上下文回复 风格的 回复打印视图
 */
public class AiMainContextAnswerPrintView extends FrameLayout {
    public final Context context;
    public GroupBinding binding;
    public NestedScrollView scrollView;

    public AiMainContextAnswerPrintView(Context context) {
        this(context, null);
    }

    public AiMainContextAnswerPrintView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Maps each temperature string to its card. onStreamAnswer reuses the card for a known key, so
     * there is one entry per distinct temperature. It is created in the constructor and is
     * non-null for any instance that finishes construction.
     */
    public HashMap<String, AiMainContextPrinterContainer> printers;

    public AiMainContextAnswerPrintView(Context context,
                                        AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = (Context) Preconditions.checkNotNull(context);
        Handler handler = new Handler(Looper.getMainLooper());

        // Inflated without attaching to this view, so the root is added only after both required
        // children are found.
        View rootView = LayoutInflater.from(this.context).inflate(R.layout.layout_ai_main_context_answer_print_view, this, false);

        // id is reassigned before each lookup, so if a lookup fails the exception below names the
        // view that was missing.
        int id = R.id.linear_printers;
        LinearLayoutCompat linearPrinters = (LinearLayoutCompat) ViewFinder.find(id, rootView);
        if (linearPrinters != null) {
            id = R.id.nested_scroll_view;
            NestedScrollView nestedScrollView = (NestedScrollView) ViewFinder.find(id, rootView);
            if (nestedScrollView != null) {
                binding = new GroupBinding((FrameLayout) rootView, linearPrinters, nestedScrollView);
                scrollView = nestedScrollView;
                printers = new HashMap<String, AiMainContextPrinterContainer>();
                // The early return skips the throw, so binding, scrollView and printers are all
                // set once construction completes.
                addView((FrameLayout) binding.container);
                return;
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    /**
     * Delegates to the inner NestedScrollView and replaces any listener set on it before.
     */
    public void setScrollChangeListener(View.OnScrollChangeListener scrollChangeListener) {
        scrollView.setOnScrollChangeListener(scrollChangeListener);
    }

    /**
     * 将传入的 json 格式的数据对象添加到视图中
     */
    public final void addRepliesFromJson(String jsonContent) {
        // Expects a JSON array of strings, e.g. ["a","b","c"], one string per card in display
        // order.
        Gson gson = DataService.getGson();
        // 定义类型
        Type type = new TypeToken<List<String>>() {
        }.getType();

        // 解析数据
        List<String> replies = gson.fromJson(jsonContent, type);

        for (int i = 0; i < replies.size(); i++) {
            // These cards go into the layout but never into printers, so getIsHadPrinting,
            // getIsNotAllPrintFinish and getReplyListJson do not see them.
            String content = replies.get(i);
            // 设置数据
            AiMainContextPrinterContainer printerContainer = new AiMainContextPrinterContainer(context);
            // Uses setDataNow instead of bindEntity, so startListPrint is not called for restored
            // text.
            printerContainer.setDataNow(content);
            if (printers.size() == 0) {
            }
            // The heart icon is chosen by list position, not by temperature. Index 0 gets heart30,
            // index 1 gets heart70, and index 2 and later get heart100, so a three-item list shows
            // 30, 70, 100 from top to bottom.
            if (i == 0) {
                ImageLoader.loadImage(printerContainer.context, printerContainer.levelView, R.mipmap.heart30);
            } else if (i == 1) {
                ImageLoader.loadImage(printerContainer.context, printerContainer.levelView, R.mipmap.heart70);
            } else {
                ImageLoader.loadImage(printerContainer.context, printerContainer.levelView, R.mipmap.heart100);
            }
            // 添加到界面中
            ((LinearLayoutCompat) binding.view).addView(printerContainer);
        }
    }

    /**
     * 添加获取到 新的打印控件
     */
    public final void addAnswerPrinter(AiKbStreamAnswerEntity entity) {
        // bindEntity starts the print and sets the heart icon from the entity's temperature.
        AiMainContextPrinterContainer printerContainer = new AiMainContextPrinterContainer(context);
        printerContainer.bindEntity(entity);
        if (printers.size() == 0) {
        }
        // 添加到界面中
        ((LinearLayoutCompat) binding.view).addView(printerContainer);

        // Keyed by temperature. An existing key would be replaced in the map while its old card
        // stayed in the layout, but onStreamAnswer calls this only for unknown keys.
        printers.put(entity.content.temperature, printerContainer);
        String temperature = entity.content.temperature;


        // Once three distinct temperatures have cards, the map is logged once per non-null entry.
        // Nothing else changes here.
        if (printers.size() == 3) {

            Set<String> keySet = printers.keySet();
            for (String key : keySet) {
                AiMainContextPrinterContainer container = printers.get(key);
                if (container == null) {
                    continue;
                }
                ErrorReporter.logError("打印控件 绑定打印集合 = " + printers);

            }
        }
    }

    /**
     * 返回中间件 返回流式数据
     */
    public final void onStreamAnswer(AiKbStreamAnswerEntity entity) {
        // Locks on this view so that, for one chunk, the lookup and the possible add are not
        // interleaved with another caller. Example: chunks with temperatures "30", "70", "30"
        // create two cards, and the third chunk goes to the first card through bindEntity.
        synchronized (this) {
            AiMainContextPrinterContainer printerContainer;
            String key = entity.content.temperature;
            ErrorReporter.log("当前亲密度 = " + key);
            printerContainer = printers.get(key);
            ErrorReporter.logError("当前打印控件 = " + printerContainer);
            if (printerContainer == null) {
                // 不存在对应的添加打印控件
                addAnswerPrinter(entity);
            } else {
                // 控件不是空，启动打字机动画
                printerContainer.bindEntity(entity);
                // The end of the stream is only logged here. Completion is judged later from each
                // card's own printFinished flag.
                if (entity.isEnd) {
                    ErrorReporter.log("流式返回结束");
                }
            }
        }
    }


    /**
     * True when no card in printers is unfinished, which includes an empty printers map.
     */
    public boolean getIsAllPrintFinish() {
        return !getIsNotAllPrintFinish();
    }

    /**
     * 是否还有正在打字
     */
    public boolean getIsHadPrinting() {

        // Stops at the first card that is printing and not yet finished. Returns false for an
        // empty map.
        Set<String> keySet = printers.keySet();
        boolean result = false;
        for (String key : keySet) {
            AiMainContextPrinterContainer container = printers.get(key);
            if (container == null) {
                continue;
            }
            if (container.getIsPrinting()) {
                // 只要有一个正在打字
                result = true;
                break;
            }
        }
        return result;
    }


    /**
     * 是否还有没打印完成的
     * true，存在未完成
     */
    public boolean getIsNotAllPrintFinish() {

        Set<String> keySet = printers.keySet();
        // result starts true and becomes false at the first unfinished card, and the negated
        // return turns that into true. With an empty map, or with every card finished, it returns
        // false.
        boolean result = true;
        for (String key : keySet) {
            AiMainContextPrinterContainer container = printers.get(key);
            if (container == null) {
                continue;
            }
            if (!container.getIsFinishPrint()) {
                // 只要有一个没打印完成
                result = false;
                break;
            }
        }
        return !result;
    }


    public NestedScrollView getNestedScrollView() {
        return this.scrollView;
    }


    public String getReplyListJson() {
        List<String> contentList = new ArrayList<>();
        // Contents follow the HashMap key-set iteration order and are then reversed. An empty map
        // gives "[]".
        Set<String> keySet = printers.keySet();
        for (String key : keySet) {
            AiMainContextPrinterContainer container = printers.get(key);
            if (container == null) {
                continue;
            }
            ErrorReporter.log("获取到的回复列表 key = " + key);
            contentList.add(container.getAnswerContent());
            // This serialization inside the loop only feeds the log of the list built so far.
            String json = DataService.getGson().toJson(contentList);
            ErrorReporter.log("获取到的回复列表 JSON = " + json);
        }
        Collections.reverse(contentList);
        String json = DataService.getGson().toJson(contentList);
        ErrorReporter.log("获取到的回复列表 JSON = " + json);
        return json;
    }
}
