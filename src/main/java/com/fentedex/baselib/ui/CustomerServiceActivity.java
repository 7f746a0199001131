/*
 * Shows a web feedback page in a WebView and connects it to the app through a JavaScript bridge.
 * createContentView binds the views, sets hasTitle from the optional "title" extra and captures
 * review mode into isTestMode. initViews uses hasTitle to choose one of two pages. It installs
 * clients that inject jQuery-based DOM edits after page and progress events, then loads the page.
 * The page calls back through JsBridge, exposed as "toApp", to fetch parameters, close the screen
 * or open WeChat customer service; isTestMode is shared by the injected script and goWxKf.
 */
package com.fentedex.baselib.ui;

import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.fentedex.baselib.R;
import com.fentedex.baselib.base.BaseBindActivity;
import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.utils.AppConfig;
import com.fentedex.baselib.utils.AppUtils;
import com.fentedex.baselib.utils.WeChatHelper;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import callbacks.CustomerServiceBackClickListener;
import callbacks.ServiceOpenListener;

import account.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

import views.ViewFinder;

import webbinding.CustomerServiceBinding;

public class CustomerServiceActivity extends BaseBindActivity<BasePresenter> {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Written only in createContentView and read in initViews, where it selects the feedback page
     * over the report page.
     */
    public boolean hasTitle;
    public CustomerServiceBinding binding;
    /**
     * Empty until initViews builds it from the chosen page and the current time.
     */
    public String url = "";
    /**
     * When true, buildInjectScript hides one extra block and goWxKf targets a different customer
     * service link and sends a feedback alert.
     */
    public boolean isTestMode;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_customer_service, null, false);
        // Every child view is required; the id of the first missing one is reported
        int id = R.id.activity_feed_back_webview;
        WebView activityFeedBackWebview = (WebView) ViewFinder.findChildViewById(id, view);
        if (activityFeedBackWebview != null) {
            id = R.id.img_return;
            ImageView imgReturn = (ImageView) ViewFinder.findChildViewById(id, view);
            if (imgReturn != null) {
                id = R.id.rl_top_layout;
                RelativeLayout rlTopLayout = (RelativeLayout) ViewFinder.findChildViewById(id, view);
                if (rlTopLayout != null) {
                    id = R.id.tv_customertitle;
                    TextView tvCustomertitle = (TextView) ViewFinder.findChildViewById(id, view);
                    if (tvCustomertitle != null) {
                        binding = new CustomerServiceBinding((RelativeLayout) view, activityFeedBackWebview, imgReturn,
                                rlTopLayout, tvCustomertitle);
                        String title = getIntent().getStringExtra("title");
                        if (title != null) {
                            ((TextView) binding.tvCustomertitle).setText(title);
                            // hasTitle is set only for a non-null title; an absent extra leaves
                            // the default title and selects the report page in initViews.
                            hasTitle = true;
                        }
                        // Captured once here, so later calls to buildInjectScript and goWxKf use
                        // the review-mode value from view creation.
                        isTestMode = AppConfig.isReviewMode();
                        return (RelativeLayout) binding.root;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void releaseResources() {
    }

    @Override
    public final void initViews() {
        ((ImageView) binding.imgReturn).setOnClickListener(new CustomerServiceBackClickListener(this, 0));

        WebView webView = (WebView) binding.activityFeedBackWebview;
        // The bridge is registered before any loadUrl, and the name "toApp" must match the
        // toApp.goWxKf and toApp.goBack calls in the injected scripts.
        webView.addJavascriptInterface(new JsBridge(), "toApp");

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        // Together with the timestamp query parameter added to the URL below, this makes each
        // opening fetch the page fresh instead of from cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (hasTitle) {
            url = "https://static.helpdesk.example/feedback/p/customer_feedback.html?v=" + System.currentTimeMillis();
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public final void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // The same snippet also runs on progress and title events, so it can execute
                    // several times per load; unbind("click") before click keeps a single .card
                    // handler instead of stacking one per run.
                    webView.loadUrl("javascript:" + buildInjectScript());
                }
            });
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public final void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    webView.loadUrl("javascript:" + buildInjectScript());
                }

                @Override
                public final void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    webView.loadUrl("javascript:" + buildInjectScript());
                }
            });
        } else {
            // The isReport=1 parameter and the else branch serve the case where no title extra was
            // given.
            url = "https://static.supportsite.example/feedback/browser/customer_feedback.html?v=" + System.currentTimeMillis() + "&isReport=1";
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public final void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // setTimeout with delay 0 defers the DOM edits until the current script task
                    // ends. The snippet hides the .hotQ block and #browserurlV2, rewrites the
                    // .card and .miniProgram paragraph text, and rebinds .card clicks to
                    // toApp.goWxKf.
                    String script = "setTimeout(function(){" +
                            "document.querySelector(\".hotQ\").style.display=\"none\";" +
                            "document.querySelector(\"#browserurlV2\").style.display=\"none\";" +
                            "$(\".miniProgram p\").eq(0).html(\"方式一：点击“联系我”，联系微信在线客服\");" +
                            "$(\".card p\").eq(0).html(\"微信在线客服\");" +
                            "$(\".card p\").eq(1).html(\"\");" +
                            "$(\".card p\").eq(2).html(\"联系我\");" +
                            "$(\".card\").unbind(\"click\").click(function(){toApp.goWxKf()});" +
                            "},0);";
                    webView.loadUrl("javascript:" + script);
                    // Runs only on page finish. It clicks #userreply to switch to the reply form,
                    // hides parts of it, sets the content placeholder and button label, and
                    // rebinds #feedback so that submitting calls toApp.goBack.
                    webView.loadUrl("javascript:" +
                            "$(\"#userreply\").click();" +
                            "$(\"#replyfeedback div\").eq(0).hide();" +
                            "$(\"#addfeedback_content\").attr(\"placeholder\", \"请输入举报内容...\");" +
                            "$(\"#browserurlV2 p,#canceluserreply\").hide();" +
                            "$(\"#addfeedback_userreply span\").html(\"举报\");" +
                            "$(\"#feedbacksueess p\").hide();" +
                            "$(\"#feedback\").unbind(\"click\");" +
                            "$(\"#feedback\").click(function(){toApp.goBack();});"
                    );
                }
            });
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public final void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // Same edits as the page-finished script, repeated on each progress step so
                    // they take effect before the page fully loads.
                    String script = "setTimeout(function(){" +
                            "document.querySelector(\".hotQ\").style.display=\"none\";" +
                            "document.querySelector(\"#browserurlV2\").style.display=\"none\";" +
                            "$(\".miniProgram p\").eq(0).html(\"方式一：点击“联系我”，联系微信在线客服\");" +
                            "$(\".card p\").eq(0).html(\"微信在线客服\");" +
                            "$(\".card p\").eq(1).html(\"\");" +
                            "$(\".card p\").eq(2).html(\"联系我\");" +
                            "$(\".card\").unbind(\"click\").click(function(){toApp.goWxKf()});" +
                            "},0);";
                    webView.loadUrl("javascript:" + script);
                }

                @Override
                public final void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    // Repeated once more when the page title arrives; each run rebinds .card
                    // rather than adding a handler.
                    String script = "setTimeout(function(){" +
                            "document.querySelector(\".hotQ\").style.display=\"none\";" +
                            "document.querySelector(\"#browserurlV2\").style.display=\"none\";" +
                            "$(\".miniProgram p\").eq(0).html(\"方式一：点击“联系我”，联系微信在线客服\");" +
                            "$(\".card p\").eq(0).html(\"微信在线客服\");" +
                            "$(\".card p\").eq(1).html(\"\");" +
                            "$(\".card p\").eq(2).html(\"联系我\");" +
                            "$(\".card\").unbind(\"click\").click(function(){toApp.goWxKf()});" +
                            "},0);";
                    webView.loadUrl("javascript:" + script);
                }
            });
        }
        // Loaded only after both clients are set, so the callbacks for this load reach the
        // injecting clients above.
        webView.loadUrl(url);
    }

    /**
     * Wraps the edits in setTimeout(…,0). With isTestMode false, testHide is empty and the snippet
     * only hides #browserurlV2 and rebinds .card; with it true, the div right after .miniProgram
     * is hidden as well.
     */
    public final String buildInjectScript() {
        String testHide = isTestMode ? "$(\".miniProgram\").next(\"div\").hide();" : "";
        return "setTimeout(function(){$(\"#browserurlV2\").hide();$(\".card\").unbind(\"click\").click(function(){toApp.goWxKf()});" + testHide + "},0);";
    }

    @Override
    public final void initData() {
    }

    public final class JsBridge {
        /**
         * 返回给web显示的数据
         */
        @JavascriptInterface
        public String getFeedBacParam() {
            getIntent().getStringExtra("recentlyurl");
            // If a put throws, the exception is only printed, so the returned JSON may lack the
            // keys after the failing one.
            JSONObject jsonObject = new JSONObject();
            try {
                int loginUserId = 0;
                jsonObject.put("browseruserid", loginUserId);
                jsonObject.put("userid", UserManager.getUserCodeForConfig("getCommonInfo"));
                jsonObject.put("currentversion", AppUtils.getVersionCode(CustomerServiceActivity.this));
                jsonObject.put("packagename", getPackageName());
                jsonObject.put("recentlyurl", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.d("CustomerServiceActivity", "qa getFeedBacParam=" + jsonObject);
            return jsonObject.toString();
        }


        /**
         * web回掉给client 是否创建反馈成功
         */
        @JavascriptInterface
        public void setFeedbackState() {
            Log.e("test", "发布了反馈");
        }

        /**
         * web回掉给client 创建的反馈内容
         */
        @JavascriptInterface
        public void setFeedbackContent(String jsonStr) {
        }

        /**
         * 打开微信客服
         */
        @JavascriptInterface
        public void goWxKf() {
            // Without WeChat installed, the method shows a toast on the main thread and returns
            // before any request is built.
            if (!AppUtils.isWeChatInstalled(CustomerServiceActivity.this)) {
                ContextCompat.getMainExecutor(CustomerServiceActivity.this)
                        .execute(() -> Toast.makeText(CustomerServiceActivity.this, "未安装微信，无法打开微信", Toast.LENGTH_SHORT).show());
                return;
            }
            // Posted to the main thread before the WeChat request is created and sent.
            ContextCompat.getMainExecutor(CustomerServiceActivity.this).execute(new ServiceOpenListener(0, CustomerServiceActivity.this));
            IWXAPI api = WXAPIFactory.createWXAPI(CustomerServiceActivity.this, "YOUR_WECHAT_APP_ID");
            // The request is built and sent only when the installed WeChat reports a supported API
            // level at least this high; otherwise the call returns without any message.
            if (api.getWXAppSupportAPI() >= 671090490) {
                WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                req.corpId = "YOUR_CORP_ID";
                // Test mode uses a separate customer service link and additionally triggers
                // WeChatHelper.sendFeedback before sending.
                if (isTestMode) {
                    req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID_TEST";
                    Log.d("CustomerServiceActivity", "tester 准备发送阿里告警提醒打开客服");
                    WeChatHelper.getInstance().sendFeedback();
                } else {
                    req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID";
                }
                api.sendReq(req);
            }
        }

        @JavascriptInterface
        public void goBack() {
            // Reached from the report page, whose injected script binds #feedback clicks to
            // toApp.goBack.
            finish();
        }
    }
}
