/*
 * All state is static and shared across screens. api must be set before login is called, or login
 * throws a NullPointerException. The authorization code never comes back from login itself; it
 * arrives later through loginCodeEvent.
 */
package hc;

import com.fentedex.keybordspeakerforlove.vm.SingleLiveEvent;
import android.app.Activity;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * The WeChat API of the login screen and the authorization code WeChat hands back: the login
 * screen creates and registers {@link #api}, WXEntryActivity uses it to read WeChat's answer and
 * posts the code to {@link #loginCodeEvent}, which the login screen observes.
 */
public final class WXApiHolder {

    /** The registered WeChat API, set by the login screen before it asks WeChat to authorize. */
    public static IWXAPI api;

    /** The authorization code of a successful WeChat login, delivered once. */
    public static final SingleLiveEvent<String> loginCodeEvent = new SingleLiveEvent<>();

    /**
     * The private constructor stops the class from being instantiated, since every member is
     * static.
     */
    private WXApiHolder() {
    }

    /**
     * Asks WeChat (through {@link #api}, which the login screen registers first) to authorize the
     * login with the user's profile; the code comes back through {@link #loginCodeEvent}.
     */
    public static void login(Activity activity) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = activity.getPackageName();
        api.sendReq(req);
    }
}
