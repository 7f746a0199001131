/*
 * Sets IApplication.oaidObtained to true on both success and failure, so the flag means the OAID
 * lookup has finished, not that a value was obtained. Each path also logs its own outcome.
 */
package com.fentedex.keybordspeakerforlove;

import android.util.Log;

import com.fentedex.baselib.utils.DeviceIdUtils;

public final class OaidSetCallback implements DeviceIdUtils.OaidCallback {
    @Override
    public void onSuccess() {
        // oaid 获取成功回调
        IApplication.oaidObtained = true;
        String oaid = DeviceIdUtils.oaidValue;
        Log.d("ypl", "um_oaid_oaidSetSuccess");
    }

    @Override
    public void onFailure() {
        // oaid未获取成功
        IApplication.oaidObtained = true;
        String oaid = DeviceIdUtils.oaidValue;
        Log.d("ypl", "um_oaid_oaidSetFail");
    }
}
