package start;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/**
 * Plays WeChat, the host app that isn't here: registers its package with Robolectric's package manager and
 * hands the app's WXEntryActivity / WXPayEntryActivity the response WeChat would send, in WeChat's own
 * message format (the SDK's checksum over content, SDK version and sender package), and opens the
 * customer-service chats the app asks for. A payment is always
 * answered unpaid (cancelled by the user); only a test's own call of {@link #pay} may answer otherwise.
 */
public final class WeChatHost {
    static final String PACKAGE = "com.tencent.mm";

    private WeChatHost() {}

    /** WeChat installed on the device, as the app's isWXAppInstalled check reads it. */
    public static void install(Application app) {
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        try {
            // WeChat's own signing certificate, as the SDK checks it before it talks to the app.
            java.lang.reflect.Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
                    .getDeclaredField("WX_APP_SIGNATURE");
            cert.setAccessible(true);
            info.signatures = new android.content.pm.Signature[] {new android.content.pm.Signature((String) cert.get(null))};
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        reportsOpenSdkVersion(info);
        Shadows.shadowOf(app.getPackageManager()).installPackage(info);
        Robolectric.setupContentProvider(CustomerService.class, "com.tencent.mm.sdk.comm.provider");
    }

    /**
     * The API level that WeChat's manifest meta-data states and the SDK's getWXAppSupportAPI reads: a WeChat
     * that opens customer-service chats.
     */
    static void reportsOpenSdkVersion(PackageInfo info) {
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", Build.SUPPORT_OPEN_CUSTOMER_SERVICE_CHAT);
    }

    /**
     * WeChat's side of the SDK's openCustomerServiceChat: the SDK queries this provider with the app id, the
     * customer service's corp id and its link, and WeChat opens that chat for the user.
     */
    public static final class CustomerService extends ContentProvider {
        /** The chats opened in this run, each as "corpId url". */
        public static final List<String> opened = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            if (uri.getPath().equals("/openCustomerServiceChat")) {
                opened.add(args[1] + " " + args[2]);
                System.out.println("WeChat: customer service chat opened (corpId " + args[1] + ", " + args[2] + ")");
            }
            return null;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** The user agreed on WeChat's login page: the auth response with the given code. */
    public static void login(Application app, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        deliver(app, ".wxapi.WXEntryActivity", resp);
    }

    /** The user left WeChat's login page (cancelled) or refused the app's request there (refused). */
    public static void loginDeclined(Application app, boolean refused) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = refused ? BaseResp.ErrCode.ERR_AUTH_DENIED : BaseResp.ErrCode.ERR_USER_CANCEL;
        deliver(app, ".wxapi.WXEntryActivity", resp);
    }

    /** The user left WeChat's payment page without paying. */
    public static void payCancelled(Application app) {
        pay(app, BaseResp.ErrCode.ERR_USER_CANCEL);
    }

    /** A payment response with the given WeChat error code (0 = paid): for tests only. */
    public static void pay(Application app, int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        deliver(app, ".wxapi.WXPayEntryActivity", resp);
    }

    static void deliver(Application app, String activity, BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=" + app.getPackageName();
        Intent intent = new Intent()
                .setClassName(app, app.getPackageName() + activity)
                .putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", PACKAGE)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, PACKAGE))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(intent);
    }
}
