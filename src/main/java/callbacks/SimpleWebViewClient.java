/*
 * Returning true after loadUrl tells the web view the link is handled, so the load started here is
 * the only one.
 */
package callbacks;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens every link inside the web view itself instead of handing it to a browser.
 */
public final class SimpleWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        view.loadUrl(request.getUrl().toString());
        return true;
    }
}
