/*
 * Holds a target whose type depends on which callback is used. As a settings click handler, the
 * target is cast to AiKbAboutAppActivity: a logged-in user is asked to confirm clearing all data
 * and deleting the account, and anyone else gets a toast and the login screen. As a success
 * listener, the target is cast to a one-argument function and called with the result.
 */
package com.fentedex.keybordspeakerforlove.ui

import android.content.Intent
import android.widget.Toast
import com.fentedex.baselib.utils.DialogUtil
import com.fentedex.keybordspeakerforlove.widgets.AiKbSettingsItemContainer
import com.fentedex.baselib.utils.AppConfig
import app.tasks.OnSuccessListener

class LogoutHandler(val target: Any): AiKbSettingsItemContainer.OnSettingClickListener, OnSuccessListener<Any?> {

    override fun onSettingClick() {
        val activity = this.target as AiKbAboutAppActivity
        if (AppConfig.isLoggedIn()) {
            DialogUtil.showConfirmDialog("注销账户", "您确定要清空所有数据并注销账户吗", ResetDataCallback(activity))
        } else {
            Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show()
            activity.startActivity(Intent(activity, LoginFirstActivity::class.java))
        }
        return
    }

    override fun onSuccess(result: Any?) {
        (this.target as kotlin.jvm.functions.Function1<Any?, Unit>).invoke(result)
        return
    }
}
