package esx.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.huawei.activity.TEPrivacyStateActivity;
import com.hw.baselibrary.net.Urls;
import com.icbc.esx.R;

import esx.stub.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The host's start of the app, run by Host: starts the backend stand-in, points the app's server
 * setting at it, launches the manifest's launcher activity (the Application, EspaceApp, is made
 * from the manifest by Robolectric) and prints the visible texts of each screen it opens; on the
 * first run it agrees to the privacy statement, as the user does, and goes on to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HostRun {
    static {
        // The service is bound as Android would: created on bind.
        System.setProperty("robolectric.bindRealServices", "true");
    }

    private static final int MAX_SCREENS = 5;

    @Test
    public void start() throws Exception {
        BackendServer backend = new BackendServer();
        backend.start();
        try {
            System.out.println("Backend stand-in at " + backend.url());
            Urls.INSTANCE.setBASE_URL(backend.url());

            Application app = RuntimeEnvironment.getApplication();
            // The user grants the permissions the app asks for at run time.
            shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE",
                    "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
            System.out.println("Application: " + app.getClass().getName());
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            for (int i = 0; i < MAX_SCREENS && intent != null; i++) {
                Class<? extends Activity> screen =
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
                ShadowLooper.idleMainLooper();
                System.out.println("== " + screen.getSimpleName() + (activity.isFinishing() ? " (closed)" : ""));
                if (!activity.isFinishing()) {
                    print(activity.getWindow().getDecorView());
                }
                if (activity instanceof TEPrivacyStateActivity) {
                    // The user ticks the box and agrees to the privacy statement.
                    ((CheckBox) activity.findViewById(R.id.te_privacy_statement_check_box)).setChecked(true);
                    activity.findViewById(R.id.te_privacy_statement_btn).performClick();
                    System.out.println("  -> agreed");
                }
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
                    System.out.println("  -- dialog");
                    print(dialog.getWindow().getDecorView());
                }
                intent = shadowOf(app).getNextStartedActivity();
                if (intent == null) {
                    intent = shadowOf(activity).getNextStartedActivity();
                }
                if (intent != null && intent.getComponent() == null) {
                    intent = null;
                }
            }
        } finally {
            backend.stop();
        }
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof WebView) {
            System.out.println("  [page " + shadowOf((WebView) view).getLastLoadedUrl() + "]");
        } else if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                System.out.println("  " + text.getText());
            } else if (view instanceof EditText && text.getHint() != null) {
                System.out.println("  [" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
