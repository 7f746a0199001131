/*
 * Shows a grid of personas and, once one is tapped, a list of reply cards built from the saved
 * test replies. PersonaAdapter binds each persona's image and name and sends clicks on its
 * view_check child to onItemClick. onItemClick reads the first clipboard item, writes the persona
 * name and that text into contentText, then rebuilds the cards through showReplies. Personas must
 * be given through updateData first. The replies are read again from AppConfig's local config on
 * every tap, so edits there show up on the next tap.
 */
package com.valmetia.imemodule.view.keyboard.container;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.ClipData;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.BaseRecyclerAdapter;
import adapter.BaseViewHolder;
import app.locale.ImageLoader;

import com.fentedex.baselib.utils.AppConfig;
import com.valmetia.imemodule.R;
import com.valmetia.imemodule.entity.FuncTestRhEntity;
import com.valmetia.imemodule.view.AiKbPrinterContainer;
import com.valmetia.imemodule.view.keyboard.InputView;

import click.ClickDebouncer;
import views.ViewFinder;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Function test container: the reply helper of the function test mode. The tester copies a
 * message and taps a persona; the replies are the test replies set up on the app's function
 * test screen, shown as reply cards that type their text into the editor when tapped.
 */
@SuppressLint("ViewConstructor")
public class AiKbFuncTestRHContainer extends BaseContainer implements View.OnClickListener, BaseViewHolder.ItemClickListener {

    public final RecyclerView personaList;
    public final NestedScrollView replyScroll;
    public final LinearLayoutCompat replyList;
    public final TextView contentText;
    public final PersonaAdapter personaAdapter;


    /**
     * True while the reply list can still scroll down, that is while its content extends below the
     * visible area; a direction of 1 means downward.
     */
    private boolean getIsReplyScrollable() {
        return replyScroll.canScrollVertically(1);
    }


    @Override
    public final void onItemClick(BaseViewHolder holder, View v, Object item, int position) {
        FuncTestRhEntity entity = (FuncTestRhEntity) item;
        // Only a click on the view_check child is handled; clicks elsewhere in the row do nothing.
        if (v == holder.getView(R.id.view_check)) {
            // The text is trimmed, so a clipboard of only spaces stops here with the tip just like
            // an empty one, and no cards are built.
            String content = getClipboardContent();
            if (TextUtils.isEmpty(content)) {
                inputView.showTip("请先复制对方发来的消息");
                return;
            }
            // For persona "A" and clipboard text "hi" the header reads "A：hi", joined with a
            // full-width colon.
            contentText.setText(entity.name + "：" + content);
            showReplies();
        }
    }

    private String getClipboardContent() {
        // Returns the trimmed text of the first clip item, or an empty string when there is no
        // clip, the clip has no items or the item yields no text; coerceToText also turns non-text
        // items such as URIs into text.
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        CharSequence text = clip.getItemAt(0).coerceToText(getContext());
        return text == null ? "" : text.toString().trim();
    }

    /**
     * Lists the test replies set up on the function test screen, in the order of their keys.
     */
    private void showReplies() {
        // Old cards are removed before the config is checked, so a second tap replaces the list,
        // and an empty config leaves the list blank behind the tip.
        replyList.removeAllViews();
        Map<Integer, String> contents = AppConfig.getLocalConfig().funcTestRhContentMap;
        if (contents == null || contents.isEmpty()) {
            inputView.showTip("请先在功能测试页面设置回复内容");
            return;
        }
        // Copying into a TreeMap orders replies by ascending integer key whatever map the config
        // holds: {3:"c", 1:"a"} gives cards "a" then "c". Empty replies are skipped.
        for (String reply : new TreeMap<>(contents).values()) {
            if (TextUtils.isEmpty(reply)) {
                continue;
            }
            // Each card gets the input view to write into, is filled at once through setDataNow
            // with printFinished set to true, and handles its own clicks.
            AiKbPrinterContainer card = new AiKbPrinterContainer(getContext());
            card.inputView = inputView;
            card.setDataNow(reply);
            card.textView.printFinished = true;
            card.view.setVisibility(View.GONE);
            card.setOnClickListener(card);
            replyList.addView(card);
        }
        // Posted so the jump to the top runs after the new cards are laid out rather than against
        // the old content.
        replyScroll.post(() -> replyScroll.scrollTo(0, 0));
    }

    @Override
    public final void onClick(View v) {
        // Only passes the view to the debouncer.
        ClickDebouncer.check(v);
    }

    /**
     * Shows the personas to pick from; each build of the container gets a new list.
     */
    public final void updateData(List<FuncTestRhEntity> personas) {
        personaAdapter.setItems(personas);
    }

    public AiKbFuncTestRHContainer(Context context, InputView inputView) {
        super(context, inputView);
        // Inflated with attachToRoot false and added only at the end, after every required view
        // was found.
        View root = LayoutInflater.from(context).inflate(R.layout.layout_ai_func_test_rh_container, this, false);
        personaList = require(root, R.id.recycler_view_character);
        replyScroll = require(root, R.id.nested_scroll_view);
        replyList = require(root, R.id.linear_printers);
        contentText = require(root, R.id.tv_paste_content);
        personaAdapter = new PersonaAdapter(context);
        personaAdapter.itemClickListener = this;
        // Personas are laid out three to a row.
        personaList.setLayoutManager(new GridLayoutManager(context, 3));
        personaList.setAdapter(personaAdapter);
        addView(root);
    }

    /**
     * Fails at construction with the resource name of any missing id, so a layout change shows up
     * at once rather than as a later null.
     */
    private static <T extends View> T require(View root, int id) {
        T view = ViewFinder.findChildViewById(id, root);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    /**
     * The personas of the function test: an image and a name each.
     */
    public static final class PersonaAdapter extends BaseRecyclerAdapter<FuncTestRhEntity> {
        public PersonaAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_ai_kb_func_test_characters_layout;
        }

        @Override
        public void onBindItem(BaseViewHolder holder, FuncTestRhEntity item, int position) {
            ImageView image = holder.getView(R.id.img_emoji);
            TextView name = holder.getView(R.id.tv_characters_name);
            ImageLoader.load(context, image, item.emoji);
            name.setText(item.name);
            // Only view_check is wired for clicks, which is why onItemClick compares v against
            // that child.
            bindItemClick(holder, holder.getView(R.id.view_check), item, position);
        }

        @Override
        public int[] getItemMargins() {
            return new int[0];
        }
    }
}
