/*
 * Holds the context reply panel's views in final fields set once by the constructor. These include
 * the character list and reply panels, the left tab switch, and the containers for the scanner,
 * screenshot, step guide, illegal, invalid and system error states. The key row, the Lottie
 * animations and the loading mask are here too. The class changes no visibility and wires no
 * listeners; it only stores the views it receives, in parameter order.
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
import com.valmetia.imemodule.view.AiKbCharactersDataRetryView;
import com.valmetia.imemodule.view.AiKbContextAnswerPrintView;
import com.valmetia.imemodule.view.AiKeyboardDeleteView;
import com.valmetia.imemodule.view.widget.scanshowback.AiKbScannerShowBackView;

/**
 * Views of the context reply panel's layout (layout_ai_context_reply_container_v2).
 */
public final class LayoutAiContextReplyContainerV2Binding {
    public final ConstraintLayout root;
    public final AiKbCharactersDataRetryView aiDataRetry;
    public final AiKbContextAnswerPrintView aiKbAnswerPrinter;
    public final AiKbScannerShowBackView aiScannerShowBack;
    /** The character list panel. */
    public final ConstraintLayout characterPanel;
    public final LinearLayout containerIllegal;
    public final LinearLayout containerInvalid;
    /** The tab switch on the left; its background shows which panel is open. */
    public final ConstraintLayout modeSwitch;
    /** The reply panel. */
    public final ConstraintLayout replyPanel;
    public final ConstraintLayout containerScanner;
    public final ConstraintLayout containerScreenShot;
    public final ConstraintLayout containerStep;
    public final LinearLayout containerSystemError;
    public final ImageView imgAddCharPls;
    public final ImageView imgSelectAvatar;
    /** The hand of the step guide, which bounces. */
    public final ImageView bounceView;
    /**
     * keyDel is the module's own delete key view, not a plain TextView like keyReInput and
     * keySend.
     */
    public final AiKeyboardDeleteView keyDel;
    public final TextView keyReInput;
    public final TextView keySend;
    public final LinearLayoutCompat linearAiReply;
    public final LinearLayoutCompat linearSelectedChar;
    public final LinearLayout linearUploadShot;
    public final LottieAnimationView lottieExpand;
    public final LottieAnimationView lottieScrollRemind;
    public final RecyclerView recyclerViewCharacter;
    public final TextView tvGoWxServer;
    public final TextView tvSelectedChar;
    public final View viewLoadMask;

    /**
     * Four parameters are stored under other names: containerCharData as characterPanel,
     * containerLeftControl as modeSwitch, containerReplyData as replyPanel, and imgStepHand as
     * bounceView. Many parameters share a type: seven ConstraintLayouts counting root, four
     * LinearLayouts and four TextViews. Swapping two arguments of the same type still compiles,
     * and the mistake only shows at run time when the wrong view reacts.
     */
    public LayoutAiContextReplyContainerV2Binding(ConstraintLayout root, AiKbCharactersDataRetryView aiDataRetry,
            AiKbContextAnswerPrintView aiKbAnswerPrinter, AiKbScannerShowBackView aiScannerShowBack,
            ConstraintLayout containerCharData, LinearLayout containerIllegal, LinearLayout containerInvalid,
            ConstraintLayout containerLeftControl, ConstraintLayout containerReplyData, ConstraintLayout containerScanner,
            ConstraintLayout containerScreenShot, ConstraintLayout containerStep, LinearLayout containerSystemError,
            ImageView imgAddCharPls, ImageView imgSelectAvatar, ImageView imgStepHand, AiKeyboardDeleteView keyDel,
            TextView keyReInput, TextView keySend, LinearLayoutCompat linearAiReply, LinearLayoutCompat linearSelectedChar,
            LinearLayout linearUploadShot, LottieAnimationView lottieExpand, LottieAnimationView lottieScrollRemind,
            RecyclerView recyclerViewCharacter, TextView tvGoWxServer, TextView tvSelectedChar, View viewLoadMask) {
        this.root = root;
        this.aiDataRetry = aiDataRetry;
        this.aiKbAnswerPrinter = aiKbAnswerPrinter;
        this.aiScannerShowBack = aiScannerShowBack;
        // The character list panel arrives as containerCharData, so a search for that id name
        // finds it here as characterPanel.
        this.characterPanel = containerCharData;
        this.containerIllegal = containerIllegal;
        this.containerInvalid = containerInvalid;
        this.modeSwitch = containerLeftControl;
        // replyPanel takes containerReplyData, and modeSwitch above takes containerLeftControl.
        this.replyPanel = containerReplyData;
        this.containerScanner = containerScanner;
        this.containerScreenShot = containerScreenShot;
        this.containerStep = containerStep;
        this.containerSystemError = containerSystemError;
        this.imgAddCharPls = imgAddCharPls;
        this.imgSelectAvatar = imgSelectAvatar;
        // bounceView takes imgStepHand. Because the names differ, a search by id name should look
        // for both.
        this.bounceView = imgStepHand;
        this.keyDel = keyDel;
        this.keyReInput = keyReInput;
        this.keySend = keySend;
        this.linearAiReply = linearAiReply;
        this.linearSelectedChar = linearSelectedChar;
        this.linearUploadShot = linearUploadShot;
        this.lottieExpand = lottieExpand;
        this.lottieScrollRemind = lottieScrollRemind;
        this.recyclerViewCharacter = recyclerViewCharacter;
        this.tvGoWxServer = tvGoWxServer;
        this.tvSelectedChar = tvSelectedChar;
        this.viewLoadMask = viewLoadMask;
    }
}
