/*
 * Shows a screen that asks RenewalPresenter to renew and then displays the outcome. initData
 * switches to the loading layout and starts the renew call with the KEY_IS_RENEWAL_ALL flag from
 * the launch intent; the presenter answers through onRenewalResult. A code of 0 reports the
 * message, shows it in a toast and closes the screen. Any other code stores is_renewal in the
 * config prefs and switches to the result layout, whose text view closes the screen when tapped.
 * Unless isRenewalAll is true, it also opens PopAlreadyForeverVip.
 */
package com.fentedex.keybordspeakerforlove.ui;

import androidx.appcompat.app.ErrorReporter;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentedex.baselib.base.BaseBindActivity;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.presenters.RenewalPresenter;
import com.fentedex.keybordspeakerforlove.R;
import com.fentedex.keybordspeakerforlove.pop.PopAlreadyForeverVip;
import com.fentedex.baselib.utils.AppConfig;
import app.ui.binding.DualLayoutBinding;
import views.ViewFinder;

public class RenewalResultActivity extends BaseBindActivity implements Contact.RenewalResultDataView {

    /**
     * State 0 selects the loading layout, and showResultState treats any other value, such as 1,
     * as the result layout.
     */
    public static final int STATE_LOADING = 0;
    /**
     * Set in createContentView; showResultState and onClick dereference it, so createContentView
     * must run before them.
     */
    public DualLayoutBinding binding;

    @Override
    public final BasePresenter createPresenter() {
        return new RenewalPresenter(this);
    }

    @Override
    public final View createContentView() {
        // The required children are looked up one after another, and missingId is moved to each ID
        // before it is checked. If one is absent, the exception names the first missing view. Some
        // children are only checked for null and are not kept in the binding.
        View view = getLayoutInflater().inflate(2131492924, null, false);
        int missingId = 2131296542;
        ConstraintLayout firstLayout = (ConstraintLayout) ViewFinder.find(2131296542, view);
        if (firstLayout != null) {
            missingId = 2131296555;
            ConstraintLayout secondLayout = (ConstraintLayout) ViewFinder.find(2131296555, view);
            if (secondLayout != null) {
                missingId = 2131296785;
                if (ViewFinder.find(2131296785, view) != null) {
                    missingId = 2131296903;
                    if (ViewFinder.find(2131296903, view) != null) {
                        missingId = 2131297001;
                        if (ViewFinder.find(2131297001, view) != null) {
                            missingId = 2131297491;
                            if (ViewFinder.find(2131297491, view) != null) {
                                missingId = 2131297530;
                                if (ViewFinder.find(2131297530, view) != null) {
                                    missingId = 2131297537;
                                    TextView textView = (TextView) ViewFinder.find(2131297537, view);
                                    if (textView != null) {
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        binding = new DualLayoutBinding(root, firstLayout, secondLayout, textView);
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This point is reached only when a lookup returns null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        showResultState(STATE_LOADING);
    }

    @Override
    public final void releaseResources() {
    }

    /** The views are set up by showResultState. */
    @Override
    public final void initViews() {
    }

    public final void showResultState(int state) {
        // The flag defaults to false when the launch intent lacks the extra.
        boolean isRenewalAll = getIntent().getBooleanExtra("KEY_IS_RENEWAL_ALL", false);
        if (state == 0) {
            binding.secondLayout.setVisibility(View.VISIBLE);
            binding.firstLayout.setVisibility(View.GONE);
            ((RenewalPresenter) getPresenter()).renew(isRenewalAll);
        } else {
            binding.secondLayout.setVisibility(View.GONE);
            binding.firstLayout.setVisibility(View.VISIBLE);
            // The click listener is attached only in the result state, so before then taps on the
            // text view do not reach onClick.
            binding.textView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == binding.textView) {
            finish();
        }
    }

    @Override
    public final void onRenewalResult(String msg, int code, boolean isRenewalAll) {
        // Code 0 is the failure path: the screen closes without ever showing the result layout.
        if (code == 0) {
            AppConfig.reportError("renewal", msg, "");
            ErrorReporter.logError("devlog error msg = " + msg);
            // runOnUiThread shows the toast on the UI thread whichever thread the presenter calls
            // back on.
            runOnUiThread(() -> Toast.makeText(this, msg, Toast.LENGTH_SHORT).show());
            finish();
        } else {
            // apply writes the flag asynchronously, and the layout switch does not wait for it.
            AppConfig.getConfigPrefs().edit().putBoolean("is_renewal", true).apply();
            showResultState(1);
            if (isRenewalAll) {
                return;
            }
            PopAlreadyForeverVip popup = new PopAlreadyForeverVip(this);
            popup.titleText.setText(getString(R.string.renewal_already_forever_vip));
            popup.showPopupWindow();
        }
    }

    /**
     * The page shows its own loading layout, so the base loading popup stays hidden.
     */
    @Override
    public final void showLoading() {
    }

    @Override
    public final void hideLoading() {
    }
}
