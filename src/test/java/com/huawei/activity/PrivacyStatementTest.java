/*
 * Checks the first-run privacy statement. With only the singletons reset and no firstInstall flag
 * stored, the first LoginActivity finishes itself and starts TEPrivacyStateActivity. Agreeing
 * needs the checkbox ticked. It starts the login screen and stores the flag, and a later
 * LoginActivity then stays open. Declining is checked by catching the exit call with a temporary
 * SecurityManager, which is restored in finally, and by Robolectric's record of the killed
 * process.
 */
package com.huawei.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.widget.CheckBox;

import com.icbc.esx.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.security.Permission;

/** First run: the launcher shows the privacy statement; agreeing opens the login screen for good; declining leaves. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = LoginTestEnv.SANDBOX)
public class PrivacyStatementTest {

    @Before
    public void setUp() {
        // No LoginTestEnv rule here: without device() the firstInstall flag is absent, which is
        // what makes the statement appear.
        LoginTestEnv.reset();
    }

    @Test
    public void agreeOpensLoginAndIsRemembered() {
        Application app = RuntimeEnvironment.getApplication();
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(first.isFinishing());
        // The statement is started from the application, not from the finishing login screen, so
        // the application's shadow is read.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(TEPrivacyStateActivity.class.getName(), next.getComponent().getClassName());

        TEPrivacyStateActivity privacy = Robolectric.buildActivity(TEPrivacyStateActivity.class, next).setup().get();
        View agree = privacy.findViewById(R.id.te_privacy_statement_btn);
        agree.performClick();
        // With the box unticked the tap leaves the screen open.
        assertFalse("the button waits for the tick", privacy.isFinishing());
        ((CheckBox) privacy.findViewById(R.id.te_privacy_statement_check_box)).setChecked(true);
        agree.performClick();
        assertTrue(privacy.isFinishing());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(privacy).getNextStartedActivity().getComponent().getClassName());
        // The default of true makes only a stored false pass.
        assertFalse(app.getSharedPreferences("firstInstallApp", Context.MODE_PRIVATE).getBoolean("firstInstall", true));

        // The second login screen is built with READ_PHONE_STATE granted.
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertFalse(login.isFinishing());
        assertTrue(login.findViewById(R.id.login_btn).isShown());
    }

    @Test
    public void declineLeavesTheApp() {
        TEPrivacyStateActivity privacy = Robolectric.buildActivity(TEPrivacyStateActivity.class).setup().get();
        // -1 shows that checkExit was never reached; the test expects 0.
        final int[] exitStatus = {-1};
        SecurityManager before = System.getSecurityManager();
        // Runtime.exit is refused here, so that the test sees the exit instead of ending.
        System.setSecurityManager(new SecurityManager() {
            // Allows every other check, so that the test can run on and put the old manager back.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                // Throwing keeps the JVM alive; the status is recorded first, so the assertion
                // below still sees it.
                throw new SecurityException("exit refused in test");
            }
        });
        try {
            privacy.findViewById(R.id.tvCancel).performClick();
        } finally {
            System.setSecurityManager(before);
        }
        // ShadowProcess records the kill of the app's own process when the tap asks for it.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals(0, exitStatus[0]);
    }
}
