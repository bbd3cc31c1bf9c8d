/*
 * Shows the privacy statement on a first-run screen and asks the user to accept it before login.
 * The agree button responds only once the checkbox is checked; tapping it stores firstInstall as
 * false in the "firstInstallApp" preferences, opens LoginActivity and finishes this screen. Cancel
 * exits the app through AppController, and the back key is swallowed, so the user leaves only by
 * agreeing or cancelling.
 */
package com.huawei.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.huawei.app.application.AppController;
import com.huawei.app.application.BaseActivity;
import com.huawei.common.LogUI;
import com.icbc.esx.R;

public class TEPrivacyStateActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {


    private WebView privacyStateWebview;

    private View privacyStateProgress;

    private CheckBox privacyStateCheckBox;

    private TextView privacyStateBtn;

    private TextView btCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUI.i("TEPrivacyStateActivity onCreate");
        setContentView(R.layout.te_privacy_state_activity);
        showPrivacyStatement();
    }

    /**
     * 显示隐私声明
     */
    private void showPrivacyStatement() {
        initWebView();
        initAgreeButton();
    }

    /**
     * 初始化隐私声明页面
     */
    private void initWebView() {
        // Same restricted setup as the policy page: no JavaScript, file or content access, or
        // password saving.
        privacyStateWebview = (WebView) findViewById(R.id.te_privacy_statement_webview);
        privacyStateWebview.getSettings().setLoadWithOverviewMode(true);
        privacyStateWebview.getSettings().setSavePassword(false);
        privacyStateWebview.getSettings().setAllowFileAccess(false);
        privacyStateWebview.getSettings().setJavaScriptEnabled(false);
        privacyStateWebview.getSettings().setAllowContentAccess(false);
        privacyStateWebview.setWebViewClient(new MyWebViewClient());
        privacyStateWebview.loadUrl(getString(R.string.te_privacy_url));
    }

    /**
     * 初始化"同意"按钮
     */
    private void initAgreeButton() {
        // No click listener is attached to the agree button here; it gets one only through
        // onCheckedChanged.
        privacyStateCheckBox = (CheckBox) findViewById(R.id.te_privacy_statement_check_box);
        privacyStateCheckBox.setOnCheckedChangeListener(this);
        privacyStateBtn = (TextView) findViewById(R.id.te_privacy_statement_btn);
        privacyStateProgress = findViewById(R.id.te_privacy_progress);
        btCancel = (TextView) findViewById(R.id.tvCancel);
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves the app entirely instead of returning to an earlier screen.
                AppController.exitBySystem();
            }
        });
    }

    /**
     * 跳转修改首次安装App信息
     */
    private void changeSharedPref() {
        SharedPreferences sharedPreferences = getSharedPreferences("firstInstallApp", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("firstInstall", false);
        // commit writes synchronously, so the flag is stored before LoginActivity starts.
        editor.commit();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked gives the enabled drawable and makes the button clickable; unchecked gives the
        // disabled drawable and removes the listener.
        int drawableRes = isChecked ? R.drawable.te_privacy_statement_btn : R.drawable.te_privacy_statement_btn_disable;
        setDrawableBackRes(privacyStateBtn, drawableRes, isChecked);
    }

    private void setDrawableBackRes(final TextView view, final int drawableRes, final boolean isClickAble) {
        if (view != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    view.setBackgroundResource(drawableRes);
                    if (isClickAble) {
                        privacyStateBtn.setOnClickListener(TEPrivacyStateActivity.this);
                    } else {
                        privacyStateBtn.setOnClickListener(null);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Only the agree button uses this activity as its click listener, so any click here means
        // the user accepted.
        changeSharedPref();
        jumpToLoginActivity();
    }

    private void jumpToLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        // Finishing removes this screen, so going back from login does not return to it.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key keeps the user here until they agree or cancel.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void clearData() {

    }

    @Override
    protected boolean autoLoginForSDK() {
        return false;
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // Hides the progress view once the statement page finishes loading.
            privacyStateProgress.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }
    }
}
