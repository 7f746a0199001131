/*
 * Bundles the about page's views so the activity reaches each one through a final field; a binding
 * is built once with every view and never changes afterwards. Most rows are
 * AiKbSettingsItemContainer entries, and the root, the top bar and the app text are the only views
 * of other types.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentedex.baselib.widgets.AiKbTopBarView;
import com.fentedex.keybordspeakerforlove.widgets.AiKbSettingsItemContainer;

/**
 * Views of the about page (activity_ai_kb_about_app), bound by AiKbAboutAppActivity: one settings
 * entry per item, the top bar and the app name.
 */
public final class AboutAppBinding {

    /**
     * The outermost view of the page, a ConstraintLayout.
     */
    public final ConstraintLayout root;
    /**
     * Every field from here on is a settings entry of the same type, apart from topBar and
     * appInfoText.
     */
    public final AiKbSettingsItemContainer privacyPolicyArt;
    public final AiKbSettingsItemContainer agreeCancelItem;
    public final AiKbSettingsItemContainer versionItem;
    public final AiKbSettingsItemContainer debugItem;
    public final AiKbSettingsItemContainer logItem;
    public final AiKbSettingsItemContainer funcTestItem;
    public final AiKbSettingsItemContainer logoutItem;
    public final AiKbSettingsItemContainer permissionSet;
    public final AiKbSettingsItemContainer personInfoSetting;
    public final AiKbSettingsItemContainer privacyPolicy;
    public final AiKbSettingsItemContainer appHelps;
    public final AiKbSettingsItemContainer contactItem;
    public final AiKbSettingsItemContainer recordItem;
    public final AiKbTopBarView topBar;
    public final AiKbSettingsItemContainer userAgreement;
    public final TextView appInfoText;

    /**
     * Arguments are stored in the order given with no checks. Two entries of the same type can be
     * swapped by a caller without any compile error, so the call site must keep the order.
     */
    public AboutAppBinding(
        ConstraintLayout root,
        AiKbSettingsItemContainer privacyPolicyArt,
        AiKbSettingsItemContainer agreeCancelItem,
        AiKbSettingsItemContainer versionItem,
        AiKbSettingsItemContainer debugItem,
        AiKbSettingsItemContainer logItem,
        AiKbSettingsItemContainer funcTestItem,
        AiKbSettingsItemContainer logoutItem,
        AiKbSettingsItemContainer permissionSet,
        AiKbSettingsItemContainer personInfoSetting,
        AiKbSettingsItemContainer privacyPolicy,
        AiKbSettingsItemContainer appHelps,
        AiKbSettingsItemContainer contactItem,
        AiKbSettingsItemContainer recordItem,
        AiKbTopBarView topBar,
        AiKbSettingsItemContainer userAgreement,
        TextView appInfoText
    ) {
        // Each argument is assigned as is; no view is looked up or checked for null.
        this.root = root;
        this.privacyPolicyArt = privacyPolicyArt;
        this.agreeCancelItem = agreeCancelItem;
        this.versionItem = versionItem;
        this.debugItem = debugItem;
        this.logItem = logItem;
        this.funcTestItem = funcTestItem;
        this.logoutItem = logoutItem;
        this.permissionSet = permissionSet;
        this.personInfoSetting = personInfoSetting;
        this.privacyPolicy = privacyPolicy;
        this.appHelps = appHelps;
        this.contactItem = contactItem;
        this.recordItem = recordItem;
        this.topBar = topBar;
        this.userAgreement = userAgreement;
        this.appInfoText = appInfoText;
    }

}
