/*
 * Writes each switch toggle into the shared AppConfig's hadFuncUsePerm flag and saves the config
 * at once.
 */
package app.chat;

import android.widget.CompoundButton;

import com.fentedex.baselib.utils.AppConfig;

public final class PermissionCheckListener implements CompoundButton.OnCheckedChangeListener {
   @Override
   public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      AppConfig.get().hadFuncUsePerm = isChecked;
      AppConfig.save();
   }
}
