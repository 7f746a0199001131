/*
 * Receives the OAID from the Umeng SDK, logs it, and passes it to DeviceIdUtils.setOaid with an
 * OaidSetCallback, which records completion in IApplication.
 */
package com.fentedex.keybordspeakerforlove;

import android.util.Log;

import com.fentedex.baselib.utils.DeviceIdUtils;
import com.umeng.commonsdk.listener.OnGetOaidListener;

/**
 * oaid回调函数
 */
public final class OaidListener implements OnGetOaidListener {
    public final IApplication application;

    public OaidListener(IApplication application) {
        this.application = application;
    }

    @Override
    public void onGetOaid(String oaid) {
        Log.d("ypl", "um_oaid=" + oaid);
        DeviceIdUtils.setOaid(application, oaid, new OaidSetCallback());
    }

}
