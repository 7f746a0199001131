/*
 * Inflates the home tab layout and binds its root and twelve child views into typed fields. The
 * inflate overloads create the view tree, and bind then looks up every required child by id and
 * throws on the first one missing. The object is built only after all lookups succeed, so an
 * instance from bind has no null field. The root must be a ConstraintLayout, because bind casts
 * it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.fentedex.keybordspeakerforlove.R;
import com.fentedex.keybordspeakerforlove.widgets.AiKbDraggableView;
import com.fentedex.keybordspeakerforlove.widgets.AiKbHomeChatMindAnimView;
import com.fentedex.keybordspeakerforlove.widgets.AiKbRotationView;

/**
 * View binding for the home tab (fragment_ai_kb_home_page), used by MainHomeActivity.
 */
public final class HomeFragmentBinding {

    public final ConstraintLayout root;
    public final AiKbRotationView rotationView;
    public final ConstraintLayout headerLayout;
    public final AiKbHomeChatMindAnimView chatMindAnimView;
    public final ConstraintLayout cardLayout;
    public final ConstraintLayout startChatLayout;
    public final TextView managePeopleButton;
    public final TextView specialOfferTextView;
    public final RecyclerView characterRecyclerView;
    public final TextView refreshTextView;
    public final LottieAnimationView lottieAnimView;
    public final ConstraintLayout bottomLayout;
    public final AiKbDraggableView draggableView;

    /**
     * Stores references as given, with no checks. A caller that skips bind must supply non-null
     * views itself. The five ConstraintLayout arguments and the three TextView arguments can be
     * swapped without a compile error, so their order matters.
     */
    public HomeFragmentBinding(ConstraintLayout root, AiKbRotationView rotationView, ConstraintLayout headerLayout, AiKbHomeChatMindAnimView chatMindAnimView, ConstraintLayout cardLayout, ConstraintLayout startChatLayout, TextView managePeopleButton, TextView specialOfferTextView, RecyclerView characterRecyclerView, TextView refreshTextView, LottieAnimationView lottieAnimView, ConstraintLayout bottomLayout, AiKbDraggableView draggableView) {
        this.root = root;
        this.rotationView = rotationView;
        this.headerLayout = headerLayout;
        this.chatMindAnimView = chatMindAnimView;
        this.cardLayout = cardLayout;
        this.startChatLayout = startChatLayout;
        this.managePeopleButton = managePeopleButton;
        this.specialOfferTextView = specialOfferTextView;
        this.characterRecyclerView = characterRecyclerView;
        this.refreshTextView = refreshTextView;
        this.lottieAnimView = lottieAnimView;
        this.bottomLayout = bottomLayout;
        this.draggableView = draggableView;
    }

    /**
     * Returns the top of the bound tree. For a binding made by inflate, this is the freshly
     * inflated layout, already added to parent when attachToParent was true.
     */
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent: the root's layout attributes are not resolved against a container,
     * and nothing is attached.
     */
    public static HomeFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the layout's own root rather than
        // the parent, and bind expects to receive that root. Attaching is done by hand below.
        View view = inflater.inflate(R.layout.fragment_ai_kb_home_page, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs after addView, so if bind throws, the inflated view stays added to parent
        // while the exception propagates.
        return bind(view);
    }

    /**
     * Binds an inflated layout; throws if a required child view is missing.
     */
    public static HomeFragmentBinding bind(View rootView) {
        // Each id is checked right after its lookup, in field order. For example, with
        // rv_character_list absent, bind finds the first seven views and throws naming
        // rv_character_list. It never reaches tv_retry or the views after it.
        AiKbRotationView rotationView = rootView.findViewById(R.id.ai_kb_vip_enter);
        if (rotationView == null) {
            throw missing(rootView, R.id.ai_kb_vip_enter);
        }
        ConstraintLayout headerLayout = rootView.findViewById(R.id.container_table);
        if (headerLayout == null) {
            throw missing(rootView, R.id.container_table);
        }
        AiKbHomeChatMindAnimView chatMindAnimView = rootView.findViewById(R.id.ai_home_chat_anim);
        if (chatMindAnimView == null) {
            throw missing(rootView, R.id.ai_home_chat_anim);
        }
        ConstraintLayout cardLayout = rootView.findViewById(R.id.card_data);
        if (cardLayout == null) {
            throw missing(rootView, R.id.card_data);
        }
        ConstraintLayout startChatLayout = rootView.findViewById(R.id.container_go_context);
        if (startChatLayout == null) {
            throw missing(rootView, R.id.container_go_context);
        }
        TextView managePeopleButton = rootView.findViewById(R.id.tv_manage_char);
        if (managePeopleButton == null) {
            throw missing(rootView, R.id.tv_manage_char);
        }
        TextView specialOfferTextView = rootView.findViewById(R.id.tv_special_goods);
        if (specialOfferTextView == null) {
            throw missing(rootView, R.id.tv_special_goods);
        }
        RecyclerView characterRecyclerView = rootView.findViewById(R.id.rv_character_list);
        if (characterRecyclerView == null) {
            throw missing(rootView, R.id.rv_character_list);
        }
        TextView refreshTextView = rootView.findViewById(R.id.tv_retry);
        if (refreshTextView == null) {
            throw missing(rootView, R.id.tv_retry);
        }
        LottieAnimationView lottieAnimView = rootView.findViewById(R.id.lottie_robot_anim);
        if (lottieAnimView == null) {
            throw missing(rootView, R.id.lottie_robot_anim);
        }
        ConstraintLayout bottomLayout = rootView.findViewById(R.id.view_bottom_contain);
        if (bottomLayout == null) {
            throw missing(rootView, R.id.view_bottom_contain);
        }
        AiKbDraggableView draggableView = rootView.findViewById(R.id.ai_drag_view);
        if (draggableView == null) {
            throw missing(rootView, R.id.ai_drag_view);
        }
        // Casting rootView means a root of any other type fails here with ClassCastException, only
        // after all twelve children were found.
        return new HomeFragmentBinding((ConstraintLayout) rootView, rotationView, headerLayout, chatMindAnimView, cardLayout, startChatLayout, managePeopleButton, specialOfferTextView, characterRecyclerView, refreshTextView, lottieAnimView, bottomLayout, draggableView);
    }

    /**
     * Returns rather than throws, so each call site can write throw missing(...) and the compiler
     * treats the branch as ended. getResourceName turns the int id into its package:id/name text.
     * It throws Resources.NotFoundException itself if the id is unknown to those resources.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
