/*
 * This Android service is the hub of a login session. It builds the call, conference and
 * data-conference managers, and it supplies the connection settings the network layer asks for
 * through the ImpsConnection methods. It also turns login, logout, connection, kick-off and
 * terminate callbacks into broadcasts bound to its own package. A static instance, set in onCreate
 * and cleared by cleanWhenServerStop, lets other code reach it through getService, while bound
 * clients get a ServiceBinder that hands out a ServiceProxy. Login state is split between fields
 * here and the CommonVariables singleton, and the public flag accessors synchronize on the
 * service.
 */
package com.huawei.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import com.huawei.AudioDeviceAndroid;
import com.huawei.application.BaseApp;
import com.huawei.common.CommonVariables;
import com.huawei.common.ConfigSDK;
import com.huawei.common.LogSDK;
import com.huawei.common.MessageDispatcher;
import com.huawei.common.ResponseCodeHandler;
import com.huawei.common.ThreadTimer;
import com.huawei.contacts.StatusManager;
import com.huawei.data.BaseResponseData;
import com.huawei.ecs.mip.common.BinMsg;
import com.huawei.ecs.mip.common.SenderType;
import com.huawei.ecs.mip.proxy.Proxy;
import com.huawei.manager.DataManager;
import com.huawei.meeting.DataConferenceFunc;
import com.huawei.module.SDKConfigParam;
import com.huawei.utils.ArraysUtil;
import com.huawei.utils.ServiceFeature;
import com.huawei.utils.StringUtil;
import com.huawei.utils.ZipUtil;
import com.huawei.voip.CallManager;
import com.huawei.voip.ConfManager;

public class eSpaceService extends Service implements HeartBeatConfig, ImpsConnection
{

    public static final String NETTAG = "eSpaceNetChange";

    /**
     * Held while CommonVariables is cleared and the static instance is dropped, so both happen as
     * one step for any code that synchronizes on this same object.
     */
    public static final Object SYN_LOCK = new Object();

    private static final int HEART_TIME = 60 * 1000;

    /**
     * While runMode equals this value, connectedNotify does not announce a successful connection.
     */
    private static final int RESTART_MODE = 1;

    private static final int EVENT_NETWORK_STATE_CHANGED = 200;

    private static final int LOGIN_DEFAULT_MODE = 1;

    /**
     * Run mode in which initConfig builds the managers itself; onStartCommand and
     * cleanWhenServerStop reset runMode to it.
     */
    private static final int NORMAL_MODE = 0;

    private static final int LOCKTIME = 60 * 1000;

    private int locklimit;

    /**
     * When true, sendLoginFailed broadcasts nothing; only setHadNotice changes it.
     */
    private boolean isHadNotice = false;

    private Handler mServiceHandler;

    /**
     * Reset to zero on SIP registration and persisted through setErrorLoginCount.
     */
    private int loginAccountErrorCount = 0;

    /**
     * Tracks whether blueToothBroadcast is registered, so unRegisgerBlueTooth calls
     * unregisterReceiver only when registerBlueTooth ran before it.
     */
    private boolean blueToolthRegisted = false;

    private int loginMode = LOGIN_DEFAULT_MODE;

    private ServiceBinder mBinder = new ServiceBinder();

    private String broadcastReceiverPermission = null;

    public CallManager callManager;// 音视频通话能力

    public ConfManager confManager;// 音视频会议能力

    /**
     * Shared instance from DataConferenceFunc.getIns(), filled in by featureInit.
     */
    public DataConferenceFunc dataConferenceFunc;

    /**
     * Volatile because initConfig reads it without holding the service lock, while connectedNotify
     * reads it under that lock.
     */
    private volatile int runMode = 0;

    /**
     * Receiver for headset and SCO audio changes; unRegisgerBlueTooth sets it to null and
     * registerBlueTooth creates a new one when needed.
     */
    private AudioDeviceAndroid blueToothBroadcast = new AudioDeviceAndroid();

    private ServiceProxy serviceProxy = new ServiceProxy();

    /**
     * Server-side session flag; sendLogoutNotify reads it directly as one of its logout
     * conditions.
     */
    private boolean isLoginSuccess = false;

    private boolean isActiveLogout = false;

    private static eSpaceService instance = null;

    private ThreadTimer myTimer = null;

    /**
     * Set to true when a common error is treated as a kick-out, and reset on each onStartCommand
     * that carries an intent.
     */
    private boolean isBeKickedOut = false;

    public eSpaceService()
    {
        LogSDK.i("Create eSpaceService Object  hashCode = " + hashCode());
    }

    private void setRunMode(int runStatus)
    {
        LogSDK.i("runMode change to " + runStatus);
        runMode = runStatus;
    }

    public static eSpaceService getService()
    {
        // Returns null before onCreate has run and after cleanWhenServerStop has cleared the
        // instance.
        return getInstance();
    }

    public synchronized boolean isLogined()
    {
        // Stored inverted: the service counts as logged in exactly when the shared first-login
        // flag is false.
        return !CommonVariables.getIns().isFirstLogin();
    }

    public synchronized void setLogined(boolean isLogin)
    {
        CommonVariables.getIns().setFirstLogin(!isLogin);

    }

    public synchronized boolean isLoginSuccess()
    {
        return isLoginSuccess;
    }

    public synchronized void setLoginSuccess(boolean isLoginSuccess)
    {
        this.isLoginSuccess = isLoginSuccess;
    }

    public synchronized boolean isActiveLogout()
    {
        return isActiveLogout;
    }

    public synchronized void setActiveLogout(boolean isActiveLogout)
    {
        this.isActiveLogout = isActiveLogout;
    }

    private void postNetWorkStatusNotify(boolean connected)
    {
        // Sent with false when the connection drops, and with true when login succeeds again after
        // an earlier login. It goes through the overridden sendBroadcast, so only this package
        // receives it.
        Intent intent = new Intent("com.huawei.TEMobile.module.action.reconnect");
        intent.putExtra("connectStatus", connected);
        sendBroadcast(intent);
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        LogSDK.i("eSpaceService onCreate, SDK Version: 1.8.0_2005");
        // Publishes this object as the static instance that getService returns.
        setInstance(this);
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        LogSDK.d("service OnBind ");
        // Every client gets the same binder, which exposes only the ServiceProxy.
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent)
    {
        LogSDK.d("unBind Service:" + intent.getAction());
        return super.onUnbind(intent);
    }

    @Override
    public void onRebind(Intent intent)
    {
        LogSDK.d("reBind Service:" + intent.getAction());
        super.onRebind(intent);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        LogSDK.d("eSpaceService onDestroy ...... ");
    }

    /**
     * The autologin extra defaults to true, so an intent without it behaves like an automatic
     * restart. Only an explicit false clears the stored login values and sets normal mode, leaving
     * feature setup to a later initConfig call.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        if (intent != null)
        {
            // A fresh start forgets any earlier kick-out.
            isBeKickedOut = false;
            boolean autoStart = intent.getBooleanExtra("autologin", true);
            if (autoStart)
            {
                LogSDK.i("onStartCommand service restart by user, AutoLoginMode ");
                autoStart();
            }
            else
            {
                CommonVariables.getIns().clear();// 清除登录成功参数
                LogSDK.i("onStartCommand service start  by user, NormalMode");
                setRunMode(NORMAL_MODE);
            }
        }
        else
        {
            // Android passes a null intent when it restarts a sticky service after killing its
            // process, so the managers are rebuilt from the values kept in CommonVariables.
            LogSDK.i("onStartCommand service restart by System, AutoLoginMode");
            autoStart();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Rebuilds the managers, then restores the broadcast permission from CommonVariables, since
     * the value initConfig set earlier does not survive a process restart.
     */
    private void autoStart()
    {
        featureInit();
        // 成功恢复设置参数
        broadcastReceiverPermission = CommonVariables.getIns().getBroadcastReceiverPermission();
    }

    /**
     * Without the meeting ability, this clears the login state and runs the full cleanup before
     * stopSelf. With that ability it only calls stopSelf, so the managers and the static instance
     * stay in place.
     */
    public void stopService()
    {
        LogSDK.i("stopService enter.");

        if (!ServiceFeature.isSupport(SDKConfigParam.Ability.ISMEETING))
        {
            setActiveLogout(false);
            clearAllWhenConnectFailed();
            cleanWhenServerStop();
        }

        stopSelf();
        LogSDK.i("stopService leave.");
    }

    /**
     * 服务终止时，执行清理动作。
     */
    private void cleanWhenServerStop()
    {
        // Detaches the managers' notifications, resets the run mode, unregisters the dispatcher,
        // closes the proxy and unregisters the audio receiver. Only then does it clear
        // CommonVariables and drop the instance, which keeps anything that still runs during
        // teardown able to read the shared values.
        LogSDK.i("cleanWhenServerStop enter.");

        if (ServiceFeature.isSupport(SDKConfigParam.Ability.ISMEETING))
        {
            LogSDK.i("ServiceFeature suport meeting.");
            LogSDK.i("cleanWhenServerStop leave.");
            return;
        }

        // Marks the session as not logged in, so the next configLoginSuccess treats its login as
        // the first one and registers the audio receiver again.
        setLogined(false);

        if (callManager != null)
        {
            callManager.unRegisterNofitication(null);
            // Stops the pool used for new calls; the manager stays referenced, and featureInit
            // reuses it.
            callManager.shutDownNewCallThreadPool();
        }

        if (confManager != null)
        {
            confManager.unRegisterNofitication(null);
        }

        if (dataConferenceFunc != null)
        {
            dataConferenceFunc.unRegisterNofitication(null);
        }

        // 运行模式恢复为正常模式
        setRunMode(NORMAL_MODE);

        // 注销消息处理器
        MessageDispatcher.unRegisterHandler();

        Proxy.close();
        unRegisgerBlueTooth();

        synchronized (SYN_LOCK)
        {
            CommonVariables.getIns().clear();
            setInstance(null);
        }

        LogSDK.i("cleanWhenServerStop leave.");
    }

    public void clearAllWhenConnectFailed()
    {
        // Called on a dropped connection, on server common errors and from stopService. It drops
        // the login-success flag, clears all presence status and unregisters SIP, but keeps the
        // logged-in flag.
        LogSDK.d("clearAllWhenConnectFailed begin ");
        setLoginSuccess(false);
        StatusManager.getInstance().clearAll();
        if (null != callManager)
        {
            callManager.unRegister();
        }
        LogSDK.d("clearAllWhenConnectFailed end ");
    }

    private void sendLoginFailed(String errorTip, int laveCount)
    {
        // The broadcast is skipped when isHadNotice is set or errorTip is null. onLoginResult
        // always passes 0 as the remaining count.
        LogSDK.i("sendLoginFailed hadNotice" + isHadNotice + "; laveCount:" + laveCount);

        if (!isHadNotice && errorTip != null)
        {
            Intent intent = new Intent("com.huawei.TEMobile.service.connecttoserver");
            intent.putExtra("lave count", laveCount);
            intent.putExtra("data", false);
            intent.putExtra("error", errorTip);
            sendBroadcast(intent);
        }
    }

    @Override
    public String[] getLocalTcpAddress()
    {
        // Splits the configured address string with StringUtil.parserIPAddress and passes the
        // resulting array through ArraysUtil.randomSort before returning it.
        return ArraysUtil.randomSort(StringUtil.parserIPAddress(CommonVariables.getIns().getAddress()));
    }

    @Override
    public String[] getAddressBySvnDNS()
    {
        // Always empty; this service offers no addresses from that lookup.
        return new String[0];
    }

    @Override
    public int getTcpPort()
    {
        // This getter and the three after it read CommonVariables on every call, and nothing is
        // cached in the service.
        return CommonVariables.getIns().getPort();
    }

    @Override
    public int getTCPVersion()
    {
        return CommonVariables.getIns().getProtocolVersion();
    }

    @Override
    public int getEncryptType()
    {
        return CommonVariables.getIns().getEncryptType();
    }

    @Override
    public int getTransId()
    {
        return CommonVariables.getIns().getIntTransId();
    }

    @Override
    public void receiveMsg(BinMsg msg)
    {
        // Only logs messages whose sender is not ST_MAA; null messages and ST_MAA messages are not
        // handled here.
        if (msg != null)
        {
            if (msg.getSender() != SenderType.ST_MAA)
            {
                LogSDK.e("ReceiveMsg: Unexpected sender:" + msg.getSender());
            }
        }
    }

    @Override
    public synchronized void connectedNotify(boolean connStatus)
    {
        // Example: with runMode 0 and no login yet, connStatus true broadcasts connecttoserver
        // with data true. After login, or in restart mode, a true status sends nothing, while
        // false always posts the network notice and clears the session.
        LogSDK.d("connectedNotify: runMode:" + runMode + ", ConnectStatus: " + connStatus);

        if (!connStatus)
        {
            // 发送网络状态到P层或Activity告知Server登录地址连接失败并清空所有状态
            postNetWorkStatusNotify(false);
            // 重新清空所有数据
            clearAllWhenConnectFailed();
        }
        else
        {
            // 非重启模式且尚未登录时，通知已连接到服务器
            if (runMode != RESTART_MODE && !isLogined())
            {
                Intent intent = new Intent("com.huawei.TEMobile.service.connecttoserver");
                intent.putExtra("data", true);
                sendBroadcast(intent);
            }
        }
    }

    @Override
    public void connectUnreachable()
    {
        // Clears presence status only; the login flags stay as they are and no broadcast is sent.
        LogSDK.e("Connect is unreachable , should reconnect");
        StatusManager.getInstance().clearAll();
    }

    public String getUniSwitchFrameLibPath()
    {
        LogSDK.d("loadUniSwitchFrame()");
        // The native call must run before the frame library path is used. The result is the lib
        // folder next to the canonical files folder, for example a files directory of
        // /data/data/app/files yields /data/data/app/files/../lib/.
        setAndroidObjects("com/huawei/AudioDeviceAndroid");
        return ZipUtil.getCanonicalPath(this.getFilesDir()) + "/../lib/";
    }

    public void registerBlueTooth()
    {
        // Both configLoginSuccess, on a first login, and onLoginResult, on SIP registration, call
        // this method.
        IntentFilter ifs = new IntentFilter();
        // 监听蓝牙或有线是否连接到
        ifs.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED);
        ifs.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
        ifs.addAction(Intent.ACTION_HEADSET_PLUG);

        // Plain action strings are used for the headset profile events.
        ifs.addAction("android.bluetooth.headset.action.STATE_CHANGED");

        ifs.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");

        if (blueToothBroadcast == null)
        {
            blueToothBroadcast = new AudioDeviceAndroid();
        }

        registerReceiver(blueToothBroadcast, ifs);

        blueToolthRegisted = true;
    }

    public void unRegisgerBlueTooth()
    {
        if (blueToolthRegisted)
        {
            try
            {
                // Any exception from unregistering is ignored, and the flag below is cleared
                // either way.
                unregisterReceiver(blueToothBroadcast);
                blueToothBroadcast = null;
            }
            catch (Exception ex)
            {
            }
        }

        blueToolthRegisted = false;
    }

    @Override
    public void sendBroadcast(Intent intent)
    {
        if (intent != null)
        {
            // Restricts every broadcast sent through this method to this package; head-photo
            // broadcasts are sent without being logged.
            intent.setPackage(getPackageName());

            if (!"com.huawei.TEMobile.service.view_headphoto".equals(intent.getAction()))
            {
                LogSDK.d("SendBroadcast:" + intent.getAction());
            }

            if ("com.huawei.TEMobile.service.connecttoserver".equals(intent.getAction()))
            {
                super.sendBroadcast(intent);
            }
            else
            {
                super.sendBroadcast(intent);
            }
        }
    }

    /**
     * Static counterpart for code that has no service reference. It uses the application context
     * and the same package restriction, and for a null intent it logs an error and returns.
     */
    public static void postBroadcast(Intent intent)
    {
        if (null == intent)
        {
            LogSDK.e("the intent is null.");
            return;
        }

        if (!intent.getAction().equals("com.huawei.TEMobile.service.view_headphoto"))
        {
            LogSDK.d("SendBroadcast:" + intent.getAction());
        }

        intent.setPackage(BaseApp.getApp().getPackageName());

        if (intent.getAction().equals("com.huawei.TEMobile.service.connecttoserver"))
        {
            BaseApp.getApp().sendBroadcast(intent);
        }
        else
        {
            BaseApp.getApp().sendBroadcast(intent);
        }
    }

    public void sendLogoutNotify(BaseResponseData responseObj)
    {
        // 必须等到SIP和Server都注销成功后才通知注销成功。
        if (callManager == null)
        {
            LogSDK.i("Logout reason is callManager == null");
            return;
        }
        CallManager.State sipState = callManager.getStatus();
        if (CallManager.State.UNREGISTE == sipState && !isLoginSuccess && isActiveLogout())
        {
            Intent intent = new Intent("com.huawei.TEMobile.module.login_out_success");
            intent.putExtra("result", 1);
            if (responseObj == null)
            {
                // Without a server response, a success status is used, so receivers always get a
                // data object.
                responseObj = new BaseResponseData(null);
                responseObj.setStatus(ResponseCodeHandler.ResponseCode.REQUEST_SUCCESS);
            }
            intent.putExtra("data", responseObj);
            sendBroadcast(intent);
            // Clearing the flag makes further calls only log, so the success broadcast is sent
            // once.
            setActiveLogout(false);
            LogSDK.i("  >>>>>>>>>>>>>>>>Logout Success>>>>>>>>>>>>>>>>>>");
        }
        else
        {
            LogSDK.i(" >>Logout wait >> SIP wait  = " + sipState + "  MAA wait = " + isLoginSuccess
                    + " is active logout: " + isActiveLogout());
        }
    }

    /**
     * Server通用错误.
     * 
     * @param messgaeCode
     *            类型 int参数
     * @see
     */
    public void onMessagCommonError(int messgaeCode)
    {
        // A code of -1 acts like a dropped connection, and -2 and -9 are ignored. Any other code
        // clears the session and sends a sticky back-to-login broadcast, which a receiver
        // registered later still gets.
        LogSDK.i("eSpace has got  a commonError  code = " + messgaeCode);
        switch (messgaeCode)
        {

        // 网络断开
        case -1:
        {
            connectedNotify(false);
            break;
        }
        case -2:
        {
            break;
        }
        case -9:
        {
            break;
        }
        default:
        {
            clearAllWhenConnectFailed();
            // 发送广播，回到登录界面
            isBeKickedOut = true;
            Intent intent = new Intent("com.huawei.TEMobile.module.back_to_login_view");
            intent.putExtra("error", ResponseCodeHandler.ResponseCode.BE_KICKED_OUT);
            intent.setPackage(getPackageName());
            sendStickyBroadcast(intent);
        }
        }

    }

    public void configLoginSuccess()
    {
        // A first success registers the audio receiver and marks the session as logged in. A later
        // success, such as after a reconnect, only posts the connected notice.
        setLoginSuccess(true);
        loginMode = LOGIN_DEFAULT_MODE;
        if (!isLogined())
        {
            setLogined(true);
            registerBlueTooth();
        }
        else
        {
            postNetWorkStatusNotify(true);
        }
    }

    public ServiceProxy getServiceProxy()
    {
        return serviceProxy;
    }

    private void featureInit()
    {
        // Each manager is created once and kept. The cross-links below are set again on every
        // call, so the conference manager and the call manager always share the same Tup manager.
        if (callManager == null)
        {
            callManager = new CallManager();
        }

        if (confManager == null)
        {
            confManager = new ConfManager();
        }

        if (dataConferenceFunc == null)
        {
            dataConferenceFunc = DataConferenceFunc.getIns();
        }

        // 关联会议通知与Tup管理
        callManager.getTupManager().setConfNotify(confManager);
        confManager.setTupManager(callManager.getTupManager());
    }

    private static eSpaceService getInstance()
    {
        return instance;
    }

    public static void setInstance(eSpaceService instance)
    {
        eSpaceService.instance = instance;
    }

    public void initConfig(SDKConfigParam param)
    {
        // A null parameter leaves the stored configuration and the managers unchanged.
        if (param == null)
        {
            LogSDK.e("fail, param is null");
            return;
        }

        broadcastReceiverPermission = param.getBooadcastPermission();

        CommonVariables.getIns().initConfig(param);

        // The managers are only built here in normal mode.
        if (runMode == NORMAL_MODE)
        {
            featureInit();
        }
    }

    /**
     * sip通用状态回调
     * 
     * @param status
     *            状态(已注册、未注册等)
     * @param tip
     *            提示语
     * @return void 返回类型
     * @see
     */
    public void onLoginResult(CallManager.State status, String tip)
    {
        // On REGISTED the error count is reset and persisted, then the local database is opened
        // for the VoIP user name. If opening fails, it returns without the audio receiver or a
        // success broadcast. On UNREGISTE it sends a failure with count 0, and it ignores all
        // other states.
        if (status == null || callManager == null)
        {
            LogSDK.e("sipRegisterResult:status is null, or callManager is null.");
            return;
        }

        String name = callManager.getVoipConfig().getVoipName();
        String ip = callManager.getVoipConfig().getServerIp();

        switch (status)
        {
        case REGISTED:
        {
            loginAccountErrorCount = 0;
            setErrorLoginCount(loginAccountErrorCount);
            if (!DataManager.getIns().init(this, name))
            {
                LogSDK.e("SQL initdatebase error,can not login");
                return;
            }
            registerBlueTooth();
            LogSDK.DEBUG("user:" + ConfigSDK.getIns().getUserName() + ";ip:" + ip + " login success!~");
            sendloginSuccess();
            break;
        }
        case UNREGISTE:
        {
            LogSDK.DEBUG("user:" + ConfigSDK.getIns().getUserName() + "login fail!~ reason:" + tip);
            sendLoginFailed(tip, 0);
            break;
        }

        default:
        {
            break;
        }
        }
    }

    private void sendloginSuccess()
    {
        // Sticky, so a login screen that registers after this call still receives the result.
        LogSDK.i("sendStickyBroadcast loginSuccess");
        Intent intent = new Intent();
        intent.setAction("com.huawei.TEMobile.service.login");
        intent.putExtra("result", 1);
        intent.setPackage(getPackageName());
        sendStickyBroadcast(intent);
    }

    public void onKickedOff(String ip)
    {
        // A null IP is ignored. Otherwise only the login-success flag is reset, while the
        // logged-in flag and the managers stay as they are.
        if (ip == null)
        {
            return;
        }

        resetServiceData();

        Intent intent = new Intent();
        intent.setAction("com.huawei.TEMobile.service.kickoff");
        intent.putExtra("kickedIP", ip);
        intent.setPackage(getPackageName());
        LogSDK.i("kicked off by IP:" + ip + ", AutoLoginMode ");
        sendStickyBroadcast(intent);
    }

    private void resetServiceData()
    {
        setLoginSuccess(false);
    }

    /**
     * 登录中心服务器.
     */
    @SuppressWarnings("unused")
    private void reConnect()
    {
        // Starts a login through the proxy with a null argument.
        serviceProxy.login(null);
    }

    public void setErrorLoginCount(int count)
    {
        // Negative counts are ignored. The value is written synchronously with commit() to a
        // private preferences file, since mode 0 is MODE_PRIVATE.
        if (count < 0)
        {
            return;
        }
        getSharedPreferences("$_eSpaceTp", 0).edit()
                .putInt("errorLoginCount", count).commit();
    }

    @SuppressWarnings("unused")
    private void setHadNotice(boolean notice)
    {
        this.isHadNotice = notice;
    }

    /**
     * sdk终止通知
     * 
     * @param fromInnerServer
     *            随终止广播一起发送的标志
     * @see
     */
    public void onTerminate(boolean fromInnerServer)
    {
        // Sticky, so the flag reaches receivers that register after the terminate event.
        Intent intent = new Intent();
        intent.setAction("com.huawei.TEMobile.service.terminate");
        intent.setPackage(getPackageName());
        intent.putExtra("on terminate closecall", fromInnerServer);
        LogSDK.i("receive Terminate!~");
        sendStickyBroadcast(intent);
    }

    /**
     * 发送安全证书的有效期
     * 
     * @param certificatePeriod
     *            安全证书的有效期
     * @param deviceCertificatePeriod
     *            设备证书的有效期
     * @return void
     */
    public void onNotifyCertificateValidityPeriod(String certificatePeriod, String deviceCertificatePeriod)
    {
        // Sticky, so both validity periods stay available to receivers that register later.
        LogSDK.i("onNotifyCertificateValidityPeriod sendStickyBroadcast.");
        Intent intent = new Intent("com.huawei.TEMobile.certificate.notify");
        intent.putExtra("notify certificate period", certificatePeriod);
        intent.putExtra("notify device certificate period", deviceCertificatePeriod);
        intent.setPackage(getPackageName());
        sendStickyBroadcast(intent);
    }

    /**
     * 返回获取SMC参数的结果
     * 
     * @param result
     *            获取结果
     * @param loginUri
     *            登录地址
     * @param serverIp
     *            服务器地址
     * @param password
     *            密码
     * @return void
     */
    public void onGetSmcParamRet(int result, String loginUri, String serverIp, String password)
    {
        // Unlike its sibling callbacks, this uses the normal package-bound sendBroadcast, so only
        // receivers registered at that moment get the result.
        LogSDK.i("onGetSmcParamRet sendStickyBroadcast.");
        Intent intent = new Intent("com.huawei.TEMobile.getsmcparam.notify");
        intent.putExtra("notify getsmcparam result", result);
        intent.putExtra("notify loginuri", loginUri);
        intent.putExtra("notify serverip", serverIp);
        intent.putExtra("notify paswd", password);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    /**
     * Hands bound clients the ServiceProxy, not the service itself.
     */
    public class ServiceBinder extends Binder
    {
        public ServiceProxy getService()
        {
            return serviceProxy;
        }
    }

    /**
     * Implemented in native code; its library must already be loaded in the process, or the call
     * throws UnsatisfiedLinkError.
     */
    private native void setAndroidObjects(String className);
    
}
