package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.baselib.widgets.AiBoxPrinterEditText;
import com.luck.picture.lib.R;

import io.buffer.CardState;
import io.buffer.FlagHolder;
import io.buffer.IndexRange;

/**
 * Serves both as a view binding and as a holder of state objects kept in the same fields.
 */
public final class StateHolderBinding {

    public ConstraintLayout rootLayout;
    public AiBoxPrinterEditText editText;
    public LottieAnimationView animationView;
    public ProgressBar progressBar;
    public Object holder;

    public StateHolderBinding(
        ConstraintLayout rootLayout,
        AiBoxPrinterEditText editText,
        LottieAnimationView animationView,
        ProgressBar progressBar,
        TextView holder
    ) {
        this.rootLayout = rootLayout;
        this.editText = editText;
        this.animationView = animationView;
        this.progressBar = progressBar;
        // holder receives a TextView here; getAnimState then leaves it in place and returns a
        // new, unstored IndexRange.
        this.holder = holder;
    }

    /** Returns the stored state or a new, unstored one. */
    public final CardState getCardState() {
        // As above: anything in animationView other than a CardState yields a new state.
        CardState state = (Object) animationView instanceof CardState ? (CardState) (Object) animationView : null;
        return state == null ? new CardState() : state;
    }

    /** Returns the stored state or a new, unstored one. */
    public final FlagHolder getInfoState() {
        // The new FlagHolder is not saved, so changes to it are lost between calls.
        FlagHolder state = (Object) editText instanceof FlagHolder ? (FlagHolder) (Object) editText : null;
        return state == null ? new FlagHolder() : state;
    }

    /** Lazily creates and keeps the state. */
    public final IndexRange getAnimState() {
        // Unlike the other getters, this one stores the new state in an empty holder so later
        // calls return the same instance.
        if (holder == null) {
            holder = new IndexRange(
                R.anim.ps_anim_enter,
                R.anim.ps_anim_exit
            );
        }
        return holder instanceof IndexRange ? (IndexRange) holder : new IndexRange(
            R.anim.ps_anim_enter,
            R.anim.ps_anim_exit
        );
    }

    /**
     * Leaves every field null, which is the state in which the getters create fresh objects.
     */
    public StateHolderBinding() {}

    /** The root of the loading guide's layout. */
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates the loading guide's layout (activity_guide_load) and binds its printing text,
     * animation, progress bar and percent text.
     */
    public static StateHolderBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(com.fentedex.keybordspeakerforlove.R.layout.activity_guide_load, null, false);
        return new StateHolderBinding(
            (ConstraintLayout) root,
            root.findViewById(com.fentedex.keybordspeakerforlove.R.id.id_edit_text),
            root.findViewById(com.fentedex.keybordspeakerforlove.R.id.lottie_guide_load),
            root.findViewById(com.fentedex.keybordspeakerforlove.R.id.progress_start),
            root.findViewById(com.fentedex.keybordspeakerforlove.R.id.tv_progress_percent)
        );
    }

}
