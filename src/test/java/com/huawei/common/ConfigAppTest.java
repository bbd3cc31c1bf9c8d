/*
 * Checks that ConfigApp's settings survive a rebuild of the singleton from its preference files.
 * It also checks that clear, given a key naming one account's database, resets only that account's
 * settings. Each test starts from a freshly built ConfigApp. The tests rely on getInstance
 * returning a new object after a clear.
 */
package com.huawei.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's settings, kept in its preference files by ConfigApp. */
@RunWith(RobolectricTestRunner.class)
public class ConfigAppTest {
    /** ConfigApp outlives a test in this JVM: it is built again over this run's files first. */
    @Before
    public void setUp() {
        ConfigApp.getInstance().clear("_$");
    }

    @Test
    public void settingsAreKeptAcrossANewInstance() {
        ConfigApp config = ConfigApp.getInstance();
        // what the login screen stores for the user "1001"
        config.setLoginNumber("1001");
        config.setHttpIp("http://127.0.0.1:8081/");
        config.setNetTypeStr("SMC");
        config.setPwd("Pass1234");
        // showDefault is set to false because its default is true, so only a non-default value
        // shows that it was read back from the files.
        config.setShowDefault(false);

        // the settings of another account are cleared: ConfigApp is built again from its files
        ConfigApp.getInstance().clear("_$2002");
        ConfigApp again = ConfigApp.getInstance();
        // assertNotSame proves that clear dropped the old instance, so the values that follow come
        // from the files, not from memory.
        assertNotSame(config, again);
        assertEquals("1001", again.getLoginNumber());
        assertEquals("http://127.0.0.1:8081/", again.getHttpIp());
        assertEquals("SMC", again.getNetTypeStr());
        assertEquals("Pass1234", again.getPwd());
        assertFalse(again.isShowDefault());
    }

    @Test
    public void accountSettingsReadBackAsSet() {
        ConfigApp config = ConfigApp.getInstance();
        config.setLoginNumber("1001");
        config.setVideoSwitch(false);
        // Each getter reads back the value its setter just wrote, on the same instance and without
        // a rebuild.
        assertFalse(config.isVideoSwitch());
        config.setPreviewSurface(true);
        assertTrue(config.isPreviewSurfaceSet());
        config.setUpdateLanguage(ConfigApp.LANGUAGE_CN);
        assertEquals(ConfigApp.LANGUAGE_CN, config.getUpdateLanguage());
    }

    @Test
    public void clearingAnAccountDatabaseClearsOnlyThatAccountsSettings() {
        ConfigApp.getInstance().setLoginNumber("1234");
        ConfigApp.getInstance().setHttpIp("http://127.0.0.1:8081/");
        ConfigApp.getInstance().setShowDefault(false);

        // a journal file beside the database is no account
        ConfigApp.getInstance().clear("_$4321-journal");
        assertFalse(ConfigApp.getInstance().isShowDefault());
        // the database of account "1234" is named after the reversed number
        ConfigApp.getInstance().clear("_$4321");
        // showDefault goes back to true, its value before any setter ran, while httpIp keeps its
        // value because it is not kept per account.
        assertTrue(ConfigApp.getInstance().isShowDefault());
        assertEquals("http://127.0.0.1:8081/", ConfigApp.getInstance().getHttpIp());
    }
}
