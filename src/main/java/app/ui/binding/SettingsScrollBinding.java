/*
 * Wraps a settings page rooted in a NestedScrollView whose rows are custom containers: a debug
 * container plus wallet, withdrawal, message, invite-friend, service, feedback, agreement and
 * privacy rows.
 */
package app.ui.binding;

import androidx.core.widget.NestedScrollView;

import com.fentedex.keybordspeakerforlove.widgets.AiKbMoyingDebugContainer;
import com.fentedex.keybordspeakerforlove.widgets.AiKbSettingsInfoContainer;
import com.fentedex.keybordspeakerforlove.widgets.AiKbSettingsItemContainer;
import com.fentedex.keybordspeakerforlove.widgets.AiKbSettingsMessageContainer;
import com.fentedex.keybordspeakerforlove.widgets.AiKbSettingsServiceContainer;

/**
 * Settings page binding; only the scroll view root is kept.
 */
public final class SettingsScrollBinding {

    public final NestedScrollView scrollView;

    /**
     * The argument order fixes each widget type: after the debug container come four
     * AiKbSettingsItemContainer rows, one message container, one service container and two info
     * containers, in the listed order.
     */
    public SettingsScrollBinding(
        NestedScrollView scrollView,
        AiKbMoyingDebugContainer moyingDebug,
        AiKbSettingsItemContainer mineWalletLayout,
        AiKbSettingsItemContainer mineWithdrawalLayout,
        AiKbSettingsMessageContainer mineMessageLayout,
        AiKbSettingsItemContainer mineInviteFriendLayout,
        AiKbSettingsServiceContainer mineServiceLayout,
        AiKbSettingsItemContainer mineFeedbackLayout,
        AiKbSettingsInfoContainer mineAgreementLayout,
        AiKbSettingsInfoContainer minePrivacyLayout
    ) {
        this.scrollView = scrollView;
    }

}
