/*
 * Holds the chat tab's views in final fields so the fragment can pass one object around. The
 * binding does no lookup or validation: each field is exactly what the constructor was given and
 * never changes afterwards. A view replaced in the layout later is therefore not reflected here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fentedex.keybordspeakerforlove.widgets.AiKbRotationView;

/**
 * View binding for the chat tab of the main page (fragment_virtual_chat). VirtualChatFragment
 * looks the views up itself and hands them in.
 */
public final class VirtualChatBinding {
    public final ConstraintLayout root;
    public final AiKbRotationView rotationView;
    /** Opens the keyboard use guide. */
    public final ConstraintLayout guideButton;
    public final View sendButton;
    public final EditText inputEditText;
    /** The discount badge (icon and text) shown to non-members. */
    public final Group discountBadge;
    public final ImageView avatarImage;
    public final ImageView vipButton;
    public final ImageView helpImage;
    public final RecyclerView chatList;
    public final ScrollView chatScrollView;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView discountText;
    /** The "switch to this keyboard" prompt. */
    public final TextView keyboardChangeText;
    /** A spacer under the input that makes room for the keyboard. */
    public final View contentView;

    /**
     * Fifteen views come in positionally, and several share a type. There are three ImageViews,
     * and discountText and keyboardChangeText are both TextViews. root and guideButton are both
     * ConstraintLayouts, and sendButton and contentView are both plain Views. A swapped pair
     * therefore compiles and wires the wrong view without any error.
     */
    public VirtualChatBinding(ConstraintLayout root, AiKbRotationView rotationView, ConstraintLayout guideButton,
                              View sendButton, EditText inputEditText, Group discountBadge, ImageView avatarImage,
                              ImageView vipButton, ImageView helpImage, RecyclerView chatList,
                              ScrollView chatScrollView, SwipeRefreshLayout refreshLayout, TextView discountText,
                              TextView keyboardChangeText, View contentView) {
        this.root = root;
        this.rotationView = rotationView;
        this.guideButton = guideButton;
        this.sendButton = sendButton;
        this.inputEditText = inputEditText;
        this.discountBadge = discountBadge;
        this.avatarImage = avatarImage;
        this.vipButton = vipButton;
        this.helpImage = helpImage;
        this.chatList = chatList;
        this.chatScrollView = chatScrollView;
        this.refreshLayout = refreshLayout;
        this.discountText = discountText;
        this.keyboardChangeText = keyboardChangeText;
        this.contentView = contentView;
    }

    /**
     * Returns the root passed to the constructor. It is the only accessor; the other views are
     * public fields.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
