/*
 * Runnable that stores a persona id and name on the settings activity under settingType 3 and
 * submits them; the result observer shows that name and saves the id only if the submit succeeds.
 */
package com.fentedex.keybordspeakerforlove.ui;

/**
 * 记录所选人设并提交设置。
 */
public final class CharacterSettingsApplyTask implements Runnable {

    public final AiKbCharactersBasicSettingsActivity activity;
    public final int type;
    public final String value;

    public CharacterSettingsApplyTask(AiKbCharactersBasicSettingsActivity aiKbCharactersBasicSettingsActivity, int i, String str) {
        this.activity = aiKbCharactersBasicSettingsActivity;
        this.type = i;
        this.value = str;
    }

    @Override
    public final void run() {
        AiKbCharactersBasicSettingsActivity activity = this.activity;
        activity.settingType = 3;
        activity.personaId = this.type;
        activity.personaName = this.value;
        activity.submitSettings();
    }
}
