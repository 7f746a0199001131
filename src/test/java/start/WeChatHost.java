/*
 * Stands in for the WeChat app in Robolectric tests, in both directions between it and the app
 * under test. install registers WeChat's package, its signing certificate, its SDK meta-data and
 * its customer-service provider. opened picks up a pay request from an intent the app started.
 * pay, payCancelled, login and loginDeclined all go through deliver, which builds the response
 * intent and starts the app's entry activity with it. The static payRequest links the steps, so
 * the order is install, then the app's pay intent passed to opened, then one answer.
 */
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
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/**
 * Plays WeChat, the host app that isn't here: registers its package with Robolectric's package manager and
 * hands the app's WXEntryActivity / WXPayEntryActivity the response WeChat would send, in WeChat's own
 * message format (the SDK's checksum over content, SDK version and sender package), and opens the
 * customer-service chats the app asks for. It receives the pay requests the app sends (see {@link #opened}); a
 * payment is always answered unpaid (cancelled by the user); only a test's own call of {@link #pay} may answer otherwise.
 */
public final class WeChatHost {
    /**
     * Used as the installed package name, as the sender package in every response, and as an input
     * to its checksum.
     */
    static final String PACKAGE = "com.tencent.mm";
    /** The activity WeChat's manifest names as its pay entry (the SDK sends a PayReq there). */
    static final String PAY_ENTRY = PACKAGE + ".pay.PayEntryActivity";
    /** The pay request WeChat received last and has not answered yet. */
    static PayReq payRequest;

    private WeChatHost() {}

    /** WeChat installed on the device, as the app's isWXAppInstalled check reads it. */
    public static void install(Application app) {
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        try {
            // WeChat's own signing certificate, as the SDK checks it before it talks to the app.
            java.lang.reflect.Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
                    .getDeclaredField("WX_APP_SIGNATURE");
            // The field is private, so access has to be opened before the static value can be read
            // with get(null).
            cert.setAccessible(true);
            info.signatures = new android.content.pm.Signature[] {new android.content.pm.Signature((String) cert.get(null))};
        } catch (ReflectiveOperationException e) {
            // A missing class or field fails the test at install rather than later at the SDK's
            // signature check.
            throw new IllegalStateException(e);
        }
        declaresOpenSdk(info);
        // Cleared so a request left over from an earlier test can't be answered in this one.
        payRequest = null;
        Shadows.shadowOf(app.getPackageManager()).installPackage(info);
        // Registers CustomerService under this authority, so the SDK's provider query for a
        // customer-service chat reaches it.
        Robolectric.setupContentProvider(CustomerService.class, "com.tencent.mm.sdk.comm.provider");
    }

    /**
     * WeChat's manifest meta-data as the SDK reads it: the API level (getWXAppSupportAPI; a WeChat that opens
     * customer-service chats) and the pay entry that a PayReq is sent to.
     */
    static void declaresOpenSdk(PackageInfo info) {
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", Build.SUPPORT_OPEN_CUSTOMER_SERVICE_CHAT);
        info.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", PAY_ENTRY);
    }

    /**
     * WeChat opened by the app's intent: at its pay entry, it reads the PayReq the SDK put in the intent and
     * shows its payment page (printed as received). Returns the request, or null for any other intent.
     */
    public static PayReq opened(Intent intent) {
        // An implicit intent has no component, so it returns null without being read.
        if (intent.getComponent() == null || !PAY_ENTRY.equals(intent.getComponent().getClassName())) return null;
        PayReq req = new PayReq();
        // Fills the request's fields from the extras the SDK wrote, so the printed values are the
        // ones the app sent.
        req.fromBundle(intent.getExtras());
        // Replaces any unanswered request, so only the latest one gets an answer.
        payRequest = req;
        System.out.println("WeChat: pay request received (appId " + req.appId + ", partnerId " + req.partnerId
                + ", prepayId " + req.prepayId + ", package " + req.packageValue + ", nonceStr " + req.nonceStr
                + ", timeStamp " + req.timeStamp + ", sign " + req.sign + ")");
        return req;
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
            // No cursor comes back, so the caller gets no rows whether or not a chat was opened.
            return null;
        }

        /**
         * Returning true marks the provider as loaded.
         */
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
        // With refused true the code is ERR_AUTH_DENIED; otherwise it is ERR_USER_CANCEL.
        resp.errCode = refused ? BaseResp.ErrCode.ERR_AUTH_DENIED : BaseResp.ErrCode.ERR_USER_CANCEL;
        deliver(app, ".wxapi.WXEntryActivity", resp);
    }

    /** The user left WeChat's payment page without paying. */
    public static void payCancelled(Application app) {
        pay(app, BaseResp.ErrCode.ERR_USER_CANCEL);
    }

    /**
     * WeChat's answer to the pay request it received, with the given WeChat error code (0 = paid: for tests
     * only); there is none to answer before the app sent one.
     */
    public static void pay(Application app, int errCode) {
        // A payment can only be answered after opened has recorded one.
        if (payRequest == null) throw new IllegalStateException("WeChat has received no pay request");
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // Copies prepayId and extData from the request, so the app can match the response to the
        // payment it started.
        resp.prepayId = payRequest.prepayId;
        resp.extData = payRequest.extData;
        // Cleared before delivery, so a second pay call for the same request throws instead of
        // answering twice.
        payRequest = null;
        deliver(app, ".wxapi.WXPayEntryActivity", resp);
    }

    /**
     * Sends resp to the app's own activity, named by appending the suffix to the app's package
     * name. The response fields go in as bundle extras, beside the message extras the SDK reads to
     * check the sender.
     */
    static void deliver(Application app, String activity, BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The same string is both the content extra and the first checksum input, so both must
        // change together.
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
