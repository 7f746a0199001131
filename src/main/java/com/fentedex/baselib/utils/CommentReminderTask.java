/*
 * Runnable that performs one of two deferred actions chosen by type, casting owner and payload to
 * whatever that action needs.
 */
package com.fentedex.baselib.utils;

import android.app.Application;

import com.fentedex.baselib.pop.PopCommentStarReminder;
import com.fentedex.baselib.pop.PopOppoCommentReminder;
import com.fentedex.keybordspeakerforlove.ui.AiKbCharactersBasicSettingsActivity;

public final class CommentReminderTask implements Runnable {
    public final int type;
    public final Object owner;
    public final Object payload;

    public CommentReminderTask(int type, Object owner, Object payload) {
        this.type = type;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Type 0 expects an AppCommentManager owner and an Application payload, and repeats
        // showStarCommentPop's popup choice. Every other type expects an
        // AiKbCharactersBasicSettingsActivity owner and a String payload. Passing the wrong types
        // throws ClassCastException.
        switch (type) {
            case 0: {
                // 来源：com.fentedex.baselib.utils.AppCommentManager#showStarCommentPop(int)
                AppCommentManager commentManager = (AppCommentManager) owner;
                Application app = (Application) payload;
                // Throws NullPointerException here when owner is null, before any popup is built.
                commentManager.getClass();

                if (AppCommentManager.isOppo()) {
                    PopOppoCommentReminder popOppoCommentPop = new PopOppoCommentReminder(app);
                    popOppoCommentPop.contentText.setText("给五星好评\n解锁VIP功能");
                    popOppoCommentPop.goCommentButton.setText("去评分免费领");
                    popOppoCommentPop.afterMomentButton.setText("以后花钱买");
                    popOppoCommentPop.pageName = "_star";
                    popOppoCommentPop.showPopupWindow();
                } else {
                    PopCommentStarReminder popCommentStarReminder = new PopCommentStarReminder(app);
                    popCommentStarReminder.showPopupWindow();
                }
                break;
            }
            default:
                // Any type other than 0, such as 1 or -1, ends up here.
                AiKbCharactersBasicSettingsActivity.selectDefaultCharacters((AiKbCharactersBasicSettingsActivity) owner,
                        (String) payload);
                break;
        }
    }
}
