package com.huawei.app.application;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.huawei.activity.LoginActivity;
import com.huawei.app.net.bean.AttendeeInfo;
import com.huawei.application.BaseApp;
import com.huawei.common.ActivityStackManager;
import com.huawei.common.CommonManager;
import com.huawei.common.CommonVariables;
import com.huawei.common.ConfigApp;
import com.huawei.common.CustomBroadcastConst;
import com.huawei.common.EspaceVariable;
import com.huawei.common.LogUI;
import com.huawei.logic.CVoip;
import com.huawei.module.SDKConfigParam;
import com.huawei.service.ServiceProxy;
import com.huawei.service.eSpaceService;
import com.huawei.util.FileUtil;
import com.huawei.util.LayoutUtil;
import com.hw.baselibrary.net.Urls;
import com.liulishuo.filedownloader.FileDownloader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The application: the app-wide state of the screens, and the connection to the SDK service
 * eSpaceService, which it starts, binds and stops.
 */
public class EspaceApp extends BaseApp implements AppController.AppCallBack
{
    /** A kicked-off user is sent back to the login screen, which shows the notice. */
    public static boolean isKickToLoginFlag = true;

    private static EspaceApp ins;

    /** Sites of the current conference, keyed by site URI. */
    public Map<String, AttendeeInfo> mSiteListMaps = new HashMap<String, AttendeeInfo>();

    private final Object synLock = new Object();

    private AppController appController;

    private ServiceProxy mService;

    private boolean isBinding = false;

    /** Tasks waiting for the service connection, each with the handler it runs on. */
    private final List<Object[]> serviceTasks = new ArrayList<Object[]>();

    private boolean isAppStart = false;

    private boolean hasHomeCreated = false;

    private boolean autoReLogin = false;

    private boolean isConnected = false;

    private boolean pwdChangeFlag = false;

    private boolean isLogoutRequested = false;

    private String onlineStatus = "offline";

    private String ipAddress = "";

    private int status;

    private int navigateTop;

    private int navigateRight;

    private Handler appHandler;

    private Handler appHandlerForPassword;

    private final ServiceConnection connection = new ServiceConnection()
    {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder)
        {
            LogUI.i("eSpaceService connected.");
            if (!(binder instanceof eSpaceService.ServiceBinder))
            {
                LogUI.e("eSpaceService binder is not available.");
                return;
            }
            List<Object[]> tasks;
            synchronized (serviceTasks)
            {
                mService = ((eSpaceService.ServiceBinder) binder).getService();
                isBinding = false;
                SDKConfigParam param = new SDKConfigParam();
                param.setHttpLogPath(getProjectFilePath() + FileUtil.TEMOBILE_LOG_DIR);
                mService.setSDKConfigparam(param);
                // The UI's VoIP logic, on the managers the configured service now holds.
                CommonManager.getInstance().setVoip(new CVoip(mService));
                tasks = new ArrayList<Object[]>(serviceTasks);
                serviceTasks.clear();
            }
            for (Object[] task : tasks)
            {
                ((Handler) task[0]).post((Runnable) task[1]);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name)
        {
            LogUI.i("eSpaceService disconnected.");
            synchronized (serviceTasks)
            {
                mService = null;
                isBinding = false;
            }
        }
    };

    /** Broadcasts of the service that concern the whole application. */
    private final BroadcastReceiver appReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            if ("com.huawei.TEMobile.service.kickoff".equals(action))
            {
                removeStickyBroadcast(intent);
                setOnlineStatus("offline");
                // The home screen shows the notice, or returns to login, when it comes to the
                // front.
                Activity home = ActivityStackManager.INSTANCE.getHomeActivity();
                if (home != null)
                {
                    ConfigApp.getInstance().setKickedIP(intent.getStringExtra("kickedIP"));
                    ConfigApp.getInstance().setActionKickOff(true);
                    // Started from the home screen itself: the Application has no task to start it in.
                    ActivityStackManager.INSTANCE.forceBringHomeActivityToFront(home);
                }
                return;
            }
            if ("com.huawei.TEMobile.module.login_out_success".equals(action))
            {
                if (isLogoutRequested)
                {
                    backToLogin(false);
                }
                return;
            }
            appController.handlerApplicationBroadcastEvent(intent);
        }
    };

    public static EspaceApp getIns()
    {
        return ins;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        ins = this;
        appController = new AppController(this);
        appController.initialize();
        registerReceiver(appReceiver, appController.getAppBroadcastFilter(), CustomBroadcastConst.BROADCAST_PERMISSION,
                null);
        // The update download (LoginActivity, NewAboutActivity) runs through FileDownloader.
        FileDownloader.setup(this);
        // Phone or tablet layouts: screens smaller than large are phones, held upright.
        boolean isPhone = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                < Configuration.SCREENLAYOUT_SIZE_LARGE;
        LayoutUtil.setIsPhone(isPhone);
        LayoutUtil.setLoadPortLayout(isPhone);
        // The server chosen on the login screen is used again after a restart.
        String httpIp = ConfigApp.getInstance().getHttpIp();
        if (!TextUtils.isEmpty(httpIp))
        {
            Urls.INSTANCE.setBASE_URL(httpIp);
        }
        LogUI.i("EspaceApp onCreate.");
    }

    /**
     * The SDK service proxy, or null while the service is not connected.
     */
    public ServiceProxy getmService()
    {
        return mService;
    }

    /**
     * Runs the task on the handler once the service is connected, starting the service first if
     * it is not.
     *
     * @param autoLogin whether the service starts in auto-login mode
     */
    public void callWhenServiceConnected(Handler handler, Runnable task, boolean autoLogin)
    {
        synchronized (serviceTasks)
        {
            if (mService != null && eSpaceService.getService() != null)
            {
                handler.post(task);
                return;
            }
            serviceTasks.add(new Object[] {handler, task});
            if (isBinding)
            {
                return;
            }
        }
        reStartService(autoLogin);
    }

    /**
     * Starts the service and binds to it.
     */
    public void reStartService(boolean autoLogin)
    {
        LogUI.i("start eSpaceService, autologin: " + autoLogin);
        Intent intent = new Intent(this, eSpaceService.class);
        intent.putExtra("autologin", autoLogin);
        synchronized (serviceTasks)
        {
            mService = null;
            isBinding = true;
        }
        startService(intent);
        bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void forceStopService()
    {
        LogUI.i("force stop eSpaceService.");
        boolean bound;
        synchronized (serviceTasks)
        {
            bound = mService != null || isBinding;
            mService = null;
            isBinding = false;
            serviceTasks.clear();
        }
        if (bound)
        {
            try
            {
                unbindService(connection);
            }
            catch (IllegalArgumentException e)
            {
                LogUI.w("eSpaceService was not bound.");
            }
        }
        eSpaceService service = eSpaceService.getService();
        if (service != null)
        {
            service.stopService();
        }
        stopService(new Intent(this, eSpaceService.class));
    }

    /**
     * Stops the service unless a user is logged in.
     */
    public void stopImServiceIfInactive()
    {
        if (!EspaceVariable.getInstance().isLogin())
        {
            forceStopService();
        }
    }

    /**
     * Logs the user out: the service unregisters, and its logout notice brings back the login
     * screen.
     */
    public void logOut()
    {
        LogUI.i("logOut enter.");
        isLogoutRequested = true;
        setAutoReLogin(false);
        setOnlineStatus("offline");
        EspaceVariable.getInstance().setLogin(false);
        ConfigApp.getInstance().setRegistered(false);
        if (mService != null && eSpaceService.getService() != null)
        {
            mService.logout();
        }
        else
        {
            backToLogin(false);
        }
    }

    /**
     * Closes every screen but the login screen and opens it; a kicked-off user sees the notice
     * there.
     */
    public void backToLogin(boolean isKickOff)
    {
        LogUI.i("backToLogin, kicked off: " + isKickOff);
        isLogoutRequested = false;
        EspaceVariable.getInstance().setLogin(false);
        getSharedPreferences("loginStatus", Context.MODE_PRIVATE).edit().putBoolean("IS_LOGIN_STATUS", false).commit();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (isKickOff)
        {
            intent.putExtra("isKickOffNotify", true);
            intent.putExtra("kickedIp", ConfigApp.getInstance().getKickedIP());
            ConfigApp.getInstance().setKickedIP("");
        }
        ActivityStackManager.INSTANCE.loginOut();
        hasHomeCreated = false;
        startActivity(intent);
    }

    @Override
    public void restartApp(int type)
    {
        LogUI.i("restartApp, type: " + type);
        forceStopService();
        ActivityStackManager.INSTANCE.finishAllViewInTask();
        hasHomeCreated = false;
        RestartFunction.restartAppation(this);
    }

    @Override
    public void postBroadcast(Intent intent)
    {
        eSpaceService.postBroadcast(intent);
    }

    @Override
    public String getProjectFilePath()
    {
        return getFilesDir().getPath();
    }

    /**
     * Sets up the logged-in account's data.
     */
    public void initLoginAccountData()
    {
        appController.initializeAccount();
    }

    /**
     * Switches the SDK's fast log into the log folder on or off.
     */
    public void setFastLog(boolean isLogcat)
    {
        if (mService != null && mService.setLogSwitch(FileUtil.TEMOBILE_LOG_DIR, isLogcat))
        {
            return;
        }
        CommonVariables.getIns().setFastLogSwitch(FileUtil.TEMOBILE_LOG_DIR, isLogcat);
    }

    public Object getSynLock()
    {
        return synLock;
    }

    public boolean isAppStart()
    {
        return isAppStart;
    }

    public void setAppStart(boolean isAppStart)
    {
        this.isAppStart = isAppStart;
    }

    public boolean isHasHomeCreated()
    {
        return hasHomeCreated;
    }

    public void setHasHomeCreated(boolean hasHomeCreated)
    {
        this.hasHomeCreated = hasHomeCreated;
    }

    public boolean isAutoReLogin()
    {
        return autoReLogin;
    }

    public void setAutoReLogin(boolean autoReLogin)
    {
        this.autoReLogin = autoReLogin;
    }

    public boolean isConnected()
    {
        return isConnected;
    }

    public void setConnected(boolean isConnected)
    {
        this.isConnected = isConnected;
    }

    public boolean isPwdChangeFlag()
    {
        return pwdChangeFlag;
    }

    public void setPwdChangeFlag(boolean pwdChangeFlag)
    {
        this.pwdChangeFlag = pwdChangeFlag;
    }

    public String getOnlineStatus()
    {
        return onlineStatus;
    }

    public void setOnlineStatus(String onlineStatus)
    {
        this.onlineStatus = onlineStatus;
    }

    public void setIpAddress(String ipAddress)
    {
        this.ipAddress = ipAddress;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public void setNavigateTop(int navigateTop)
    {
        this.navigateTop = navigateTop;
    }

    public void setNavigateRight(int navigateRight)
    {
        this.navigateRight = navigateRight;
    }

    public Handler getAppHandler()
    {
        return appHandler;
    }

    public void setAppHandler(Handler appHandler)
    {
        this.appHandler = appHandler;
    }

    public Handler getAppHandlerForPassword()
    {
        return appHandlerForPassword;
    }

    public void setAppHandlerForPassword(Handler appHandlerForPassword)
    {
        this.appHandlerForPassword = appHandlerForPassword;
    }
}
