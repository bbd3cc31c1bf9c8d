/*
 * Android Application subclass: on creation it logs, installs and starts BlockCanary with
 * AppBlockCanaryContext settings, then stores itself in a static field that getApp returns to
 * other code.
 */
package com.huawei.application;

import android.app.Application;

import com.github.moduth.blockcanary.BlockCanary;
import com.huawei.common.LogSDK;

public class BaseApp extends Application {
    public static int APP_TYPE = 1;

    public static String callid;
    public static String name;
    private static Application app;

    public static Application getApp() {
        return app;
    }

    public static void setApp(Application app) {
        BaseApp.app = app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogSDK.i("BaseApp onCreate.");
        BlockCanary.install(this, new AppBlockCanaryContext()).start();

        setApp(this);
    }
}
