/*
 * The loading popup is shown on each page start and dismissed on each page finish, so redirects
 * and followed links show it again.
 */
package callbacks;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fentedex.baselib.ui.ProtocolWebActivity;

/**
 * Web view client of the protocol page: shows the page's loading popup while a page loads and
 * keeps followed links inside the page's web view.
 */
public final class ProtocolWebViewClient extends WebViewClient {
    public final ProtocolWebActivity activity;
    public final WebView webView;

    public ProtocolWebViewClient(ProtocolWebActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.loadingView.show();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.loadingView.dismiss();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Loads the link in the web view held from construction, not the view argument, and
        // returns true so the web view does not load the link itself. The new load then triggers
        // onPageStarted again.
        webView.loadUrl(request.getUrl().toString());
        return true;
    }
}
