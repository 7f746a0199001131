/*
 * A FrameLayout wraps one inflated card whose views are all required; the constructor fails at
 * once if any of them is absent. bindEntity is called for each streamed chunk: it feeds
 * AiKbPrinterTextView and refreshes the heart icon and the lock. onClick routes copy, lock and
 * card taps in that order, and keyboardListener decides whether the editor is cleared before the
 * reply is typed. markSelected uses the shared printers map so only one sibling card stays
 * highlighted.
 */
package com.valmetia.imemodule.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.Preconditions;
import app.ime.helper.AiEventDispatcher;
import app.locale.ImageLoader;
import app.payment.PayPageEnterType;

import com.fentedex.baselib.utils.AppConfig;
import com.valmetia.imemodule.R;
import com.valmetia.imemodule.entity.AiKbStreamAnswerEntity;
import com.valmetia.imemodule.view.keyboard.InputView;
import com.valmetia.imemodule.view.keyboard.KeyboardPanelHost;

import java.util.HashMap;

import views.ViewFinder;

/**
 * The keyboard's one reply card of the reply helper and polish panels: the streamed reply is printed into it with a heart icon for its
 * temperature. Tapping the card types the reply into the editor and marks the card as chosen;
 * the copy icon copies it. A VIP-only reply stays covered for users without membership, and
 * tapping it opens the membership panel.
 */
public class AiKbPrinterContainer extends FrameLayout implements View.OnClickListener {
    public final Context context;
    public ConstraintLayout containerData;
    public ImageView copyButton;
    public ImageView levelView;
    public AiKbPrinterTextView textView;
    /** The lock cover of a VIP-only reply. */
    public View view;
    /** The panel the card belongs to. */
    public KeyboardPanelHost.KeyboardListener keyboardListener;
    public InputView inputView;
    /** Every card of the same answer, by temperature; set once all three exist. */
    public HashMap<String, AiKbPrinterContainer> printers;
    /** True when the reply is for members only. */
    public boolean isVipContent;

    public AiKbPrinterContainer(Context context) {
        this(context, null);
    }

    public AiKbPrinterContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiKbPrinterContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = Preconditions.checkNotNull(context);
        // Inflated without attaching, so every view can be checked before the root is added at the
        // end.
        View rootView = LayoutInflater.from(this.context).inflate(R.layout.layout_ai_kb_printer_container, this, false);
        // id always holds the last ID looked up. If tv_reply_content is missing, for example, the
        // exception names tv_reply_content and not an earlier view.
        int id = R.id.container_data;
        containerData = ViewFinder.find(id, rootView);
        if (containerData != null) {
            id = R.id.img_copy_answer;
            copyButton = ViewFinder.find(id, rootView);
            if (copyButton != null) {
                id = R.id.img_level;
                levelView = ViewFinder.find(id, rootView);
                if (levelView != null) {
                    id = R.id.tv_reply_content;
                    textView = ViewFinder.find(id, rootView);
                    if (textView != null) {
                        id = R.id.view_mask;
                        view = ViewFinder.find(id, rootView);
                        if (view != null) {
                            // Only the copy icon and the lock cover are wired here; any other view
                            // that uses this listener takes the card-tap path in onClick.
                            copyButton.setOnClickListener(this);
                            view.setOnClickListener(this);
                            addView(rootView);
                            return;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Queues a streamed chunk for printing and sets the heart icon and the lock from it.
     */
    public final void bindEntity(AiKbStreamAnswerEntity entity) {
        textView.addEntity(entity);
        textView.startListPrint();
        // The temperature must be a decimal integer string, or parseInt throws
        // NumberFormatException. 30 and 70 get their own hearts; any other value, such as 100 or
        // 45, falls through to heart100.
        int temperature = Integer.parseInt(entity.content.temperature);
        if (temperature == 30) {
            ImageLoader.loadImage(context, levelView, R.mipmap.heart30);
        } else if (temperature == 70) {
            ImageLoader.loadImage(context, levelView, R.mipmap.heart70);
        } else {
            ImageLoader.loadImage(context, levelView, R.mipmap.heart100);
        }
        // For example, isVip true for a non-member in a release build makes the cover VISIBLE,
        // while a member or a debug build gets GONE.
        isVipContent = entity.content.isVip;
        // Debug builds show every reply; otherwise the lock follows the membership.
        view.setVisibility(isVipContent && !AppConfig.isVip() && !AppConfig.isDebugMode() ? View.VISIBLE : View.GONE);
    }

    public String getAnswerContent() {
        // Trimmed, so surrounding whitespace is neither copied nor typed; an empty view yields an
        // empty string.
        return textView.getText().toString().trim();
    }

    public boolean getIsFinishPrint() {
        return textView.printFinished;
    }

    /**
     * A view can be flagged printing after finishing, so both flags are checked.
     */
    public boolean getIsPrinting() {
        return textView.printing && !textView.printFinished;
    }

    @Override
    public final void onClick(View v) {
        // Copying is handled first and needs no inputView; without one, only the confirmation
        // toast is skipped.
        if (v == copyButton) {
            ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            manager.setPrimaryClip(ClipData.newPlainText("copy_answer", getAnswerContent()));
            if (inputView != null) {
                inputView.showToast("回复复制成功");
            }
            return;
        }
        // Without the keyboard's root view, taps on the lock or on the card do nothing.
        if (inputView == null) {
            return;
        }
        if (v == view) {
            // A tap on the cover opens the membership flow with the free-use entry type instead of
            // typing a covered reply.
            AiEventDispatcher.showAiKeyboardVip(PayPageEnterType.Keyboard_Free_ENTER, inputView, true);
            return;
        }
        // A reply that is still printing is not typed; the user gets a wait toast and the card
        // stays unselected.
        if (getIsPrinting()) {
            inputView.showToast("回复还在生成中，请稍候");
            return;
        }
        // A polished version replaces the draft it was made from.
        if (keyboardListener == KeyboardPanelHost.KeyboardListener.POLISH) {
            inputView.clearText();
        }
        // For any panel other than POLISH nothing is cleared, so the reply is committed next to
        // the existing text.
        inputView.commitText(getAnswerContent());
        markSelected();
    }

    /** Shows this card as the chosen one among its siblings. */
    private void markSelected() {
        // Every sibling, this card included, is reset to the plain frame first, then this one
        // turns blue. While printers is still null, only this card changes.
        if (printers != null) {
            for (AiKbPrinterContainer card : printers.values()) {
                card.containerData.setBackgroundResource(R.drawable.shape_corner_solid_stroke_4dp);
            }
        }
        containerData.setBackgroundResource(R.drawable.shape_corner_solid_stroke_blue_4dp);
    }

    /**
     * Sets the text straight away, without the typewriter printing.
     */
    public void setDataNow(String content) {
        textView.setTextNow(content);
    }
}
