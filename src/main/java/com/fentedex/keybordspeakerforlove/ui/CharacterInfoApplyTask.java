/*
 * Runnable that copies a birth date, a birth description and an age text onto the settings
 * activity, marks the change as settingType 2 and submits it; CharacterSettingsResultObserver
 * reads these same fields when the submit result arrives.
 */
package com.fentedex.keybordspeakerforlove.ui;

/**
 * 记录所选的出生日期与年龄信息并提交设置。
 */
public final class CharacterInfoApplyTask implements Runnable {

    public final AiKbCharactersBasicSettingsActivity activity;
    public final String firstText;
    public final String secondText;
    public final String thirdText;

    public CharacterInfoApplyTask(AiKbCharactersBasicSettingsActivity aiKbCharactersBasicSettingsActivity, String str, String str2, String str3) {
        this.activity = aiKbCharactersBasicSettingsActivity;
        this.firstText = str;
        this.secondText = str2;
        this.thirdText = str3;
    }

    @Override
    public final void run() {
        AiKbCharactersBasicSettingsActivity activity = this.activity;
        // Type 2 selects the birth-date branch of the result observer.
        activity.settingType = 2;
        activity.bornDate = this.firstText;
        activity.birthDesc = this.secondText;
        activity.ageText = this.thirdText;
        activity.submitSettings();
    }
}
