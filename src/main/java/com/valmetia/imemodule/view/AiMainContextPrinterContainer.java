/*
 * One reply card: a layout holding a copy button, a heart level icon and an AiKbPrinterTextView
 * that prints the answer. bindEntity hands each streamed chunk to the text view and starts its
 * list print again, while setDataNow shows a finished text directly. The printing and finished
 * state that the parent reads comes straight from the text view's printing and printFinished
 * flags. Tapping either the card or its copy button copies the trimmed text to the clipboard.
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
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.locale.ImageLoader;

import com.fentedex.baselib.utils.FunnelReporter;
import com.valmetia.imemodule.R;
import com.valmetia.imemodule.entity.AiKbStreamAnswerEntity;

import app.core.Preconditions;
import views.ViewFinder;
import containerbinding.AiMainContextPrinterContainerBinding;

public class AiMainContextPrinterContainer extends FrameLayout implements View.OnClickListener {
    public final Context context;
    public AiMainContextPrinterContainerBinding binding;
    public ImageView copyButton;
    public ImageView levelView;
    public AiKbPrinterTextView textView;

    public AiMainContextPrinterContainer(Context context) {
        this(context, null);
    }

    public AiMainContextPrinterContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiMainContextPrinterContainer(Context context,
                                         AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = (Context) Preconditions.checkNotNull(context);
        FunnelReporter reporter = FunnelReporter.getInstance();

        // Inflated detached, and added with addView only after every required child has been
        // found.
        View rootView = LayoutInflater.from(this.context).inflate(R.layout.layout_ai_main_context_printer_container, this, false);

        // Each lookup reuses id, so a missing view makes the exception below name that view's
        // resource. card_data is looked up only to require it and is not kept.
        int id = R.id.card_data;
        CardView cardData = (CardView) ViewFinder.find(id, rootView);
        if (cardData != null) {
            id = R.id.container_data;
            ConstraintLayout containerData = (ConstraintLayout) ViewFinder.find(id, rootView);
            if (containerData != null) {
                id = R.id.img_copy_answer;
                ImageView imgCopyAnswer = (ImageView) ViewFinder.find(id, rootView);
                if (imgCopyAnswer != null) {
                    id = R.id.img_level;
                    ImageView imgLevel = (ImageView) ViewFinder.find(id, rootView);
                    if (imgLevel != null) {
                        id = R.id.tv_reply_content;
                        AiKbPrinterTextView tvReplyContent = (AiKbPrinterTextView) ViewFinder.find(id, rootView);
                        if (tvReplyContent != null) {
                            // The binding casts rootView to ConstraintLayout, so the layout's root
                            // must be a ConstraintLayout or a ClassCastException is thrown.
                            binding = new AiMainContextPrinterContainerBinding((ConstraintLayout) rootView, containerData, imgCopyAnswer, imgLevel, tvReplyContent);
                            this.textView = tvReplyContent;
                            this.copyButton = imgCopyAnswer;
                            this.levelView = imgLevel;
                            // Both the card itself and the copy button report to this object's
                            // onClick.
                            this.setOnClickListener(this);
                            this.copyButton.setOnClickListener(this);
                            addView(binding.root);
                            return;
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    /**
     * 绑定数据
     */
    public final void bindEntity(AiKbStreamAnswerEntity entity) {
        // The parent calls this once per streamed chunk, so startListPrint runs again for every
        // chunk.
        textView.addEntity(entity);
        textView.startListPrint();
        // temperature must be a decimal integer string, or Integer.parseInt throws
        // NumberFormatException. 30 maps to heart30, 70 to heart70, and any other number, e.g. 50
        // or 100, to heart100.
        int temperature = Integer.parseInt(entity.content.temperature);
        if (temperature == 30) {
            ImageLoader.loadImage(context, levelView, R.mipmap.heart30);
        } else if (temperature == 70) {
            ImageLoader.loadImage(context, levelView, R.mipmap.heart70);
        } else {
            ImageLoader.loadImage(context, levelView, R.mipmap.heart100);
        }

    }

    public String getAnswerContent() {
        // Trimmed, so leading and trailing whitespace is dropped both from copied text and from
        // what the parent collects into JSON.
        return textView.getText().toString().trim();
    }

    public boolean getIsFinishPrint() {
        return textView.printFinished;
    }

    public boolean getIsPrinting() {
        // 印刷 && 不是 印刷 完成
        return textView.printing && !textView.printFinished;
    }

    @Override
    public final void onClick(View v) {
        // v == this covers taps on the card body. Both sources copy the same trimmed text under
        // the clip label copy_answer.
        if (v == copyButton || this == v) {
            ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            manager.setPrimaryClip(ClipData.newPlainText("copy_answer", getAnswerContent()));
            Toast.makeText(context, "回复复制成功", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the text through setTextNow and sets no icon, so the caller must pick the heart image
     * itself.
     */
    public void setDataNow(String content) {
        textView.setTextNow(content);
    }
}
