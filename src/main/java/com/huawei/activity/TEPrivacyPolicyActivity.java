/*
 * Shows the privacy policy web page in a restricted WebView with a back button, hiding the loading
 * indicator once the page finishes.
 */
package com.huawei.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.huawei.app.application.BaseActivity;
import com.icbc.esx.R;

/**
 * TE-隐私条款展示页面
 */
public class TEPrivacyPolicyActivity extends BaseActivity {

    private WebView privacyPolicyview;

    private View privacyPolicyProgress;

    private ImageView imgBack;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.te_privacy_policy_activity);
        initView();
    }

    /**
     * The WebView loads the URL from the te_privacy_url string with JavaScript, file and content
     * access, and password saving turned off.
     */
    private void initView() {
        privacyPolicyview = (WebView) findViewById(R.id.te_privacy_statement_webview);
        privacyPolicyview.getSettings().setLoadWithOverviewMode(true);
        privacyPolicyview.getSettings().setSavePassword(false);
        privacyPolicyview.getSettings().setAllowFileAccess(false);
        privacyPolicyview.getSettings().setJavaScriptEnabled(false);
        privacyPolicyview.getSettings().setAllowContentAccess(false);
        privacyPolicyview.setWebViewClient(new MyWebViewClient());
        privacyPolicyview.loadUrl(getString(R.string.te_privacy_url));

        privacyPolicyProgress = findViewById(R.id.te_privacy_progress);

        imgBack = (ImageView) findViewById(R.id.img_back);
        // The back icon simply finishes the activity.
        imgBack.setOnClickListener((View v)-> finish());
    }

    @Override
    public void clearData() {

    }

    /**
     * Hides the progress view when loading ends; the view is found in initView after loadUrl,
     * which finishes before this callback can run on the main thread.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            privacyPolicyProgress.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }
    }
}
