/*
 * Collects the user center's views in public final fields that the fragment reads and changes
 * directly. The constructor only stores its arguments, and getRoot returns the root. The binding
 * does no lookups or updates of its own.
 */
package binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.fentedex.keybordspeakerforlove.widgets.AiKbBecomeVipWidget;
import com.fentedex.keybordspeakerforlove.widgets.AiKbSettingsListContainer;
import com.fentedex.keybordspeakerforlove.widgets.AiKbUserInfoWidget;

/**
 * View binding for the user center (fragment_ai_kb_mine). UserCenterFragment looks the views up
 * itself and hands them in.
 */
public final class UserCenterBinding {
    public final ConstraintLayout root;
    public final AiKbBecomeVipWidget becomeVipWidget;
    public final AiKbSettingsListContainer settingsList;
    public final AiKbUserInfoWidget userInfoWidget;
    /**
     * A ConstraintLayout Group: setting its visibility changes the visibility of every view it
     * references in the layout, so those views are shown or hidden together.
     */
    public final Group loginGroup;
    /**
     * The login click area.
     */
    public final View loginView;
    /**
     * A spacer sized to the status bar height.
     */
    public final View statusBarView;

    /**
     * Stores the seven views as given, with no null checks.
     */
    public UserCenterBinding(ConstraintLayout root, AiKbBecomeVipWidget becomeVipWidget,
                             AiKbSettingsListContainer settingsList, AiKbUserInfoWidget userInfoWidget,
                             Group loginGroup, View loginView, View statusBarView) {
        this.root = root;
        this.becomeVipWidget = becomeVipWidget;
        this.settingsList = settingsList;
        this.userInfoWidget = userInfoWidget;
        this.loginGroup = loginGroup;
        this.loginView = loginView;
        this.statusBarView = statusBarView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
