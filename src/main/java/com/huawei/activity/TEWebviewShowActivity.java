/*
 * Shows one fixed page chosen by a boolean extra in a WebView with JavaScript, file access and
 * content access switched off, and hides the progress view once a page has finished loading.
 */
package com.huawei.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.huawei.app.application.BaseActivity;
import com.icbc.esx.R;

/**
 * Shows a page of the About screen in a web view: the open source licences (extra "url" true) or
 * the privacy statement (false), under the title given as extra "title".
 */
public class TEWebviewShowActivity extends BaseActivity
{
    private View progress;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.te_webview_show_activity);
        ((TextView) findViewById(R.id.te_webview_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.te_webview_back).setOnClickListener((View v) -> finish());
        progress = findViewById(R.id.te_webview_progress);
        WebView webView = (WebView) findViewById(R.id.te_webview);
        // The settings are applied before loadUrl, so they already hold for the first page.
        webView.getSettings().setJavaScriptEnabled(false);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowContentAccess(false);
        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageFinished(WebView view, String url)
            {
                // Hidden on every finished load, including later pages; nothing here shows it
                // again.
                progress.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }
        });
        // A missing extra counts as false and opens the privacy page. The address always comes
        // from string resources, never from the intent.
        boolean isLicence = getIntent().getBooleanExtra("url", false);
        webView.loadUrl(getString(isLicence ? R.string.te_open_source_url : R.string.te_privacy_url));
    }

    @Override
    public void clearData()
    {
    }
}
