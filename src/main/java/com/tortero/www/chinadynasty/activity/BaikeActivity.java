package com.tortero.www.chinadynasty.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tortero.www.chinadynasty.R;

/**
 * Shows the baike page whose address KingActivity passes as the "baikeurl" extra, inside the app.
 */
public class BaikeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baike);

        WebView webView = findViewById(R.id.baike_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this WebView rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("baikeurl"));
    }
}
