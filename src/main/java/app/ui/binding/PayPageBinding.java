/*
 * Groups the views of the second pay page so that one object can be passed around instead of ten
 * lookups. It does no lookup or null checks of its own. Every field is exactly what the
 * constructor received, so a null passed in stays null. The fields are final, so the binding
 * cannot be pointed at other views after construction.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentedex.baselib.widgets.AiKbProtocol;
import com.fentedex.keybordspeakerforlove.widgets.AiKbBarrageWidget;
import com.fentedex.keybordspeakerforlove.widgets.AiKbTwoGoodsWidget;

/**
 * View binding for the second VIP pay page (ai_activity_pay_two). VipTwoPayActivity looks the
 * views up itself and hands them in.
 */
public final class PayPageBinding {
    public final ConstraintLayout root;
    public final AiKbTwoGoodsWidget goodsWidget;
    public final AiKbProtocol protocol;
    public final AiKbBarrageWidget barrage;
    /** Shown over the video until it is prepared. */
    public final ImageView coverImage;
    public final ImageView backButton;
    public final ImageView volumeButton;
    public final TextView payButton;
    public final VideoView videoView;
    /** The frame holding the barrage; barrage items are inflated against it. */
    public final FrameLayout barrageLayout;

    /**
     * The argument order matters because several parameters share a type. coverImage, backButton
     * and volumeButton are all ImageViews, so swapping two of them still compiles but wires the
     * wrong view.
     */
    public PayPageBinding(ConstraintLayout root, AiKbTwoGoodsWidget goodsWidget, AiKbProtocol protocol,
                          AiKbBarrageWidget barrage, ImageView coverImage, ImageView backButton,
                          ImageView volumeButton, TextView payButton, VideoView videoView,
                          FrameLayout barrageLayout) {
        this.root = root;
        this.goodsWidget = goodsWidget;
        this.protocol = protocol;
        this.barrage = barrage;
        this.coverImage = coverImage;
        this.backButton = backButton;
        this.volumeButton = volumeButton;
        this.payButton = payButton;
        this.videoView = videoView;
        this.barrageLayout = barrageLayout;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
