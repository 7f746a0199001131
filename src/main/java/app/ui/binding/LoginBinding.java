/*
 * Holds the login screen's views as final fields. inflate builds the layout without a parent and
 * finds each child by id, so the fields are filled once and then shared by whoever holds the
 * binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentedex.keybordspeakerforlove.R;

/**
 * Views of the phone login screen (activity_login): the close button, the phone number and
 * verification code fields, the button that asks for a code and the login button.
 */
public final class LoginBinding {

    public final ConstraintLayout rootLayout;
    public final ImageView closeButton;
    public final EditText phoneEdit;
    public final EditText codeEdit;
    public final TextView getCodeButton;
    public final TextView loginButton;

    public LoginBinding(ConstraintLayout rootLayout, ImageView closeButton, EditText phoneEdit,
            EditText codeEdit, TextView getCodeButton, TextView loginButton) {
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.phoneEdit = phoneEdit;
        this.codeEdit = codeEdit;
        this.getCodeButton = getCodeButton;
        this.loginButton = loginButton;
    }

    /**
     * The layout is inflated with a null parent, so the root has no container layout params until
     * something attaches it. The child lookups are not checked: an id absent from the layout
     * leaves that field null. The cast throws ClassCastException if the root is not a
     * ConstraintLayout.
     */
    public static LoginBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_login, null, false);
        return new LoginBinding((ConstraintLayout) root,
                root.findViewById(R.id.img_login_close),
                root.findViewById(R.id.et_login_account),
                root.findViewById(R.id.et_login_psw),
                root.findViewById(R.id.tv_func_get_verify),
                root.findViewById(R.id.tv_func_login));
    }
}
