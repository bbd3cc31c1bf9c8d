/*
 * Shows the help document in a WebView, choosing the URL from the app's configured mode and
 * turning off JavaScript, file access, content access and password saving. On tablet layouts the
 * panel is narrowed to half the screen width. The back button finishes the activity, and onDestroy
 * calls clearData to remove the root layout's child views and drop the listener references. Links
 * followed inside the page load in the same WebView through HelpWebViewClient, which reapplies the
 * same restrictions.
 */
package com.huawei.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.huawei.app.application.BaseActivity;
import com.huawei.common.ConfigApp;
import com.huawei.common.LogUI;
import com.huawei.util.LayoutUtil;
import com.icbc.esx.R;

/**
 * 功能简述: 帮助信息界面.
 */
public class HelpInfoActivity extends BaseActivity {
    /** 帮助界面返回按键 */
    private View helpBackBtn;
    
    /** 点击监听事件 */
    private ClickedListener helpListener;
    
    private View parentHelpLayout;
    
    private WebView mWebView;
    
    public static final String LOW_ZH = "zh";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_layout);
        mWebView = (WebView) findViewById(R.id.webView);
        String tempLanguage = ConfigApp.getInstance().getLocale().getLanguage();
        mWebView.setWebViewClient(new HelpInfoActivity.HelpWebViewClient());
        // Logs the language lowercased with the app's own locale; the next line logs it as
        // returned.
        LogUI.i("language : " + tempLanguage.toLowerCase(ConfigApp.getInstance().getLocale()));
        LogUI.i("language : " + tempLanguage);

        // Modes are checked in order and the first true one wins; if neither is set, the general
        // help URL is loaded.
        if (ConfigApp.getInstance().isCusPasscodeMode()) {
            mWebView.loadUrl(getString(R.string.te_inner_help_document_url));
        } else if (ConfigApp.getInstance().isShenZhenGongAn()) {
            mWebView.loadUrl(getString(R.string.te_szga_help_document_url));
        } else {
            mWebView.loadUrl(getString(R.string.te_help_document_url));
        }

        mWebView.getSettings().setJavaScriptEnabled(false);
        mWebView.getSettings().setAllowFileAccess(false);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setSavePassword(false);
        mWebView.getSettings().setAllowContentAccess(false);
        helpBackBtn = findViewById(R.id.helpbackBtn);
        parentHelpLayout = findViewById(R.id.parent_helpLayout);
        
        RelativeLayout.LayoutParams helpLayoutParams =
            (RelativeLayout.LayoutParams)parentHelpLayout.getLayoutParams();
        // On pad layouts the panel gets half the screen width, e.g. a 1920-pixel-wide screen gives
        // 960; otherwise the width from the layout file is kept.
        if (ConfigApp.getInstance().isUsePadLayout()) {
            helpLayoutParams.width = LayoutUtil.getInstance().getScreenWidth() / 2;
        }
        // Setting the params again is what makes the layout apply the changed width.
        parentHelpLayout.setLayoutParams(helpLayoutParams);
        initData();
    }
    
    private void initData() {
        helpListener = new ClickedListener();
        initHelpListener(helpListener);
    }
    
    private void initHelpListener(View.OnClickListener listener) {
        helpBackBtn.setOnClickListener(listener);
    }
    
    // 返回按键点击监听
    private class ClickedListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            LogUI.i("click setting enter");
            switch (v.getId()) {
                case R.id.helpbackBtn:
                    finish();
                    break;
                
                default:
                    break;
            }
        }
    }
    
    @Override
    protected void onPause() {
        super.onPause();
    }
    
    /**
     * 
     * 功能简述: 退出界面前，先移除掉所有的view
     */
    @Override
    public void clearData() {
        // getRootView looks up R.id.helpLayout, so only that layout is emptied; if it is missing
        // or not a ViewGroup nothing is removed.
        if (getRootView() != null && getRootView() instanceof ViewGroup) {
            ((ViewGroup)getRootView()).removeAllViews();
        }
        helpBackBtn = null;
        helpListener = null;
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so the views are removed as the activity is torn down.
        clearData();
    }
    
    /**
     * 
     * 功能简述: finish重写方法
     */
    @Override
    public void finish() {
        super.finish();
        
    }
    
    @Override
    public View getRootView() {
        return findViewById(R.id.helpLayout);
    }
    
    public void onAreaClick(View v) {
        
    }
    
    /**
     * Returning true after calling loadUrl keeps navigation inside this WebView instead of leaving
     * it to the system.
     */
    private static class HelpWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.getSettings().setAllowFileAccess(false);
            view.getSettings().setSavePassword(false);
            view.getSettings().setAllowContentAccess(false);
            view.loadUrl(url);
            return true;
        }
    }
}
