/*
 * Checks that the about, privacy, licence, help and privacy policy screens load the right pages
 * from the app's own assets. Each screen is built from the intent the previous tap started. page()
 * then reads the URL its web view last loaded and opens that URL's file in the assets, so both the
 * URL string and the file are checked. The first half works from a fresh login screen. The second
 * half logs in through loginToHome to reach the settings tab and the privacy policy row of the
 * home screen.
 */
package com.huawei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.icbc.esx.R;

import java.io.InputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The about page of the login screen with its privacy and licence pages; the settings tab's help page and privacy policy page. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = LoginTestEnv.SANDBOX)
public class LoginPagesTest {
    @Rule
    public final LoginTestEnv env = new LoginTestEnv();

    /** The page the screen's web view shows; the page is one of the app's own. */
    private static String page(Activity screen, int webView) throws Exception {
        // Robolectric records the last URL handed to loadUrl; this is null if the screen never
        // loaded one, and substring then fails the test.
        String url = shadowOf((WebView) screen.findViewById(webView)).getLastLoadedUrl();
        try (InputStream in = screen.getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertNotNull(in);
        }
        return url;
    }

    @Test
    public void aboutHelpAndPrivacyPagesShowTheirDocuments() throws Exception {
        LoginActivity login = LoginTestEnv.openLogin();
        LoginTestEnv.tapMenu(login, R.id.aboutbt);
        Intent aboutIntent = LoginTestEnv.waitForStart(login, AboutActivity.class);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, aboutIntent).setup().get();
        // Only checks that the version label was filled in, not its value.
        assertFalse(((TextView) about.findViewById(R.id.version)).getText().toString().isEmpty());

        about.findViewById(R.id.te_pricacy_statement).performClick();
        // getNextStartedActivity removes the intent it returns, so the licence tap below is read
        // on its own.
        Intent statement = shadowOf(about).getNextStartedActivity();
        assertEquals(login.getString(R.string.te_privacy_url),
                page(Robolectric.buildActivity(TEWebviewShowActivity.class, statement).setup().get(), R.id.te_webview));
        about.findViewById(R.id.open_source_licenses).performClick();
        Intent licences = shadowOf(about).getNextStartedActivity();
        assertEquals(login.getString(R.string.te_open_source_url),
                page(Robolectric.buildActivity(TEWebviewShowActivity.class, licences).setup().get(), R.id.te_webview));

        // The settings tab's help and privacy policy rows.
        HomeActivity home = LoginTestEnv.loginToHome("80001001", "Esx@1001").get();
        PhoneSettingActivity setting = LoginTestEnv.settingsRow(home, R.id.new_helper_item, PhoneSettingActivity.class);
        setting.findViewById(R.id.helper_item).performClick();
        Intent help = shadowOf(setting).getNextStartedActivity();
        assertNotNull(help);
        assertEquals(login.getString(R.string.te_help_document_url),
                page(Robolectric.buildActivity(HelpInfoActivity.class, help).setup().get(), R.id.webView));
        // The privacy policy row is tapped on the home screen itself, and its intent is looked for
        // on both the activity and the application by waitForStart.
        home.findViewById(R.id.rl_privacy_policy).performClick();
        Intent policy = LoginTestEnv.waitForStart(home, TEPrivacyPolicyActivity.class);
        assertNotNull(policy);
        assertEquals(login.getString(R.string.te_privacy_url),
                page(Robolectric.buildActivity(TEPrivacyPolicyActivity.class, policy).setup().get(), R.id.te_privacy_statement_webview));
    }
}
