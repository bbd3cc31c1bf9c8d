package com.huawei.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.PopupWindow;

import com.huawei.app.net.api.ConfControlApi;
import com.huawei.app.net.bean.LoginBean;
import com.huawei.common.ConfigApp;
import com.huawei.common.EspaceVariable;
import com.huawei.common.UserLoginManager;
import com.huawei.manager.DataManager;
import com.huawei.util.AppUtil;
import com.huawei.utils.KmcManagerUtil;
import com.huawei.util.SecurityUtil;
import com.hw.baselibrary.net.RetrofitManager;
import com.hw.baselibrary.net.Urls;
import com.hw.baselibrary.rx.scheduler.CustomCompose;
import com.icbc.esx.R;

import esx.stub.backend.BackendServer;

import io.reactivex.functions.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The contacts tests' start: the device of LoginTestEnv, the login screen's REST login with its user
 * saved as the login screen saves it, then HomeActivity on its contacts tab.
 */
final class ContactsHome {

    interface Check {
        boolean done();
    }

    private ContactsHome() {
    }

    static BackendServer startBackend() throws Exception {
        return startBackend(new BackendServer());
    }

    static BackendServer startBackend(BackendServer backend) throws Exception {
        LoginTestEnv.device(backend, LoginTestEnv.MEDIA);
        // The Wi-Fi network of the device, found by its type too.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, connectivity.getActiveNetworkInfo());
        return backend;
    }

    /**
     * Stops the stand-in and lets go of what the app opened in its static singletons, which
     * outlive the test: the key store (the next test's app has other keys), the contacts
     * database, the time of the last click (the next test's clock starts again) and the login.
     */
    static void stop(BackendServer backend) {
        backend.stop();
        EspaceVariable.getInstance().setLogin(false);
        EspaceVariable.getInstance().setConnected(false);
        DataManager.getIns().uninit();
        KmcManagerUtil.getIns().uninit();
        ReflectionHelpers.setStaticField(AppUtil.class, "lastClickTime", 0L);
    }

    /** Logs in as LoginActivity does (a user of the stand-in's data) and opens the contacts tab. */
    static HomeActivity loginToContacts(String account, String password) throws Exception {
        final LoginBean[] answer = new LoginBean[1];
        RetrofitManager.INSTANCE.create(ConfControlApi.class, Urls.INSTANCE.getBASE_URL())
                .login(SecurityUtil.aesEncrypt(account), SecurityUtil.aesEncrypt(password, "AES_ROOT_KEY_PLACEHOLDER"),
                        SecurityUtil.aesEncrypt("127.0.0.1"), "Robolectric", "02:00:00:00:00:00",
                        Urls.INSTANCE.getAPP_TYPE(), "0", "1")
                .compose(new CustomCompose<LoginBean>())
                .subscribe(new Consumer<LoginBean>() {
                    @Override
                    public void accept(LoginBean bean) {
                        answer[0] = bean;
                    }
                });
        idleUntil(new Check() {
            @Override
            public boolean done() {
                return answer[0] != null;
            }
        });
        LoginBean.Data user = answer[0].getData().get(0);
        UserLoginManager.getInstance().saveCurrentLoginUserInfo(user, null);
        // What the login screen keeps once the engine's SIP login succeeds: the numbers (HomeActivity
        // opens the local contacts by the SIP name, CVoip.onNotifySipLoginName), logged in.
        ConfigApp.getInstance().setLoginNumber(user.getSipNum());
        ConfigApp.getInstance().setMediaxLoginNumber(user.getSipNum());
        ConfigApp.getInstance().setLoginEspaceNumber(user.getSipNum());
        EspaceVariable.getInstance().setLogin(true);
        EspaceVariable.getInstance().setConnected(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The service's login result, as it broadcasts it once the SIP registration succeeds.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.huawei.TEMobile.service.login"));
        HomeLogin.idle(100);
        home.findViewById(R.id.contactsField).performClick();
        HomeLogin.idle(1500);
        return home;
    }

    /** The MENU key on the home screen, then the given entry of the menu that pops up. */
    static void menu(HomeActivity home, int entry) throws InterruptedException {
        home.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(entry).performClick();
        HomeLogin.idle(300);
    }

    /** Builds the activity that the given one started last. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void idleUntil(Check check) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!check.done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

}
