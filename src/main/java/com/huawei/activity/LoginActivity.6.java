package com.huawei.activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.huawei.app.application.BaseActivity;
import com.huawei.app.application.EspaceApp;
import com.huawei.app.view.TECircleBackground;
import com.huawei.app.widget.InputMethodWatcherLayout;
import com.huawei.common.ConfigAccount;
import com.huawei.common.ConfigApp;
import com.huawei.common.ConfigSDK;
import com.huawei.common.Constant;
import com.huawei.common.EspaceVariable;
import com.huawei.common.LogSDK;
import com.huawei.common.LogUI;
import com.huawei.common.ThreadTimer;
import com.huawei.dao.DbEncryption;
import com.huawei.entity.AccountVoip;
import com.huawei.manager.DataManager;
import com.huawei.util.EasyPermissions;
import com.huawei.util.LayoutUtil;
import com.huawei.util.NumberCastUtil;
import com.huawei.utils.DeviceManager;
import com.huawei.utils.StringUtil;
import com.huawei.utils.ZipUtil;
import com.huawei.voip.data.LoginInfo;
import com.icbc.esx.R;

import dorranex.TEComFunc;
import java.text.Normalizer;

public class LoginActivity extends BaseActivity implements View.OnClickListener, InputMethodWatcherLayout.InputMethodChangedListener, EasyPermissions.PermissionCallback {
    private LocalBroadcastManager lbm;

    private EditText compServiceIp;

    private Handler handler;

    private RelativeLayout serviceAddrLayout;

    private LinearLayout editLayout;

    private View copyRight;

    private ImageView logo;

    private LoginInfo loginInfo = new LoginInfo();

    private boolean isAnonymousLogin;

    private boolean isGeneralLogin;

    private String eSpaceNumber;
    private String eSpaceWordPass;
    private LoginReceiver mReceiver;
    private LoginReceiver loadReceiver;

    private ThreadTimer loginDelayTimer = null;
    /*
     * 取消登录后的标志位，再次登录时延迟启动登录定时器
     */
    private boolean isCancelLogin = false;

    private LinearLayout loadingLayout;
    private LinearLayout loginLayout;

    private TECircleBackground loadingLogin;

    private Handler innerHandler = null;

    private boolean isLoading = false;

    private LinearLayout ll_top;

    private LinearLayout setStatusLayout;

    // 作为显示动画的参数
    private int aniStatus = 0;
    private ImageView settingImg;

    private LinearLayout llNotice;

    // 添加证书校验开关变量
    private boolean isHuaweiDeviceCertificate = true;

    // 是否为自动启动
    private boolean needToBack = ConfigApp.getInstance().isAutoStart();

    private void doLoginClicked(String userName, String passWd, boolean isAnonymous) {

        // 修改账号登录服务器状态的结果，需判断账号登陆的服务器是哪
        if (serviceAddrLayout.getVisibility() == View.VISIBLE && compServiceIp != null
            && this.getResources().getString(R.string.huawei_cloud_conference)
            .equals(compServiceIp.getText().toString())) {
            ConfigApp.getInstance().setCloudsNet(true);
        }
        // 对登录账号名中的特殊字符进行处理
        userName = Normalizer.normalize(userName, Normalizer.Form.NFKC);
        passWd = Normalizer.normalize(passWd, Normalizer.Form.NFKC);
        if (doNotAnonyLoginLogic(isAnonymous, userName, passWd)) {
            return;
        }
        if (userName.contains("/")) {
            showAlertDialog(getString(R.string.msg_tip), getString(R.string.account_error), getString(R.string.ok),
                    null, null, null, null);
            return;
        }
        // Reject names whose first non-blank character is "@". An "@" later in the name is
        // allowed.
        if (userName.contains("@") && userName.trim().indexOf('@') == 0) {
            showAlertDialog(getString(R.string.msg_tip), getString(R.string.account_error), getString(R.string.ok),
                    null, null, null, null);
            return;
        }
        if (isAnonymous) {
            DataManager.getIns().init(this, "_ANONYMITY_");
        }

        // The same login number is handed to both loggers, so the UI log and the SDK log are
        // tagged with the same user.
        ConfigApp.getInstance().setLoginNumber(isAnonymous ? "_ANONYMITY_" : userName);
        LogUI.setUser(ConfigApp.getInstance().getLoginNumber());
        LogSDK.setUser(ConfigApp.getInstance().getLoginNumber());
        dismissSettingLayout();// 如果点击时设置界面是打开的，道理的设置界面的一些变量需要更新
        // Prepare a looper only when the calling thread has none. Calling Looper.prepare on a
        // thread that already has one throws.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        // Only a general login stops when the network is off. The auto-start path continues, so it
        // can bring up the home screen offline.
        if (!DeviceManager.isNetworkAvailable(this) && isGeneralLogin) {
            showToastMsg(getString(R.string.network_off));
            return;
        }
        Constant.setAnonymousAccount(isAnonymous);

        EspaceApp.getIns().setConnected(DeviceManager.isNetworkAvailable(this));
        checkServiceRunning();
        doLoginAnimation();
        isAnonymousLogin = isAnonymous;
        eSpaceNumber = isAnonymous ? "_ANONYMITY_" : userName;
        ConfigSDK.getIns().setESpaceName(eSpaceNumber);
        eSpaceWordPass = isAnonymous ? "" : passWd;
        registeBroadcast();
        EspaceApp.getIns().setIpAddress(DeviceManager.getIpAddress());
        innerHandler = new Handler();
        // This is the non-general path. It arms the delayed login only when the network is up and
        // the app auto-started, then opens HomeActivity at most once, guarded by the
        // hasHomeCreated flag.
        if (!isGeneralLogin) {
            dismissProgressDialog();
            if (DeviceManager.isNetworkAvailable(this) && needToBack) {
                resetLoginDelayTimer();
                // A 100 ms one-shot timer runs delayRunnable, which performs the actual login off
                // this call.
                loginDelayTimer = new ThreadTimer(delayRunnable, 100L, "logindelay",
                        ThreadTimer.TimerType.TIMER_ONESHOT);
                LogUI.d("loginDelayTimer start");
                loginDelayTimer.start();
            }
            if (EspaceApp.getIns().isHasHomeCreated()) {
                LogUI.d("HomeActivity has created.");
                return;
            }
            ConfigApp.getInstance().setActiveExit(false);
            Intent intent = new Intent(this, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            EspaceApp.getIns().setAutoReLogin(true);
            startActivity(intent);
            EspaceApp.getIns().setHasHomeCreated(true);
            return;
        }
        // After a cancelled login, the next attempt waits 3000 ms instead of 100 ms. Each branch
        // resets the previous timer first, so at most one delayed login is pending at a time.
        if (isCancelLogin) {
            resetLoginDelayTimer();
            loginDelayTimer = new ThreadTimer(delayRunnable, 3000L, "logindelay", ThreadTimer.TimerType.TIMER_ONESHOT);
            LogUI.d("loginDelayTimer start");
            loginDelayTimer.start();
            return;
        }
        resetLoginDelayTimer();
        loginDelayTimer = new ThreadTimer(delayRunnable, 100L, "logindelay", ThreadTimer.TimerType.TIMER_ONESHOT);
        LogUI.d("loginDelayTimer start");
        loginDelayTimer.start();
    }

    /**
     * Returns true when a blocking message has been shown and the login must stop. Anonymous
     * logins skip every check.
     */
    private boolean doNotAnonyLoginLogic(boolean isAnonymous, String userName, String passWd) {
        if (isAnonymous) {
            return false;
        }
        String titleStr = getString(R.string.msg_tip);
        String error = null;
        if (StringUtil.isStringEmpty(userName) || StringUtil.isStringEmpty(passWd)) {
            error = getString(R.string.userorpasswrong);
            LogUI.w("login fail, username or pwd is wrong.");
        }
        if (null != error) {
            showAlertDialog(titleStr, error, getString(R.string.ok), null, null, null, null);
            return true;
        }

        if (serviceAddrLayout.getVisibility() == View.VISIBLE) {
            String serverUrl = compServiceIp.getText().toString();

            // An empty server field is rejected here. The effective server address is checked
            // again after normalization further down.
            if (null != serverUrl && 0 == serverUrl.length()) {
                showToastMsg(getString(R.string.serverblank));
                return true;
            }
            // Addresses of 128 characters or more, or containing a space, are rejected. The one
            // exception is the cloud conference label, which is accepted as it is.
            if (null != serverUrl && (128 <= serverUrl.length() || serverUrl.contains(" "))
                && !serverUrl.equals(getString(R.string.huawei_cloud_conference))) {
                showToastMsg(getString(R.string.server_format_error));
                return true;
            }
            ConfigApp.getInstance().setServerIp(serverUrl);
            // The "Russia" customization uses port 5060 over UDP. Every other build uses 5061 over
            // TLS.
            if ("Russia".equals(LayoutUtil.getCustomizeVersions())) {
                ConfigApp.getInstance().setServerPort("5060");
                ConfigApp.getInstance().setprotocolType("UDP");
            } else {
                ConfigApp.getInstance().setServerPort("5061");
                ConfigApp.getInstance().setprotocolType("TLS");
            }
            ConfigApp.getInstance().setBfcpState(true);
            ConfigApp.getInstance().setLocalPort("5060");
            ConfigApp.getInstance().setMediaPort("10002");
            LogUI.i("user change serverip:" + serverUrl);
        }
        String serverIp = getServerIp();
        // 服务器地址不能为空。
        if (StringUtil.isStringEmpty(serverIp)) {
            error = getString(R.string.serverblank);
        }
        if (null != error) {
            showAlertDialog(titleStr, error, getString(R.string.ok), null, null, null, null);
            return true;
        }

        return false;
    }

    /*
     * 说明：发送连接消息到后台。
     */

    private void connectToServer(boolean isAnonymousLogin) {
        LogUI.i("connectToServer enter. isAnonymousLogin: " + isAnonymousLogin);
        mServiceProxy = EspaceApp.getIns().getmService();
        String serverIp = getServerIp();
        if (ConfigApp.getInstance().isCusPasscodeMode()) {
            // In passcode mode the stored server address can carry more than one address. Only the
            // first entry that parserIPAddress returns is used as the host.
            serverIp = StringUtil.parserIPAddress(serverIp)[0];
        }
        int iServerPort = 0;
        // Integer.valueOf throws NumberFormatException when the configured port is null or not
        // numeric. Either failure falls back to 5060 so that the log line still has a port.
        try {
            iServerPort = Integer.valueOf(ConfigApp.getInstance().getServerPort());
        } catch (NumberFormatException e) {
            iServerPort = 5060;
            LogUI.e("NumberFormatException ");
        } catch (IllegalArgumentException e) {
            iServerPort = 5060;
            LogUI.e("IllegalArgumentException ");
        }
        if (mServiceProxy != null) {
            LogUI.i("Connect to Server|serverIp = " + serverIp + "|port = " + iServerPort + "|");
            AccountVoip accountVoip = ConfigAccount.getIns().getVoipAccount();
            accountVoip.setVoipFlag(true);
            accountVoip.setVoipAbility(true);
            accountVoip.setVoipAccount(eSpaceNumber);
            // 添加游客身份标识
            accountVoip.setAnonymousLogin(isAnonymousLogin);

            loginInfo.setAnonymousLogin(isAnonymousLogin);
            loginInfo.setAutoLogin(false);
            loginInfo.setServerIP(serverIp);
            loginInfo.setServerPort(ConfigApp.getInstance().getServerPort());
            StringUtil.getSipNumber(ConfigSDK.getIns().getESpaceName());
            loginInfo.setSipuri(ConfigApp.getInstance().getUserEditSipUri(), 0x0aee);
            loginInfo.setNetTypeStr(ConfigApp.getInstance().getNetTypeStr());
            if (ConfigApp.getInstance().isHttpProxyEnable()) {
                loginInfo.setHttpProxyIp(ConfigApp.getInstance().getHttpProxyIp());
                loginInfo.setHttpProxyPort(ConfigApp.getInstance().getHttpProxyPort());
                loginInfo.setHttpProxyAccount(ConfigApp.getInstance().getHttpProxyAccount());
                loginInfo.setHttpProxyPassword(ConfigApp.getInstance().getHttpProxyPassword());
            }
            loginInfo.setEnableHttp(ConfigApp.getInstance().isHttpProxyEnable());
            // Anonymous logins always use UDP, whatever transport is configured for named
            // accounts.
            loginInfo.setProtocolType(isAnonymousLogin ? "UDP" : ConfigApp.getInstance().getProtocolType());
            int callBandWidth = ConfigApp.getInstance().getCallBandWidth(EspaceApp.getIns());
            // BFCP is only enabled when the setting is on and the call bandwidth is above 64. At
            // exactly 64 it stays off.
            loginInfo.setBfcpEnable(ConfigApp.getInstance().isBFCPEnable() && 64 < callBandWidth);
            loginInfo.setBandwidthLimitEnable(ConfigApp.getInstance().isBandLimitEnable());
            loginInfo.setMKIEnable("Russia".equals(LayoutUtil.getCustomizeVersions()) ? false
                    : ConfigApp.getInstance().isMkiEnable());
            boolean sessionTimer = ConfigApp.getInstance().isSessionTimerEnable();
            loginInfo.setSupportSipSessionTimer(sessionTimer);
            loginInfo.setNoStreamEnable(ConfigApp.getInstance().isNostreamEnable());
            LogUI.i("ProtocolType is " + loginInfo.getProtocolType());
            loginInfo.setLoginName(eSpaceNumber);
            loginInfo.setLoginPwd(eSpaceWordPass);
            loginInfo.setEncryptMode(ConfigApp.getInstance().getSecureEncryptMode());

            loginInfo.setCallBandWidth(callBandWidth);
            loginInfo.setVideoMode(ConfigApp.getInstance().getVideoMode());
            loginInfo.setIsILBCPri(0);
            // iLBC is preferred only below 512 bandwidth. For example, 384 sets the flag to 1,
            // while 512 leaves it at 0.
            if (callBandWidth < 512) {
                loginInfo.setIsILBCPri(1);
            }

            loginInfo.setCT(callBandWidth);
            // These parseInt calls have no fallback, unlike the server port and alive time above.
            // A non-numeric local or media port throws here, before login is reached.
            loginInfo.setSipPort(Integer.parseInt(ConfigApp.getInstance().getLocalPort().trim()));
            loginInfo.setMediaPort(Integer.parseInt(ConfigApp.getInstance().getMediaPort().trim()));
            loginInfo.setServerPort(ConfigApp.getInstance().getServerPort());
            // 300 is kept as the alive time when the configured value does not parse.
            int sipAliveTime = 300;
            try {
                sipAliveTime = Integer.valueOf(ConfigApp.getInstance().getSipAliveTime());
            } catch (NumberFormatException ne) {
                LogUI.e("NumberFormatException, get sipAliveTime:" + ConfigApp.getInstance().getSipAliveTime());
            }
            LogUI.i("setSipAliveTime:" + sipAliveTime);
            loginInfo.setSipAliveTime(sipAliveTime);
            // 传入到SDk层
            String rootCer = ConfigApp.getInstance().getCertPath();
            String deviceCer = ConfigApp.getInstance().getDeviceCerPath();
            loginInfo.setCertPath(rootCer);
            loginInfo.setDeviceCerPath(deviceCer);
            LogUI.i("rootCer1:" + rootCer + "--deviceCer1:" + deviceCer);
            ConfigSDK.getIns().setRootCertPath(ZipUtil.getCanonicalPath(this.getFilesDir()));
            ConfigSDK.getIns().setSerDeviceCertPath(deviceCer);
            ConfigSDK.getIns().setSerCertKeyPath(ConfigApp.getInstance().getKeyCerPath());
            ConfigSDK.getIns().setLocalDeviceCertPath(deviceCer);
            ConfigSDK.getIns().setLocalCertKeyPath(ConfigApp.getInstance().getKeyCerPath());
            // 对获取华为内置终端证书，证书密钥进行解密处理
            String key = ConfigApp.getInstance().readDeviceKey(LoginActivity.this);
            // The stored device key is expected as two parts joined by "-". With fewer than two
            // parts, x and y stay empty and are passed to the decryptor as they are.
            String[] temp = key.split("-");
            String x = "";
            String y = "";
            if (temp.length >= 2) {
                x = temp[0];
                y = temp[1];
            }
            // 华为证书模式，需要解密
            String seckey = isHuaweiDeviceCertificate
                ? TEComFunc.getIns().aesDecrypt(x, y)
                : DbEncryption.unEncrypt(ConfigApp.getInstance().getCerKey());
            ConfigSDK.getIns().setCerKey(seckey);
            // Every loginInfo field and every ConfigSDK certificate setting must be filled before
            // this call, because login receives the object as built at this point.
            mServiceProxy.login(loginInfo);
        } else {
            LogUI.w("connect to Server error  mServiceProxy is null ");
        }
        LogUI.i("connectToServer leave.");
    }

    /**
     * [get server ip]
     *
     * @return server ip
     */
    private String getServerIp() {
        // 对服务器名中的特殊字符进行处理
        return Normalizer.normalize(ConfigApp.getInstance().getServerIp(), Normalizer.Form.NFKC);
    }

    /**
     * [registe broadcast]
     *
     * @return true
     */
    public boolean registeBroadcast() {
        // Each receiver is created and registered only once, so repeated login clicks do not
        // register duplicates.
        if (mReceiver == null) {
            mReceiver = new LoginReceiver();
            IntentFilter iFilter = new IntentFilter();
            iFilter.addAction("com.huawei.TEMobile.service.connecttoserver");
            iFilter.addAction("com.huawei.TEMobile.service.lockapp");
            iFilter.addAction("com.huawei.TEMobile.service.checkversion");
            iFilter.addAction("com.huawei.TEMobile.module.action.reconnect");
            iFilter.addAction("com.huawei.TEMobile.service.login");
            iFilter.addAction("com.huawei.TEMobile.SvnAuthenticationError");
            // 监听证书过期广播
            iFilter.addAction("com.huawei.TEMobile.certificate.notify");
            iFilter.addAction("com.huawei.TEMobile.HomeActivityShow");
            registerReceiver(mReceiver, iFilter);
        }
        loadRegisteBroadcast();
        // The reconnect receiver is unregistered once the login receivers are in place.
        unRegisterReconnectReveiver();
        return true;
    }

    public void loadRegisteBroadcast() {
        if (loadReceiver == null) {
            loadReceiver = new LoginReceiver();
            IntentFilter loadFilter = new IntentFilter();
            // 本地广播只监听主界面显示广播
            loadFilter.addAction("com.huawei.TEMobile.HomeActivityShow");
            // The local receiver uses the same receiver class as the global one. A
            // HomeActivityShow event can therefore reach the handler from both sources.
            lbm.registerReceiver(loadReceiver, loadFilter);
        }
    }

    private class LoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, final Intent intent) {
            if (null != intent) {
                // Any sticky copy of the intent is removed so that it is not delivered again on a
                // later registration.
                removeStickyBroadcast(intent);
                LogUI.i("[BROADCAST_ACTION]|action = " + intent.getAction() + "|");
                // Change-password results are handled directly on the receiving thread. Every
                // other action is queued to the handler as message 1.
                if ("com.huawei.TEMobile.mediax.changepass.result".equals(intent.getAction())) {
                    boolean isResultOk = intent.getBooleanExtra("change password result str", false);
                    int errorcode0 = intent.getIntExtra("change password result errorcode", -1);
                    doChangePassResultLogic(isResultOk, errorcode0);
                    return;
                } else {
                    sendHandlerMessage(1, intent);
                }
            }
        }
    }

    /**
     * 发送消息
     *
     * @param what    message id
     * @param intent  intent need to send
     */
    private void sendHandlerMessage(final int what, final Intent intent) {
        // Broadcasts that arrive before initHandler has run are dropped.
        if (handler != null) {
            Message msgs = handler.obtainMessage(what, intent);
            handler.sendMessage(msgs);
        } else {
            LogUI.i("hanler is null   return ");
        }
    }

    public void initHandler() {
        if (null != handler) {
            LogUI.d("the handler has init.");
            return;
        }

        handler = new Handler() {
            @Override
            public void handleMessage(final Message msg) {
                super.handleMessage(msg);
                boolean isDoAni = false;
                switch (msg.what) {
                    // 恢复登录界面
                    case 0:
                        restoreLoginView();
                        break;
                    // 处理广播事件
                    case 1:
                        // Broadcast events are handled only while the loading view is shown or the
                        // app is logged in. Otherwise they are ignored.
                        isDoAni = isLoading;
                        isDoAni = isDoAni ? isDoAni : EspaceVariable.getInstance().isLogin();
                        if (isDoAni) {
                            Intent intent = (Intent) msg.obj;
                            LoginActivity.this.handlerBroadcastEvent(intent);
                        }
                        break;
                    case 3:
                        inputAnimationUp();
                        break;
                    case 4:
                        inputAnimationDown();
                        break;
                    // 退出应用
                    case 5:
                        resetLoginDelayTimer();
                        dismissAlertDialog();
                        exit();
                    default:
                        break;
                }

            }
        };
    }

    private void inputAnimationUp() {
        // The up animation is built and given a listener but is not started here. aniStatus moves
        // from 0 to 1 at its start and to 2 at its end.
        TranslateAnimation upAnimation = new TranslateAnimation(0.0F, 0.0F, -dipTopx(this, 100.0F), -225.0F);
        setStatusLayout.setVisibility(View.GONE);
        upAnimation.setDuration(200);
        upAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(final Animation animation) {
                LogUI.i("UP   onAnimationStart() aniStatus: " + aniStatus);
                if (0 == aniStatus) {
                    aniStatus = 1;
                }
            }

            @Override
            public void onAnimationEnd(final Animation animation) {
                // 延时操作，所以需要此处的延时
                editLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        logo.setVisibility(View.GONE);
                        if (1 == aniStatus) {
                            aniStatus = 2;
                        } else if (4 == aniStatus) {
                            aniStatus = 2;
                            // 如果show动画被打断了，则立即重新执行show动画
                            inputAnimationDown();
                        }
                    }
                }, 0);
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {

            }
        });

        logo.setVisibility(View.GONE);
        ll_top.setVisibility(View.GONE);
    }

    private void inputAnimationDown() {
        logo.setVisibility(View.GONE);
        ll_top.setVisibility(View.VISIBLE);
        copyRight.setVisibility(View.VISIBLE);
        setStatusLayout.setVisibility(View.GONE);
        // The layout slides from 100 px above its final position back to 0 over 200 ms. It moves
        // aniStatus from 2 to 3 at the start and from 3 to 0 at the end.
        TranslateAnimation downAnimation = new TranslateAnimation(0.0F, 0.0F, -100.0F, 0.0F);
        downAnimation.setDuration(200);
        downAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(final Animation arg0) {
                LogUI.i("DOWN onAnimationStart() aniStatus: " + aniStatus);
                if (2 == aniStatus) {
                    aniStatus = 3;
                }
            }

            @Override
            public void onAnimationRepeat(final Animation arg0) {

            }

            @Override
            public void onAnimationEnd(final Animation arg0) {
                LogUI.d("Hide keybord in slide down.");
                hideSoftInputBoard();
                dismissSelectStatusView();
                dismissLoginSettingPopWindow();
                dismissSettingLayout();

                // 延时操作
                editLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (3 == aniStatus) {
                            aniStatus = 0;
                        }
                    }
                }, 0);
            }
        });

        editLayout.startAnimation(downAnimation);
    }

    public void doLoginAnimation() {
        // Without both layouts there is nothing to swap, so isLoading stays false.
        if (loginLayout == null || loadingLayout == null) {
            return;
        }
        isLoading = true;
        loginLayout.setVisibility(View.GONE);
        llNotice.setVisibility(View.GONE);
        serviceAddrLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        settingImg.setVisibility(View.INVISIBLE);
        loadingLogin.setVisibility(View.VISIBLE);
    }

    private int dipTopx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel. For example, 100 dp at a density of 2.75 gives
        // 275.5, which becomes 275.
        return NumberCastUtil.getInt(dpValue * scale + 0.5F);
    }
}
