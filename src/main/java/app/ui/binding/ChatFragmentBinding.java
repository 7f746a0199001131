/*
 * Inflates the virtual chat layout and binds its views into typed fields in one step. inflate
 * creates the view tree, and bind looks up each required child by id beneath it. bind fails fast
 * on the first missing child and calls the constructor only after every lookup succeeds, so a
 * binding made through bind never holds a null field. getRoot hands back the top-level
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.fentedex.keybordspeakerforlove.R;

/**
 * View binding for the virtual chat page (fragment_ai_kb_virtual_chat_test_b), used by VirtualChatFragment2.
 */
public final class ChatFragmentBinding {

    public final ConstraintLayout root;
    public final ImageView backIcon;
    public final ConstraintLayout titleBar;
    public final ImageView avatarImage;
    public final ImageView wechatIcon;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView chatList;
    public final ConstraintLayout bottomPanel;
    public final ScrollView scrollView;
    public final EditText inputEdit;
    public final TextView inputMethodText;
    public final View spaceView;
    public final View keyboardMask;

    /**
     * Stores each reference as given, with no checks. A caller that skips bind must itself pass
     * non-null views, as bind would.
     */
    public ChatFragmentBinding(ConstraintLayout root, ImageView backIcon, ConstraintLayout titleBar, ImageView avatarImage, ImageView wechatIcon, SwipeRefreshLayout refreshLayout, RecyclerView chatList, ConstraintLayout bottomPanel, ScrollView scrollView, EditText inputEdit, TextView inputMethodText, View spaceView, View keyboardMask) {
        this.root = root;
        this.backIcon = backIcon;
        this.titleBar = titleBar;
        this.avatarImage = avatarImage;
        this.wechatIcon = wechatIcon;
        this.refreshLayout = refreshLayout;
        this.chatList = chatList;
        this.bottomPanel = bottomPanel;
        this.scrollView = scrollView;
        this.inputEdit = inputEdit;
        this.inputMethodText = inputMethodText;
        this.spaceView = spaceView;
        this.keyboardMask = keyboardMask;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root's layout attributes are not resolved against any
     * container and the view is attached nowhere.
     */
    public static ChatFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ChatFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that the inflater returns the layout's own root,
        // not the parent, and bind needs that root. The parent is still passed so the root's
        // layout attributes are resolved against it.
        View view = inflater.inflate(R.layout.fragment_ai_kb_virtual_chat_test_b, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds an inflated layout; throws if a required child view is missing.
     */
    public static ChatFragmentBinding bind(View rootView) {
        // Lookups run in field order, and each is checked right away. For example, if et_input is
        // absent, the views before it are found, and bind throws for et_input without ever looking
        // for tv_turn_on_keyboard, view_place_holder or v_cover.
        ImageView backIcon = rootView.findViewById(R.id.img_page_back);
        if (backIcon == null) {
            throw missing(rootView, R.id.img_page_back);
        }
        ConstraintLayout titleBar = rootView.findViewById(R.id.top);
        if (titleBar == null) {
            throw missing(rootView, R.id.top);
        }
        ImageView avatarImage = rootView.findViewById(R.id.img_chat_avatar);
        if (avatarImage == null) {
            throw missing(rootView, R.id.img_chat_avatar);
        }
        ImageView wechatIcon = rootView.findViewById(R.id.img_skip_wechat);
        if (wechatIcon == null) {
            throw missing(rootView, R.id.img_skip_wechat);
        }
        SwipeRefreshLayout refreshLayout = rootView.findViewById(R.id.swipe_m);
        if (refreshLayout == null) {
            throw missing(rootView, R.id.swipe_m);
        }
        RecyclerView chatList = rootView.findViewById(R.id.rv_chat_list);
        if (chatList == null) {
            throw missing(rootView, R.id.rv_chat_list);
        }
        ConstraintLayout bottomPanel = rootView.findViewById(R.id.view_bottom_bg);
        if (bottomPanel == null) {
            throw missing(rootView, R.id.view_bottom_bg);
        }
        ScrollView scrollView = rootView.findViewById(R.id.scroll_input);
        if (scrollView == null) {
            throw missing(rootView, R.id.scroll_input);
        }
        EditText inputEdit = rootView.findViewById(R.id.et_input);
        if (inputEdit == null) {
            throw missing(rootView, R.id.et_input);
        }
        TextView inputMethodText = rootView.findViewById(R.id.tv_turn_on_keyboard);
        if (inputMethodText == null) {
            throw missing(rootView, R.id.tv_turn_on_keyboard);
        }
        View spaceView = rootView.findViewById(R.id.view_place_holder);
        if (spaceView == null) {
            throw missing(rootView, R.id.view_place_holder);
        }
        View keyboardMask = rootView.findViewById(R.id.v_cover);
        if (keyboardMask == null) {
            throw missing(rootView, R.id.v_cover);
        }
        // The root itself is cast, so the layout's top element must be a ConstraintLayout. Any
        // other type throws ClassCastException here, after all children were found.
        return new ChatFragmentBinding((ConstraintLayout) rootView, backIcon, titleBar, avatarImage, wechatIcon, refreshLayout, chatList, bottomPanel, scrollView, inputEdit, inputMethodText, spaceView, keyboardMask);
    }

    /**
     * Builds the exception but does not throw it. Call sites write throw missing(...), so the
     * compiler sees each failing branch end. getResourceName turns the int id into its
     * package:id/name text for the message, and rootView is needed only to reach Resources.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
