/*
 * Shows one news item passed as the serializable "data" extra. Its title goes to the toolbar, and
 * its HTML content, wrapped by wrapHtml, is rendered in a JavaScript-enabled WebView. A missing
 * extra closes the screen at once.
 */
package com.tech.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.czedu.R;
import com.tech.bean.NewDataInfo;

/**
 * 新闻详情界面
 */
public class NewsDetailActivity extends BaseActivity {
    public WebView webView;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        initToolbar();
        // Cleared first, so the toolbar shows no leftover title while the extra is read or if the
        // screen finishes.
        setTitle("");
        NewDataInfo newDataInfo = (NewDataInfo) getIntent().getSerializableExtra("data");
        if (null == newDataInfo) {
            finish();
            return;
        }
        setTitle(newDataInfo.title);
        webView = findViewById(R.id.web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        // A null base URL means relative links in the content have no base to resolve against, so
        // images and links need absolute addresses.
        webView.loadDataWithBaseURL(null, wrapHtml(newDataInfo.content), "text/html", "utf-8", null);
    }

    //转换成HTML
    public final String wrapHtml(String body) {
        // The viewport meta fits the page to the device width and disables zoom. The style caps
        // images at 100% width, so wide images scale down instead of overflowing.
        String html = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>";
        html = html+body+"</body></html>";
        return html;
    }
}
