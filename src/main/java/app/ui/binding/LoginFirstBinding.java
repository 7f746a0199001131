/*
 * Turns the first login layout into a set of typed view references. inflate creates the view tree,
 * optionally adds it to a parent and passes it to bind. bind looks up each child by id and fails
 * fast on the first one that is missing. The resulting object only stores what it was given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.fentedex.keybordspeakerforlove.R;

/**
 * View binding for the first login screen (activity_login_first), used by LoginFirstActivity.
 */
public final class LoginFirstBinding {

    public final ConstraintLayout root;
    public final View keyboardButton;
    public final ImageView closeButton;
    public final TextView wechatLoginButton;
    public final TextView phoneLoginButton;
    public final CheckBox checkBox;
    public final TextView agreementText;

    public LoginFirstBinding(ConstraintLayout root, View keyboardButton, ImageView closeButton, TextView wechatLoginButton, TextView phoneLoginButton, CheckBox checkBox, TextView agreementText) {
        this.root = root;
        this.keyboardButton = keyboardButton;
        this.closeButton = closeButton;
        this.wechatLoginButton = wechatLoginButton;
        this.phoneLoginButton = phoneLoginButton;
        this.checkBox = checkBox;
        this.agreementText = agreementText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static LoginFirstBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false even when attaching, because LayoutInflater would otherwise return the
     * parent instead of the layout's own root, and bind needs that root. The parent still supplies
     * layout params. When attachToParent is true, parent must not be null.
     */
    public static LoginFirstBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_login_first, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds an inflated layout; throws if a required child view is missing.
     */
    public static LoginFirstBinding bind(View rootView) {
        // The checks run in layout order, so only the first missing id is reported. The root is
        // cast last and throws ClassCastException if it is not a ConstraintLayout.
        View keyboardButton = rootView.findViewById(R.id.view_bg);
        if (keyboardButton == null) {
            throw missing(rootView, R.id.view_bg);
        }
        ImageView closeButton = rootView.findViewById(R.id.img_login_close);
        if (closeButton == null) {
            throw missing(rootView, R.id.img_login_close);
        }
        TextView wechatLoginButton = rootView.findViewById(R.id.v_btn_wx_login);
        if (wechatLoginButton == null) {
            throw missing(rootView, R.id.v_btn_wx_login);
        }
        TextView phoneLoginButton = rootView.findViewById(R.id.btn_phone_login);
        if (phoneLoginButton == null) {
            throw missing(rootView, R.id.btn_phone_login);
        }
        CheckBox checkBox = rootView.findViewById(R.id.cb_protocol);
        if (checkBox == null) {
            throw missing(rootView, R.id.cb_protocol);
        }
        TextView agreementText = rootView.findViewById(R.id.tv_protocol);
        if (agreementText == null) {
            throw missing(rootView, R.id.tv_protocol);
        }
        return new LoginFirstBinding((ConstraintLayout) rootView, keyboardButton, closeButton, wechatLoginButton, phoneLoginButton, checkBox, agreementText);
    }

    /**
     * Returns the exception instead of throwing it, so each branch reads as throw missing(...) and
     * the compiler sees that the branch ends. The message carries the full resource name in
     * package:id/name form.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
