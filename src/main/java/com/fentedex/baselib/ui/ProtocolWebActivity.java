/*
 * Displays a web page with a title, both passed in as intent extras, behind a close button. Either
 * launcher puts the same two extras; onCreate reads them back, sets the title and loads the URL
 * into a JavaScript-enabled WebView.
 */
package com.fentedex.baselib.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.init.AppInitializer;

import com.fentedex.baselib.R;
import com.fentedex.baselib.widgets.LoadingPopView;

import callbacks.ProtocolCloseClickListener;
import callbacks.ProtocolWebViewClient;
import callbacks.SimpleWebViewClient;

public class ProtocolWebActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public LoadingPopView loadingView;

    /**
     * Starts from whatever activity AppInitializer reports as current, so that call must return a
     * live activity.
     */
    public static void launch(String protocolTitle, String protocolUrl) {
        Activity activity = AppInitializer.getCurrentActivity();
        Intent intent = new Intent(activity, ProtocolWebActivity.class);
        // These keys must match the ones onCreate reads; a missing URL extra leaves protocolUrl
        // null.
        intent.putExtra("PROTOCOL_TITLE", protocolTitle);
        intent.putExtra("PROTOCOL_URL", protocolUrl);
        activity.startActivity(intent);
    }

    public static void launchFromContext(Context activity, String protocolTitle, String protocolUrl) {
        Intent intent = new Intent(activity, ProtocolWebActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a context that is
        // not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("PROTOCOL_TITLE", protocolTitle);
        intent.putExtra("PROTOCOL_URL", protocolUrl);
        activity.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_protocol_web);
        loadingView = new LoadingPopView(this);

        Intent intent = this.getIntent();
        String protocolUrl = intent.getStringExtra("PROTOCOL_URL");
        String protocolTitle = intent.getStringExtra("PROTOCOL_TITLE");
        ImageView imgPageClose = this.findViewById(R.id.img_page_close);
        TextView tvWebTitle = this.findViewById(R.id.tv_web_title);
        // A missing title extra leaves the title view with null text.
        tvWebTitle.setText(protocolTitle);
        WebView webView = this.findViewById(R.id.web_protocol);

        webView.setWebViewClient(new SimpleWebViewClient());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true); // 启用JavaScript
        webView.loadUrl(protocolUrl); // 加载网页
        webView.setBackgroundColor(getColor(R.color.color_F5F6FA)); // 设置背景色
        webView.setTextAlignment(R.style.WebProtocolTextAlignment);
        webView.setWebViewClient(new ProtocolWebViewClient(this, webView));

        imgPageClose.setOnClickListener(new ProtocolCloseClickListener(this));
    }
}
