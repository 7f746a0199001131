/*
 * Handles the HttpResult of a settings submit from AiKbCharactersBasicSettingsActivity. A true
 * result shows a success toast and applies the change named by the activity's settingType: 1 saves
 * the character type and gender and queues a matching default persona, 2 saves birth date, star
 * type and age, and 3 saves the persona id. Any other result shows a failure toast and stores
 * nothing.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.fentedex.baselib.net.HttpResult;
import com.fentedex.baselib.utils.AppUtils;
import com.fentedex.baselib.utils.AppConfig;

/**
 * 处理角色设置提交结果，按设置类型保存对应信息。
 */
public final class CharacterSettingsResultObserver implements Observer {

    public final AiKbCharactersBasicSettingsActivity activity;

    public CharacterSettingsResultObserver(AiKbCharactersBasicSettingsActivity aiKbCharactersBasicSettingsActivity) {
        this.activity = aiKbCharactersBasicSettingsActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        HttpResult result = (HttpResult) obj;
        // Hidden before the branch so the loading indicator closes on success and on failure
        // alike.
        activity.hideLoading();
        // A missing or false result is treated as a failure.
        if (Boolean.TRUE.equals(result.result)) {
            Toast.makeText(activity, "\u4fe1\u606f\u8bbe\u7f6e\u6210\u529f", Toast.LENGTH_SHORT).show();
            int type = activity.settingType;
            if (type == 1) {
                AppConfig.setCharacterType(activity.characterType);
                activity.sexContainer.setSettingsInfo(activity.characterName);
                // 切换角色后同时设置对应的默认人设
                if (activity.characterType == 1) {
                    // This CharacterSettingsApplyTask starts a second submit with settingType 3,
                    // so this observer fires again for the persona; for example, characterType 1
                    // yields persona id 2, and any other type yields persona id 1.
                    activity.runOnUiThread(new CharacterSettingsApplyTask(activity, 2, "\u9ad8\u51b7\u5fa1\u59d0"));
                } else {
                    activity.runOnUiThread(new CharacterSettingsApplyTask(activity, 1, "\u9738\u9053\u603b\u88c1"));
                }
                // The saved type is updated for the next comparison; hadCharacterChange below makes
                // the keyboard reload its characters.
                activity.savedCharacterType = activity.characterType;
                // The gender is kept where the screen reads it on its next opening.
                AppConfig.getConfig().gender = activity.gender;
                AppConfig.getConfig().hadCharacterChange = true;
                AppConfig.saveConfig();
            } else if (type == 2) {
                String bornDate = activity.bornDate;
                AppConfig.getConfig().userBornDate = bornDate;
                AppConfig.getConfig().starType = activity.birthDesc;
                AppConfig.saveConfig();
                // The summary row shows the age text, then the birth description.
                activity.bornDateContainer.setSettingsInfo(activity.ageText + "\u5c81 | " + activity.birthDesc);
                // AppUtils.toInt turns the age text into userAge; the second saveConfig is needed
                // because the first one ran before userAge changed.
                AppConfig.getConfig().userAge = AppUtils.toInt(activity.ageText);
                AppConfig.saveConfig();
            } else if (type == 3) {
                // Type 3 updates only the role row and the persona id.
                activity.roleContainer.setSettingsInfo(activity.personaName);
                AppConfig.setPersonaId(activity.personaId);
            }
        } else {
            Toast.makeText(activity, "\u4fe1\u606f\u8bbe\u7f6e\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
        }
    }
}
