/*
 * Builds the about-app settings screen. createContentView inflates the layout and checks that
 * every required child exists, failing fast with the missing resource name. It wraps the children
 * in an AboutAppBinding, which initViews then wires up. Some items get click listeners, others
 * only a target activity class. The logout item is shown only when logged in, and debug entries
 * appear only in funcTest mode. resetAppState is the shared reset path used by the reset-data
 * callbacks. It clears the user state, signals the user center and hides the logout item.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.AboutAppBinding;

import com.fentedex.baselib.base.BaseBindVmActivity;
import com.fentedex.baselib.ui.ArithmeticActivity;
import com.fentedex.baselib.widgets.AiKbTopBarView;
import com.fentedex.keybordspeakerforlove.vm.UserProfileViewModel;
import com.fentedex.keybordspeakerforlove.widgets.AiKbSettingsItemContainer;
import com.fentedex.personinfolibrary.PersonInfoActivity;

import com.fentedex.baselib.utils.AppConfig;
import app.core.ViewModelRegistry;
import settings.ContactItemListener;
import views.ViewFinder;

public class AiKbAboutAppActivity extends BaseBindVmActivity {

    /**
     * Set once by createContentView. initViews and resetAppState dereference it, so both need
     * createContentView to have run first.
     */
    public AboutAppBinding binding;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final View createContentView() {
        // Inflates without a parent and without attaching, so the returned root is handed back as
        // a standalone view.
        View view = getLayoutInflater().inflate(2131492892, null, false);
        // Always holds the id of the lookup in progress. When a nested check fails, control falls
        // straight to the throw with that id. For example, if the version item is absent, the
        // message names the version item's resource rather than a later one.
        int missingId = 2131296363;
        AiKbSettingsItemContainer privacyPolicyArt = (AiKbSettingsItemContainer) ViewFinder.findChildViewById(2131296363, view);
        if (privacyPolicyArt != null) {
            missingId = 2131296364;
            AiKbSettingsItemContainer agreeCancelItem = (AiKbSettingsItemContainer) ViewFinder.findChildViewById(2131296364, view);
            if (agreeCancelItem != null) {
                missingId = 2131296367;
                AiKbSettingsItemContainer versionItem = (AiKbSettingsItemContainer) ViewFinder.findChildViewById(2131296367, view);
                if (versionItem != null) {
                    missingId = 2131296369;
                    AiKbSettingsItemContainer debugItem = (AiKbSettingsItemContainer) ViewFinder.findChildViewById(2131296369, view);
                    if (debugItem != null) {
                        missingId = 2131296370;
                        AiKbSettingsItemContainer logItem = (AiKbSettingsItemContainer) ViewFinder.findChildViewById(2131296370, view);
                        if (logItem != null) {
                            missingId = 2131296371;
                            AiKbSettingsItemContainer funcTestItem = (AiKbSettingsItemContainer) ViewFinder.findChildViewById(2131296371, view);
                            if (funcTestItem != null) {
                                missingId = 2131296395;
                                AiKbSettingsItemContainer logoutItem = (AiKbSettingsItemContainer) ViewFinder.findChildViewById(2131296395, view);
                                if (logoutItem != null) {
                                    missingId = 2131296397;
                                    AiKbSettingsItemContainer permissionSet = (AiKbSettingsItemContainer) ViewFinder.findChildViewById(2131296397, view);
                                    if (permissionSet != null) {
                                        missingId = 2131296398;
                                        AiKbSettingsItemContainer personInfoSetting = (AiKbSettingsItemContainer) ViewFinder.findChildViewById(2131296398, view);
                                        if (personInfoSetting != null) {
                                            missingId = 2131296399;
                                            AiKbSettingsItemContainer privacyPolicy = (AiKbSettingsItemContainer) ViewFinder.findChildViewById(2131296399, view);
                                            if (privacyPolicy != null) {
                                                missingId = 2131296400;
                                                AiKbSettingsItemContainer appHelps = (AiKbSettingsItemContainer) ViewFinder.findChildViewById(2131296400, view);
                                                if (appHelps != null) {
                                                    missingId = 2131296401;
                                                    AiKbSettingsItemContainer contactItem = (AiKbSettingsItemContainer) ViewFinder.findChildViewById(2131296401, view);
                                                    if (contactItem != null) {
                                                        missingId = 2131296403;
                                                        AiKbSettingsItemContainer recordItem = (AiKbSettingsItemContainer) ViewFinder.findChildViewById(2131296403, view);
                                                        if (recordItem != null) {
                                                            missingId = 2131296415;
                                                            AiKbTopBarView topBar = (AiKbTopBarView) ViewFinder.findChildViewById(2131296415, view);
                                                            if (topBar != null) {
                                                                missingId = 2131296418;
                                                                AiKbSettingsItemContainer userAgreement = (AiKbSettingsItemContainer) ViewFinder.findChildViewById(2131296418, view);
                                                                if (userAgreement != null) {
                                                                    missingId = 2131296484;
                                                                    // The card is only checked for presence; it is not
                                                                    // passed into the binding.
                                                                    if ((CardView) ViewFinder.findChildViewById(2131296484, view) != null) {
                                                                        missingId = 2131297437;
                                                                        TextView appInfoText = (TextView) ViewFinder.findChildViewById(2131297437, view);
                                                                        if (appInfoText != null) {
                                                                            // Assumes the layout's top element is a
                                                                            // ConstraintLayout; any other root type fails here
                                                                            // with a ClassCastException.
                                                                            ConstraintLayout root = (ConstraintLayout) view;
                                                                            // The argument order must match the AboutAppBinding
                                                                            // constructor. initViews and resetAppState read
                                                                            // these children back by field name, such as
                                                                            // userAgreement and logoutItem.
                                                                            binding = new AboutAppBinding(root, privacyPolicyArt, agreeCancelItem,
                                                                                    versionItem, debugItem, logItem,
                                                                                    funcTestItem, logoutItem, permissionSet,
                                                                                    personInfoSetting, privacyPolicy, appHelps,
                                                                                    contactItem, recordItem, topBar,
                                                                                    userAgreement, appInfoText);
                                                                            return root;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id back into its package, type and entry name, so the
        // message identifies the missing view readably.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Depends on binding having been set by createContentView. Calling this earlier would hit a
     * null binding.
     */
    @Override
    public final void initViews() {
        ((AiKbSettingsItemContainer) binding.userAgreement).setOnSettingClickListener(new UserAgreementItemListener());
        ((AiKbSettingsItemContainer) binding.privacyPolicy).setOnSettingClickListener(new PrivacyPolicyItemListener());
        ((AiKbSettingsItemContainer) binding.permissionSet).targetActivity = PermissionSetActivity.class;
        ((AiKbSettingsItemContainer) binding.privacyPolicyArt).targetActivity = ArithmeticActivity.class;
        ((AiKbSettingsItemContainer) binding.personInfoSetting).targetActivity = PersonInfoActivity.class;
        ((AiKbSettingsItemContainer) binding.appHelps).targetActivity = AiKbRenewalUnsubscribeActivity.class;
        ((AiKbSettingsItemContainer) binding.recordItem).setOnSettingClickListener(new AboutAppListener());
        ((AiKbSettingsItemContainer) binding.contactItem).setOnSettingClickListener(new ContactItemListener(this));
        ((AiKbSettingsItemContainer) binding.versionItem).setOnSettingClickListener(new VersionItemListener(this));

        ((AiKbSettingsItemContainer) binding.logoutItem).setOnSettingClickListener(new LogoutHandler(this));
        ((AiKbSettingsItemContainer) binding.agreeCancelItem).setOnSettingClickListener(new AgreementPopupOpener());

        // Logout is shown only while AppConfig reports a logged-in user, and this is checked once
        // per initViews call. resetAppState later hides the item again without checking the login
        // state. The three funcTest entries are never hidden here; outside funcTest mode they keep
        // whatever visibility the layout gives them.
        if (AppConfig.isLoggedIn()) {
            ((AiKbSettingsItemContainer) binding.logoutItem).setVisibility(View.VISIBLE);
        } else {
            ((AiKbSettingsItemContainer) binding.logoutItem).setVisibility(View.GONE);
        }

        // funcTest 模式下显示功能测试相关入口
        if (AppConfig.getMode().equals("funcTest")) {
            ((AiKbSettingsItemContainer) binding.funcTestItem).setVisibility(View.VISIBLE);
            ((AiKbSettingsItemContainer) binding.debugItem).setVisibility(View.VISIBLE);
            ((AiKbSettingsItemContainer) binding.logItem).setVisibility(View.VISIBLE);
            ((AiKbSettingsItemContainer) binding.funcTestItem).targetActivity = AiKbFuncTestRhActivity.class;
        }
    }

    /**
     * Nothing to load here, because initViews reads everything it needs from AppConfig.
     * releaseResources below likewise holds nothing to free.
     */
    @Override
    public final void initData() {
    }

    @Override
    public final void releaseResources() {
    }

    /**
     * 重置用户状态，通知用户中心刷新，并隐藏对应设置项
     */
    public static void resetAppState(AiKbAboutAppActivity activity) {
        // The order matters: the state is set to -1 first, then the user center's refresh flag is posted so
        // observers read the new state, then the logout item is hidden.
        AppConfig.setUserState(-1);
        // The view model is fetched by the pair UserCenterFragment and UserProfileViewModel. The
        // flag therefore lands on the instance kept for the user center, not on one owned by this
        // activity.
        UserProfileViewModel userViewModel = (UserProfileViewModel) ViewModelRegistry.getInstance()
                .getViewModel(UserCenterFragment.class, UserProfileViewModel.class);
        // postValue queues delivery to the main thread, so observers receive TRUE after this
        // method returns. The logout item is hidden before they react.
        userViewModel.getFirstFlagLiveData().postValue(Boolean.TRUE);
        ((AiKbSettingsItemContainer) activity.binding.logoutItem).setVisibility(View.GONE);
    }
}
