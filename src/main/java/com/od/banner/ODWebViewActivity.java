/*
 * Shows the landing page inside the app; the plain WebViewClient keeps followed links in this
 * WebView instead of handing them to an external browser.
 */
package com.od.banner;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.od.R;

/**
 * 广告落地页，打开extra "url"
 */
public class ODWebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.od_activity_web);
        WebView webView = (WebView) findViewById(R.id.wv_web);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
