/*
 * Binds the user info widget's layout to typed fields. inflate builds the tree and hands its root
 * to bind. bind resolves the avatar, the login state text, the info row and two texts by id,
 * throwing on the first one absent. The object then just exposes those references and the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.fentedex.keybordspeakerforlove.R;

/**
 * View binding for the user center's user info widget (layout_ai_kb_user_info_widget).
 */
public final class UserInfoWidgetBinding {

    public final ConstraintLayout root;
    public final ImageView headImage;
    public final TextView loginStateText;
    public final LinearLayout userInfoLayout;
    public final TextView nameText;
    public final TextView extraInfoText;

    public UserInfoWidgetBinding(ConstraintLayout root, ImageView headImage, TextView loginStateText, LinearLayout userInfoLayout, TextView nameText, TextView extraInfoText) {
        this.root = root;
        this.headImage = headImage;
        this.loginStateText = loginStateText;
        this.userInfoLayout = userInfoLayout;
        this.nameText = nameText;
        this.extraInfoText = extraInfoText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static UserInfoWidgetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is passed as false so that inflate returns the widget's own root, which bind
     * requires. The manual addView does the attaching instead. When attachToParent is true, parent
     * must be non-null.
     */
    public static UserInfoWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.layout_ai_kb_user_info_widget, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds an inflated layout; throws if a required child view is missing.
     */
    public static UserInfoWidgetBinding bind(View rootView) {
        // Each lookup searches the whole subtree under rootView, so an id that appears more than
        // once yields whichever match findViewById reaches first. The final cast requires rootView
        // to be a ConstraintLayout.
        ImageView headImage = rootView.findViewById(R.id.img_user_avatar);
        if (headImage == null) {
            throw missing(rootView, R.id.img_user_avatar);
        }
        TextView loginStateText = rootView.findViewById(R.id.tv_already_login);
        if (loginStateText == null) {
            throw missing(rootView, R.id.tv_already_login);
        }
        LinearLayout userInfoLayout = rootView.findViewById(R.id.linear_info);
        if (userInfoLayout == null) {
            throw missing(rootView, R.id.linear_info);
        }
        TextView nameText = rootView.findViewById(R.id.tv_user_phone);
        if (nameText == null) {
            throw missing(rootView, R.id.tv_user_phone);
        }
        TextView extraInfoText = rootView.findViewById(R.id.tv_expire_time);
        if (extraInfoText == null) {
            throw missing(rootView, R.id.tv_expire_time);
        }
        return new UserInfoWidgetBinding((ConstraintLayout) rootView, headImage, loginStateText, userInfoLayout, nameText, extraInfoText);
    }

    /**
     * Returns the exception for the caller to throw. getResourceName turns the int id into a
     * readable package:id/name form for the message.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
