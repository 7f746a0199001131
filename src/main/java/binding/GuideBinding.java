/*
 * Groups the six views of the chat category guide page in public final fields that the fragment
 * reads directly. The constructor only stores its arguments. There is no inflate helper or getRoot
 * here, so the root is reached through its field.
 */
package binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Views of the chat category guide page (layout_guide_chat_category_set), bound by
 * GuideChatCategoryFragment.
 */
public final class GuideBinding {

    public final ConstraintLayout root;
    /** Animation that fades in first. */
    public final LottieAnimationView leadingView;
    /** The category entries. */
    public final RecyclerView entryList;
    /** Title shown after the leading animation. */
    public final TextView afterLeadingView;
    /** Continue button, labelled with the chosen count. */
    public final TextView nextButton;
    /** Bottom area shown after the entry list. */
    public final ConstraintLayout afterListView;

    /**
     * Arguments are stored as given, without null checks. afterLeadingView and nextButton are both
     * TextView, so swapping them still compiles.
     */
    public GuideBinding(
        ConstraintLayout root,
        LottieAnimationView leadingView,
        RecyclerView entryList,
        TextView afterLeadingView,
        TextView nextButton,
        ConstraintLayout afterListView
    ) {
        this.root = root;
        this.leadingView = leadingView;
        this.entryList = entryList;
        this.afterLeadingView = afterLeadingView;
        this.nextButton = nextButton;
        this.afterListView = afterListView;
    }

}
