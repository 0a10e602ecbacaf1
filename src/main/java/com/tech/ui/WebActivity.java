/*
 * Shows one URL in a WebView under a toolbar title and closes at once when no URL is passed. start
 * writes the "title" and "data" extras that onCreate reads back.
 */
package com.tech.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import common.app.util.WebViewUtils;

import com.android.czedu.R;

public class WebActivity extends BaseActivity {
    public WebView webView;
    public static void start(Activity activity, String title, String url) {
        try {
            Intent intent = new Intent(activity, WebActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("data", url);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        initToolbar();
        setTitle("");
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        String title = intent.getStringExtra("title");
        String url = intent.getStringExtra("data");
        // An empty or absent URL leaves nothing to load, so the screen closes instead of showing a
        // blank page.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        setTitle(title);

        webView = findViewById(R.id.web);
        webView.getSettings().setJavaScriptEnabled(true);
        WebSettings settings = WebViewUtils.getWebSettings(webView);
        // setMixedContentMode exists only from API 21. Compatibility mode lets an https page load
        // some http content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setDomStorageEnabled(true);

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(url);
    }
}
