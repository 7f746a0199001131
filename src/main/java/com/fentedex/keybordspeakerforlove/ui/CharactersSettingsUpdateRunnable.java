package com.fentedex.keybordspeakerforlove.ui;

/**
 * Applies a chosen gender and name on the settings screen and then submits the settings.
 */
public final class CharactersSettingsUpdateRunnable implements Runnable {
    public final Object activity;

    public final int value;

    public final Object text;

    @Override
    public final void run() {
        AiKbCharactersBasicSettingsActivity activity = (AiKbCharactersBasicSettingsActivity) this.activity;
        String text = (String) this.text;

        int originalGender = activity.originalGender;
        int gender = this.value;

        // 设置标题结果
        boolean resultBool = (originalGender != gender);
        activity.binding.topBar.setActivityFinishResult(resultBool);

        // Type 1 tells the result observer to save the gender; the gender label becomes the row's
        // text and the gender picks the chat role.
        activity.characterName = text;
        activity.gender = this.value;
        activity.characterType = this.value;
        activity.settingType = 1;
        activity.submitSettings();
    }

    // 构造函数，接收一个Activity、一个整数和一个字符串作为参数
    public CharactersSettingsUpdateRunnable(AiKbCharactersBasicSettingsActivity activity, int value, String text) {
        this.activity = activity;
        this.value = value;
        this.text = text;
    }
}
