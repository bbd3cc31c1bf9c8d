/*
 * Sets up and tears down application-wide singletons, and reacts to a few app broadcasts. It also
 * installs itself as the default uncaught-exception handler, which cleans up after a crash and
 * then either restarts the app through the callback or hands off to the parent handler. The host
 * supplies an AppCallBack that gives the log path and performs service stops and restarts. Call
 * initialize first: it creates the application handler that unIntializeAccount later clears, and
 * its log setup reads the callback.
 */
package com.huawei.app.application;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.telephony.TelephonyManager;

import com.huawei.activity.HomeActivity;
import com.huawei.common.ConfigAccount;
import com.huawei.common.ConfigApp;
import com.huawei.common.EspaceVariable;
import com.huawei.common.EventHandler;
import com.huawei.common.LogUI;
import com.huawei.global.async.AsynProcess;
import com.huawei.global.contact.ContactStatusFunction;
import com.huawei.logic.CallLogic;
import com.huawei.util.LayoutUtil;
import com.huawei.util.LogUtils;
import com.huawei.util.NotificationUtil;
import com.huawei.utils.CustomExceptionHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * App逻辑接口【说明: App公共的控制操作接口】
 */
public class AppController extends CustomExceptionHandler {
    /**
     * Host hooks. initLog dereferences this without a null check, while uncaughtException checks
     * it, so a null callback makes initialize fail at initLog.
     */
    private AppCallBack callBack;

    public AppController(AppCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 初始化
     */
    public void initialize() {
        // Registering the handler before the other steps means a crash in any later initialization
        // step is routed to uncaughtException.
        Thread.setDefaultUncaughtExceptionHandler(this);
        // new Handler() binds to the calling thread's Looper, so initialize must run on a thread
        // that has one, such as the main thread.
        AsynProcess.getInstance().initialize(new Handler());
        EventHandler.createApplicationHandler();
        initLog();
        EspaceVariable.initialize();
        LayoutUtil.getInstance().initialize();
    }

    /**
     * 账号初始化
     */
    public void initializeAccount() {
        ContactStatusFunction.getInstance().initialize();
    }

    /**
     * Reverses initializeAccount, marks the user logged out and clears the application handler
     * created in initialize.
     */
    public void unIntializeAccount() {
        ContactStatusFunction.getInstance().unInitialize();
        EspaceVariable.getInstance().setLogin(false);
        EventHandler.getApplicationHandler().clear();
    }

    /**
     * 去初始化
     */
    public void unInitialize() {
        // Only AsynProcess is torn down here; uncaughtException also calls this before restarting.
        AsynProcess.getInstance().unInitialize();
    }

    public void initSDKConfig() {
        LogUI.d("initSDKConfig.");
    }

    /**
     * 初始化Log
     */
    private void initLog() {
        /*
         * 1. 日志是否开启
         * 2. 日志地址
         */
        ConfigApp.getInstance().logcatECS(ConfigApp.getInstance().isLogSwitch(), callBack.getProjectFilePath() + "/log/");
        // The directory is the callback path plus "/log/", so "/data/app" becomes
        // "/data/app/log/".
        LogUI.i("日志地址是：" + callBack.getProjectFilePath() + "/log/");
    }

    /**
     * 处理隐式广播事件
     *
     * @param intent Intent
     */
    public void handlerApplicationBroadcastEvent(Intent intent) {
        /*
         * 1. 检测intent
         * 2. 处理数据
         */
        if (intent == null) {
            LogUI.e("the intent is null");
            return;
        }

        // An intent with no action is logged and dropped, just like a null intent.
        final String action = intent.getAction();
        if (action == null) {
            LogUI.e("the action is null");
            return;
        }

        // Only three actions are handled; the rest of getAppBroadcastFilter's actions are ignored
        // when they reach this method.
        if ("com.huawei.TEMobile.action.friendinvite".equals(action)) {
            LogUI.d("handlerApplicationBroadcastEvent , ACTION_HB_TYPE_FRIEND_INVITE");
        } else if ("com.huawei.TEMobile.service.login".equals(action)) { // 登录结果通知
            LogUI.i("ACTION_LOGIN_RESPONSE AccountLogin setSelfStatus is ONLINE...");
            // On a login response, a message 1147 with argument 1 is posted to HomeActivity. The
            // app and account are then marked online (status 1) and registered.
            HomeActivity.sendHandlerMessage(1147, 1);
            EspaceApp.getIns().setOnlineStatus("online");
            ConfigAccount.getIns().getLoginAccount().setStatus(1);
            ConfigApp.getInstance().setRegistered(true);
            LogUI.d("SDK  Login Result , do not do anything in Application");
        } else if ("com.huawei.TEMobile.service.view_headphoto".equals(action)) {
            LogUI.d("handlerApplicationBroadcastEvent , ACTION_VIEW_HEADPHOTO");
        }
    }

    /**
     * 异常退出
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Logging, clearing notifications and force-closing the call happen before the check
        // below, so they run even for the tolerated case.
        logException(ex);
        // clear notifications
        NotificationUtil.getIns().clearNotification();

        CallLogic.getIns().forceCloseCall();
        // allow 'eglSwapBuffers' exception
        if (ex instanceof RuntimeException
                && ex.getMessage() != null
                && ex.getMessage().contains("eglSwapBuffers")) {
            LogUI.i("throw eglSwapBuffers error");
            return;
        }

        if (callBack != null) {
            callBack.forceStopService();
        }

        unInitialize();

        // Only the exception and its direct cause are checked; a deeper nested cause falls to the
        // last branch. For example, a RuntimeException wrapping a NullPointerException restarts
        // with -3.
        if (ex instanceof IndexOutOfBoundsException || ex.getCause() instanceof IndexOutOfBoundsException) {
            if (callBack != null) {
                callBack.restartApp(-2);
            }
        } else if (ex instanceof NullPointerException || ex.getCause() instanceof NullPointerException) {
            ConfigApp.getInstance().setProcessKilled(true);
            if (callBack != null) {
                callBack.restartApp(-3);
            }
        } else {
            ConfigApp.getInstance().setCrashExit(true);
            // Any other crash is recorded as a crash exit and handed to CustomExceptionHandler.
            super.uncaughtException(thread, ex);
        }
    }

    /**
     * 系统exit
     */
    public static void exitBySystem() {
        /*
         * 1. android系统方式关闭
         * 2. runtime 方式关闭
         */
        LogUtils.stopLogCatProcess();
        LogUI.i("exitBySystem stop daemon logcat process...");
        // The process is killed first; the reflective Runtime.exit(0) runs only if execution
        // continues, and reflection failures are just logged.
        android.os.Process.killProcess(android.os.Process.myPid());
        try {
            Runtime runtime = Runtime.getRuntime();
            Method exitMethod = runtime.getClass().getDeclaredMethod("exit", int.class);
            exitMethod.invoke(runtime, 0);
        } catch (NoSuchMethodException e) {
            LogUI.d("exit error[NoSuchMethod].");
        } catch (java.lang.IllegalArgumentException e) {
            LogUI.d("exit error[IllegalArgument].");
        } catch (IllegalAccessException e) {
            LogUI.d("exit error[IllegalAccess].");
        } catch (InvocationTargetException e) {
            LogUI.d("exit error[InvocationTarget].");
        }
    }

    /**
     * @return IntentFilter
     */
    public IntentFilter getAppBroadcastFilter() {
        // An action registered here is acted on only if handlerApplicationBroadcastEvent compares
        // against exactly the same string.
        final IntentFilter f = new IntentFilter();

        f.addAction(Intent.ACTION_LOCALE_CHANGED);
        f.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
        f.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        f.addAction("com.huawei.TEMobile.module.back_to_login_view");
        f.addAction("com.huawei.TEMobile.restart");
        f.addAction("com.huawei.TEMobile.module.action.reconnect");
        f.addAction("com.huawei.TEMobile.action.friendinvite");
        f.addAction("com.huawei.TEMobile.service.regjectFriendResp");
        f.addAction("com.huawei.TEMobile.service.login");
        f.addAction("com.huawei.TEMobile.service.ctdcall");
        f.addAction("com.huawie.TEMobile.service.getaddressbookconfig");
        f.addAction(Intent.ACTION_PACKAGE_CHANGED);
        f.addAction(Intent.ACTION_SHUTDOWN);
        f.addAction(Intent.ACTION_PACKAGE_RESTARTED);

        f.addAction(Intent.ACTION_PACKAGE_REMOVED);
        f.addAction("com.huawei.TEMobile.service.view_headphoto");
        f.addAction("com.huawie.TEMobile.service.bulletinPushNotify");
        f.addAction("com.huawei.TEMobile.module.login_out_success");

        f.addAction("com.huawei.TEMobile.service.kickoff");
        f.addAction("com.huawei.TEMobile.service.netstatuschanged");
        f.addAction("com.huawei.TEMobile.service.terminate");
        f.addAction(Intent.ACTION_SCREEN_OFF);

        return f;
    }

    /**
     * initLog reads getProjectFilePath. uncaughtException calls forceStopService, then restartApp
     * with -2 for index errors or -3 for null-pointer errors.
     */
    public interface AppCallBack {

        void postBroadcast(Intent intent);

        void restartApp(int type);

        String getProjectFilePath();

        void forceStopService();
    }

}
