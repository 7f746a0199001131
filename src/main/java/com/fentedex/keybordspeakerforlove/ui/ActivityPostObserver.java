/*
 * Takes the observed value as a string and posts a call to
 * AiKbCharactersBasicSettingsActivity.selectDefaultCharacters with it on the activity's
 * mainHandler, so the selection runs as a later handler task.
 */
package com.fentedex.keybordspeakerforlove.ui;

import androidx.lifecycle.Observer;


/**
 * 收到结果后转到主线程处理。
 */
public final class ActivityPostObserver implements Observer {

    public final AiKbCharactersBasicSettingsActivity activity;

    public ActivityPostObserver(AiKbCharactersBasicSettingsActivity aiKbCharactersBasicSettingsActivity) {
        this.activity = aiKbCharactersBasicSettingsActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        AiKbCharactersBasicSettingsActivity activity = this.activity;
        // A value that is not a String fails this cast with ClassCastException.
        String s = (String) obj;
        activity.mainHandler.post(() -> AiKbCharactersBasicSettingsActivity.selectDefaultCharacters(activity, s));
    }
}
