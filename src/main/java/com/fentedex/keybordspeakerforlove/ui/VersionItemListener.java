/*
 * Click handler for the about page's version row: each tap shows a short toast with the version
 * name that AppUtils reads for the activity.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.widget.Toast;

import com.fentedex.baselib.utils.AppUtils;
import com.fentedex.keybordspeakerforlove.widgets.AiKbSettingsItemContainer;

/**
 * Settings entry of the about page that shows the installed version.
 */
public final class VersionItemListener implements AiKbSettingsItemContainer.OnSettingClickListener {
    /**
     * Serves both as the toast's context and as the context passed to AppUtils for the version
     * name.
     */
    public final AiKbAboutAppActivity activity;

    public VersionItemListener(AiKbAboutAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSettingClick() {
        Toast.makeText(activity, "当前版本：" + AppUtils.getVersionName(activity), Toast.LENGTH_SHORT).show();
    }
}
