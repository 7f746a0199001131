/*
 * An activity, shown as a dialog, that offers to open this app's system settings page.
 * createContentView inflates the layout, checks its four text views and builds the binding.
 * initViews then reads both buttons from that binding and points them at the shared onClick, so
 * binding must exist before initViews runs. Either button finishes the activity, and only the
 * confirm button goes on to launch the settings screen.
 */
package com.fentedex.baselib.pop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.init.AppInitializer;

import text.StringBuilderFactory;

import com.fentedex.baselib.R;
import com.fentedex.baselib.base.BaseBindVmActivity;
import com.fentedex.baselib.utils.WeChatHelper;

import databinding.PermissionReminderBinding;

import views.ViewFinder;

public class PermissionReminderDialog extends BaseBindVmActivity {
    public PermissionReminderBinding binding;
    public TextView tvCancel;
    public TextView tvCorrect;

    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.pop_permission_reminder, null, false);
        // Every child view of the layout must be present, otherwise the missing id is reported.
        int id = R.id.tv_cancel;
        TextView cancelView = (TextView) ViewFinder.findChildViewById(id, view);
        if (cancelView != null) {
            id = R.id.tv_correct;
            TextView correctView = (TextView) ViewFinder.findChildViewById(id, view);
            if (correctView != null) {
                id = R.id.tv_dialog_msg;
                if ((TextView) ViewFinder.findChildViewById(id, view) != null) {
                    id = R.id.tv_dialog_title;
                    if ((TextView) ViewFinder.findChildViewById(id, view) != null) {
                        ConstraintLayout root = (ConstraintLayout) view;
                        this.binding = new PermissionReminderBinding(root, cancelView, correctView);
                        return root;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        this.tvCorrect = this.binding.tvCorrect;
        this.tvCancel = this.binding.tvCancel;
        this.tvCorrect.setOnClickListener(this);
        this.tvCancel.setOnClickListener(this);
    }

    @Override
    public final void releaseResources() {
    }

    @Override
    public void onClick(View view) {
        // finish only marks the activity for closing, so the confirm branch below still runs and
        // can start the settings activity.
        finish();
        if (view == this.tvCorrect) {
            WeChatHelper.getInstance().getClass();
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            Context context = AppInitializer.appContext;
            // The data URI has the form package:<name>, which the application-details settings
            // action uses to choose which app's page to open.
            intent.setData(Uri.parse(StringBuilderFactory.create("package:").append(context.getPackageName()).toString()));
            startActivity(intent);
        }
    }

    @Override
    public final void initData() {
    }
}
