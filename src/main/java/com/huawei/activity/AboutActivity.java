/*
 * Shows the about screen. It loads the layout, fills in the app version and two logo images, and
 * on pads narrows the content block to half the screen width. Every click goes through onClick.
 * The outer container and the optional back button close the screen. The licence and privacy rows
 * both open TEWebviewShowActivity with a title and a boolean "url" extra that tells the two pages
 * apart.
 */
package com.huawei.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.app.application.BaseActivity;
import com.huawei.common.ConfigApp;
import com.huawei.util.AppUtil;
import com.huawei.util.LayoutUtil;
import com.icbc.esx.R;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_layout);
        initAboutLayout();
    }

    /**
     * Must run after setContentView, because every findViewById here searches that layout.
     */
    private void initAboutLayout() {
        ViewGroup tipViewGroup = (ViewGroup)findViewById(R.id.ll_about);
        // A tap on the outer area closes the screen, because ll_about finishes the activity in
        // onClick.
        tipViewGroup.setOnClickListener(this);
        ViewGroup aboutViewGroup = (ViewGroup)findViewById(R.id.about_layout);
        // The cast requires about_layout's parent to be a LinearLayout; any other parent type
        // throws ClassCastException here.
        LinearLayout.LayoutParams aboutViewParams = (LinearLayout.LayoutParams) aboutViewGroup.getLayoutParams();
        if (ConfigApp.getInstance().isUsePadLayout()) // 适配pad
        {
            // 宽度占屏幕的1/2
            int min = LayoutUtil.getInstance().getScreenWidth();
            // Integer division: a 1080 px screen gives a 540 px wide block, and 1081 px also gives
            // 540.
            aboutViewParams.width = min / 2;
            aboutViewGroup.setLayoutParams(aboutViewParams);
        }
        // onClick has no case for about_layout, so a tap on the content block does nothing.
        // Because the block now has its own listener, that tap is not passed on to ll_about, so it
        // does not close the screen.
        aboutViewGroup.setOnClickListener(this);
        TextView versionLabel = (TextView)findViewById(R.id.version);
        String version = AppUtil.getAppVersion(this);
        versionLabel.setText(version);
        ImageView logo = (ImageView)findViewById(R.id.about_img_logo);
        ImageView logo2 = (ImageView)findViewById(R.id.about_img_logo2);
        Drawable drawable = getResources().getDrawable(R.drawable.te_mobile_about_logo);
        logo.setImageDrawable(drawable);
        Drawable drawable2 = getResources().getDrawable(R.drawable.te_mobile_about_logo2);
        logo2.setImageDrawable(drawable2);
        findViewById(R.id.open_source_licenses).setOnClickListener(this);
        findViewById(R.id.te_pricacy_statement).setOnClickListener(this);
        // This id comes from the com.yantai.esx R class and may be missing from the loaded layout,
        // hence the null check before wiring it.
        View backView = findViewById(com.yantai.esx.R.id.about_back_btn);
        if (null != backView) {
            backView.setOnClickListener(this);
        }
    }

    private void openPrivacyStatement() {
        Intent intent = new Intent(AboutActivity.this, TEWebviewShowActivity.class);
        intent.putExtra("title", getString(R.string.te_privacy_statement));
        // false here and true in openSourceLicence are the only difference besides the title, so
        // this flag picks which page is shown.
        intent.putExtra("url", false);
        startActivity(intent);
    }

    private void openSourceLicence() {
        Intent intent = new Intent(AboutActivity.this, TEWebviewShowActivity.class);
        intent.putExtra("title", getString(R.string.open_source_title));
        intent.putExtra("url", true);
        startActivity(intent);
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.open_source_licenses:
                openSourceLicence();
                break;
            case R.id.te_pricacy_statement:
                openPrivacyStatement();
                break;
            case R.id.ll_about:
                finish();
                break;
            case com.yantai.esx.R.id.about_back_btn:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void clearData() {
    }

    @Override
    protected boolean autoLoginForSDK() {
        return false;
    }

}
