/*
 * Holds the polish panel's views in final fields set once by the constructor. These include the
 * character list and reply panels, the left tab switch, the step guide with its step texts, the
 * refusal container, the key row and the loading mask. Compared with the context reply panel's
 * binding, it adds aiKbReplyLoad, tvBornReply, tvPasteContent, tvStep1 and tvStep3. It has no
 * scanner, screenshot, invalid or system error containers. The constructor only stores its
 * arguments.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.valmetia.imemodule.view.AiKbAnswerPrintView;
import com.valmetia.imemodule.view.AiKbCharactersDataRetryView;
import com.valmetia.imemodule.view.AiKbReplyLoadView;
import com.valmetia.imemodule.view.AiKeyboardDeleteView;

/**
 * Views of the polish panel's layout (layout_ai_polish_container_v3).
 */
public final class PolishContainerBinding {
    public final ConstraintLayout root;
    public final AiKbCharactersDataRetryView aiDataRetry;
    /**
     * Here aiKbAnswerPrinter is an AiKbAnswerPrintView, not the AiKbContextAnswerPrintView of the
     * context reply panel. Code shared between the two panels therefore cannot take this field as
     * that type.
     */
    public final AiKbAnswerPrintView aiKbAnswerPrinter;
    /**
     * aiKbReplyLoad has no matching field in the context reply panel's binding.
     */
    public final AiKbReplyLoadView aiKbReplyLoad;
    /** The character list panel. */
    public final ConstraintLayout charDataContainer;
    /** Shown when the text to polish was refused. */
    public final LinearLayout illegalContainer;
    /** The tab switch on the left; its background shows which panel is open. */
    public final ConstraintLayout leftControl;
    /** The reply panel. */
    public final ConstraintLayout replyDataContainer;
    /** The step guide shown before the first reply. */
    public final ConstraintLayout stepContainer;
    public final ImageView imgAddCharPls;
    public final ImageView imgSelectAvatar;
    public final AiKeyboardDeleteView keyDel;
    public final TextView keyReInput;
    public final TextView keySend;
    public final LinearLayoutCompat linearAiReply;
    public final LinearLayoutCompat linearSelectedChar;
    public final LottieAnimationView lottieExpand;
    public final LottieAnimationView lottieScrollRemind;
    public final RecyclerView recyclerViewCharacter;
    public final TextView tvBornReply;
    public final TextView tvPasteContent;
    public final TextView tvSelectedChar;
    public final TextView tvStep1;
    public final TextView tvStep3;
    /**
     * viewLoadMask is typed as a plain View, so only View methods such as visibility and click
     * handling are available without a cast.
     */
    public final View viewLoadMask;

    /**
     * Five parameters are stored under other names: containerCharData as charDataContainer,
     * containerIllegal as illegalContainer, containerLeftControl as leftControl,
     * containerReplyData as replyDataContainer, and containerStep as stepContainer. Arguments must
     * follow the parameter order exactly. Five ConstraintLayouts and seven TextViews share types,
     * so a swap between them still compiles.
     */
    public PolishContainerBinding(ConstraintLayout root, AiKbCharactersDataRetryView aiDataRetry,
                                  AiKbAnswerPrintView aiKbAnswerPrinter, AiKbReplyLoadView aiKbReplyLoad,
                                  ConstraintLayout containerCharData, LinearLayout containerIllegal,
                                  ConstraintLayout containerLeftControl, ConstraintLayout containerReplyData,
                                  ConstraintLayout containerStep, ImageView imgAddCharPls, ImageView imgSelectAvatar,
                                  AiKeyboardDeleteView keyDel, TextView keyReInput, TextView keySend,
                                  LinearLayoutCompat linearAiReply, LinearLayoutCompat linearSelectedChar,
                                  LottieAnimationView lottieExpand, LottieAnimationView lottieScrollRemind,
                                  RecyclerView recyclerViewCharacter, TextView tvBornReply, TextView tvPasteContent,
                                  TextView tvSelectedChar, TextView tvStep1, TextView tvStep3, View viewLoadMask) {
        this.root = root;
        this.aiDataRetry = aiDataRetry;
        this.aiKbAnswerPrinter = aiKbAnswerPrinter;
        this.aiKbReplyLoad = aiKbReplyLoad;
        this.charDataContainer = containerCharData;
        this.illegalContainer = containerIllegal;
        this.leftControl = containerLeftControl;
        this.replyDataContainer = containerReplyData;
        this.stepContainer = containerStep;
        this.imgAddCharPls = imgAddCharPls;
        this.imgSelectAvatar = imgSelectAvatar;
        this.keyDel = keyDel;
        this.keyReInput = keyReInput;
        this.keySend = keySend;
        this.linearAiReply = linearAiReply;
        this.linearSelectedChar = linearSelectedChar;
        this.lottieExpand = lottieExpand;
        this.lottieScrollRemind = lottieScrollRemind;
        this.recyclerViewCharacter = recyclerViewCharacter;
        this.tvBornReply = tvBornReply;
        this.tvPasteContent = tvPasteContent;
        this.tvSelectedChar = tvSelectedChar;
        this.tvStep1 = tvStep1;
        this.tvStep3 = tvStep3;
        this.viewLoadMask = viewLoadMask;
    }
}
