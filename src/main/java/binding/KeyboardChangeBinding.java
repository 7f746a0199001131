/*
 * Binds the keyboard switch screen either from views supplied by a caller or, through inflate,
 * straight from the layout. inflate creates the view tree, looks each view up by id and passes the
 * views to the constructor, which only stores them. getRoot then returns that root. Each of the
 * two steps has a button, an icon and a highlight view.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentedex.baselib.widgets.videoView.AiKbVolumeVideoView;
import com.fentedex.keybordspeakerforlove.R;

/**
 * Views of the keyboard switch screen (activity_ai_keyboard_change), bound by
 * AiKeyboardChangeActivity: a demo video and the two steps, enabling the keyboard and choosing it.
 */
public final class KeyboardChangeBinding {

    public final ConstraintLayout root;
    public final ImageView backButton;
    public final AiKbVolumeVideoView videoView;
    /** Tells the user what the current step is. */
    public final TextView stepTipText;
    /** Step one: choose this keyboard in the picker. */
    public final TextView stepOneButton;
    public final ImageView stepOneIcon;
    /**
     * Typed as View rather than ImageView, so any view type the layout uses under that id fits
     * without a cast.
     */
    public final View stepOneHighlight;
    /** Step two: enable this keyboard in the input method settings. */
    public final TextView stepTwoButton;
    public final ImageView stepTwoIcon;
    public final View stepTwoHighlight;

    public KeyboardChangeBinding(
        ConstraintLayout root,
        ImageView backButton,
        AiKbVolumeVideoView videoView,
        TextView stepTipText,
        TextView stepOneButton,
        ImageView stepOneIcon,
        View stepOneHighlight,
        TextView stepTwoButton,
        ImageView stepTwoIcon,
        View stepTwoHighlight
    ) {
        this.root = root;
        this.backButton = backButton;
        this.videoView = videoView;
        this.stepTipText = stepTipText;
        this.stepOneButton = stepOneButton;
        this.stepOneIcon = stepOneIcon;
        this.stepOneHighlight = stepOneHighlight;
        this.stepTwoButton = stepTwoButton;
        this.stepTwoIcon = stepTwoIcon;
        this.stepTwoHighlight = stepTwoHighlight;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates activity_ai_keyboard_change without a parent and binds its views.
     */
    public static KeyboardChangeBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the inflated root comes back unattached, and
        // its layout_ attributes are not resolved against any parent.
        View view = inflater.inflate(R.layout.activity_ai_keyboard_change, null, false);
        // The root is cast to ConstraintLayout, so a layout with another root type fails here with
        // ClassCastException. findViewById returns null for an id that is not in the layout, and
        // casting null succeeds, so that field ends up null instead of failing now. Step one takes
        // the right-side ids img_right and img_right_bg; step two takes img_left and img_light.
        return new KeyboardChangeBinding((ConstraintLayout) view,
                (ImageView) view.findViewById(R.id.img_back),
                (AiKbVolumeVideoView) view.findViewById(R.id.ai_video_view),
                (TextView) view.findViewById(R.id.tv_change_remind),
                (TextView) view.findViewById(R.id.tv_change),
                (ImageView) view.findViewById(R.id.img_right),
                view.findViewById(R.id.img_right_bg),
                (TextView) view.findViewById(R.id.tv_turn_on_kb),
                (ImageView) view.findViewById(R.id.img_left),
                view.findViewById(R.id.img_light));
    }

}
