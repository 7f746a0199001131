/*
 * Builds the settings list screen. The constructor inflates a scroll layout and looks up each
 * required child by id. If any lookup returns null, it throws NullPointerException naming that
 * child; otherwise the children are wrapped in a SettingsScrollBinding and copied into the public
 * fields. The version row is then filled from AppUtils and the account row from a masked user
 * code. Four item rows are given the activity class they are linked to. The debug container is set
 * VISIBLE when the configured app name is "moying"; otherwise its visibility is left as inflated.
 */
package com.fentedex.keybordspeakerforlove.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import app.ui.binding.SettingsScrollBinding;

import com.fentedex.baselib.ui.CustomerServiceActivity;
import com.fentedex.baselib.utils.AppUtils;
import com.fentedex.keybordspeakerforlove.ui.AiKbAboutAppActivity;
import com.fentedex.keybordspeakerforlove.ui.AiKbCharactersBasicSettingsActivity;
import com.fentedex.keybordspeakerforlove.ui.AiKbUseGuideActivity;

import com.fentedex.baselib.utils.AppConfig;
import app.core.Preconditions;

import views.ViewFinder;

public class AiKbSettingsListContainer extends FrameLayout {

    /**
     * Assigned only after every lookup succeeds; its scroll view becomes the single child added to
     * this container.
     */
    public SettingsScrollBinding binding;

    public AiKbSettingsItemContainer aboutAppItem;

    public AiKbSettingsItemContainer customerServiceItem;

    public AiKbSettingsItemContainer useGuideItem;

    public AiKbSettingsItemContainer characterSettingsItem;

    public AiKbSettingsMessageContainer messageItem;

    public AiKbSettingsInfoContainer versionInfo;

    public AiKbSettingsInfoContainer accountInfo;

    /**
     * Made visible only for the "moying" app name; no other shown code changes its visibility.
     */
    public AiKbMoyingDebugContainer moyingDebugContainer;

    public AiKbSettingsListContainer(@NonNull Context context) {
        this(context,null);
    }

    public AiKbSettingsListContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Requires a non-null context (checked by Preconditions). Throws NullPointerException when the
     * inflated layout lacks any required child, and in that case nothing is added to this
     * container.
     */
    public AiKbSettingsListContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Context mContext = (Context) Preconditions.checkNotNull(context);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated with attachToRoot false, so the tree joins this container only through the
        // addView call on the success path.
        View view = inflater.inflate(2131493065, this, false);
        int id;
        // Each step stores the id before its lookup. A break therefore leaves `id` holding the
        // first missing child, which the code after the block uses for the error message.
        missingId: {
            id = 2131296381;
            AiKbMoyingDebugContainer moyingDebugView = (AiKbMoyingDebugContainer) ViewFinder.find(id, view);
            if (moyingDebugView == null) break missingId;
            id = 2131296404;
            AiKbSettingsItemContainer aboutAppView = (AiKbSettingsItemContainer) ViewFinder.find(id, view);
            if (aboutAppView == null) break missingId;
            id = 2131296405;
            AiKbSettingsItemContainer characterSettingsView = (AiKbSettingsItemContainer) ViewFinder.find(id, view);
            if (characterSettingsView == null) break missingId;
            id = 2131296406;
            AiKbSettingsMessageContainer messageView = (AiKbSettingsMessageContainer) ViewFinder.find(id, view);
            if (messageView == null) break missingId;
            id = 2131296407;
            AiKbSettingsItemContainer customerServiceView = (AiKbSettingsItemContainer) ViewFinder.find(id, view);
            if (customerServiceView == null) break missingId;
            id = 2131296408;
            AiKbSettingsServiceContainer serviceView = (AiKbSettingsServiceContainer) ViewFinder.find(id, view);
            if (serviceView == null) break missingId;
            id = 2131296409;
            AiKbSettingsItemContainer useGuideView = (AiKbSettingsItemContainer) ViewFinder.find(id, view);
            if (useGuideView == null) break missingId;
            id = 2131296410;
            AiKbSettingsInfoContainer accountInfoView = (AiKbSettingsInfoContainer) ViewFinder.find(id, view);
            if (accountInfoView == null) break missingId;
            id = 2131296411;
            AiKbSettingsInfoContainer versionInfoView = (AiKbSettingsInfoContainer) ViewFinder.find(id, view);
            if (versionInfoView == null) break missingId;
            // These four text views are only checked for presence; none is kept or bound.
            id = 2131297419;
            if ((TextView) ViewFinder.find(id, view) == null) break missingId;
            id = 2131297522;
            if ((TextView) ViewFinder.find(id, view) == null) break missingId;
            id = 2131297535;
            if ((TextView) ViewFinder.find(id, view) == null) break missingId;
            id = 2131297558;
            if ((TextView) ViewFinder.find(id, view) == null) break missingId;

            // The inflated root must be a NestedScrollView, or this cast throws
            // ClassCastException.
            binding = new SettingsScrollBinding((NestedScrollView) view, moyingDebugView, aboutAppView,
                    characterSettingsView, messageView, customerServiceView, serviceView,
                    useGuideView, accountInfoView, versionInfoView);
            characterSettingsItem = characterSettingsView;
            messageItem = messageView;
            useGuideItem = useGuideView;
            customerServiceItem = customerServiceView;
            aboutAppItem = aboutAppView;

            versionInfo = versionInfoView;
            accountInfo = accountInfoView;
            moyingDebugContainer = moyingDebugView;

            // The version string comes from AppUtils and is shown unchanged in the version row.
            String versionName = AppUtils.getVersionName(mContext);
            versionInfo.setSettingsInfo(versionName);

            // The code is masked so the full value is never displayed. The stars are always nine,
            // so the shown text does not reveal the real length.
            String userID = AppConfig.getMoyingUserCode("settings");
            StringBuilder nameBuilder = new StringBuilder();
            if (userID.length() > 12) {//如果长度大于12，则将前4位后4位展示出来，中间*代替
                // Longer than 12 characters: keep the first and last 4. For example, a
                // 16-character "ABCD12345678WXYZ" becomes "ABCD*********WXYZ".
                nameBuilder.append(userID, 0, 4)
                        .append("*********")
                        .append(userID, userID.length() - 4, userID.length());
            } else if (userID.length() > 6) {//如果长度大于6，则将前2位后2位展示出来，中间*代替
                // Length 7 to 12: keep the first and last 2. For example, "AB12345" (7 characters)
                // becomes "AB*********45".
                nameBuilder.append(userID, 0, 2)
                        .append("*********")
                        .append(userID, userID.length() - 2, userID.length());

            } else {
                // Length 6 or less: every character becomes a star, so "abc" gives "***" and an
                // empty code gives an empty string.
                for (int i = 0; i < userID.length(); i++) {
                    nameBuilder.append("*");//如果长度不超过6，则全部*代替
                }
            }
            accountInfo.setSettingsInfo(nameBuilder.toString());


            // Assigns each item row the activity class stored in its targetActivity field.
            characterSettingsItem.targetActivity = AiKbCharactersBasicSettingsActivity.class;
            useGuideItem.targetActivity = AiKbUseGuideActivity.class;
            customerServiceItem.targetActivity = CustomerServiceActivity.class;
            aboutAppItem.targetActivity = AiKbAboutAppActivity.class;

            // Exact, case-sensitive comparison against the literal app name.
            if (AppConfig.getAppName().equals("moying")) {
                this.moyingDebugContainer.setVisibility(View.VISIBLE);
            }

            // Reached only when all lookups passed; the return skips the exception below.
            addView(binding.scrollView);
            return;
        }
        // `id` still holds the lookup that failed; getResourceName turns it into a readable name
        // for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
