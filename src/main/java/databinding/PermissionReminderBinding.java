/*
 * Keeps the permission reminder popup's root and its two buttons, tvCancel and tvCorrect, in final
 * fields. The constructor sets them once and stores them unchecked.
 */
package databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of pop_permission_reminder: its cancel and confirm buttons.
 */
public final class PermissionReminderBinding {
    public final ConstraintLayout root;
    public final TextView tvCancel;
    public final TextView tvCorrect;

    public PermissionReminderBinding(ConstraintLayout root, TextView tvCancel, TextView tvCorrect) {
        this.root = root;
        this.tvCancel = tvCancel;
        this.tvCorrect = tvCorrect;
    }
}
