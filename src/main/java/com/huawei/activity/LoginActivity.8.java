package com.huawei.activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.Html;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.huawei.app.application.BaseActivity;
import com.huawei.app.application.EspaceApp;
import com.huawei.app.mediator.ClearableEditTextMediator;
import com.huawei.app.packagegroup.Builder;
import com.huawei.app.widget.InputMethodWatcherLayout;
import com.huawei.common.ConfigApp;
import com.huawei.common.ConfigSDK;
import com.huawei.common.LogUI;
import com.huawei.manager.DataManager;
import com.huawei.util.EasyPermissions;
import com.huawei.util.LayoutUtil;
import com.huawei.util.TeMobileUIUtils;
import com.huawei.utils.KmcManagerUtil;
import com.huawei.utils.StringUtil;
import com.icbc.esx.R;
import java.text.Normalizer;

public class LoginActivity extends BaseActivity implements
        View.OnClickListener, InputMethodWatcherLayout.InputMethodChangedListener,
        EasyPermissions.PermissionCallback {
    private TextView mediaPortTextView;

    private TextView localSipPortTextView;

    private TextView sipAliveTimeTextView;

    private Context mContext;

    private Handler handler;

    private String compIp;

    private View pullDownBtn = null;

    private EditText compServiceIp;

    private EditText ipService = null;

    private EditText ipPort = null;

    private EditText sipUri = null;

    private EditText httpProxyIpService = null;

    private EditText httpProxyIpServicePort = null;

    private EditText httpProxyAccount = null;

    private EditText httpProxyPass = null;

    private ViewGroup settingView = null;

    private String proType = "UDP"; // The default protocol

    private View advanceLayout;

    private View advanceSettingView;

    private ImageView advanceSettingImageView;

    private CheckBox httpSwitchBtn;

    private View httpProxyLayout = null;

    private TextView httpText;

    private ImageView serviceIpTip;

    private ImageView servicePortTip;

    private ImageView sipUriTip;

    private ImageView httpProxyIpTip;

    private ImageView httpProxyPortTip;

    private ImageView httpProxyAccountTip;

    private ImageView httpProxyPassTip;

    private ImageView locaiSipPortTip;

    private ImageView mediaPortTip;

    private ImageView sipAliveTimeTip;

    /**
     * Runs clearAccount off the UI thread with a progress dialog shown from before the work starts
     * until it ends.
     */
    private final class ClearAccountTask extends AsyncTask<Object, Object, Object> {
        @Override
        protected Object doInBackground(Object... arg0) {
            clearAccount();
            return null;
        }

        @Override
        protected void onPreExecute() {
            showProgressDialog("");
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Object result) {
            dismissProgressDialog();
            com.huawei.common.LogUI.i("Clear account information Success");
        }
    }

    /**
     * TLS, UDP 切换界面
     */

    private RelativeLayout settingTLS;

    private ImageView settingTLSView;

    private RelativeLayout settingUDP;

    private ImageView settingUDPView;

    private LinearLayout settingMode;

    private String mediaPort;

    private String localSipPort;

    private String sipAliveTime;

    private String httpProxyServerIp;

    private String httpProxyServerPort;

    private String httpProxyServerAccount;

    private String httpProxyServerPassword;

    private TextView certificateName;

    private TextView deviceCerName;

    private RelativeLayout serviceAddrLayout;

    /**
     * user check login setting menu
     */
    private void loginNetSetting() {
        // The inflated view is reused across calls, so every listener, text and visibility set
        // below is applied again each time the dialog is opened.
        if (null == settingView) {
            settingView = (ViewGroup) getLayoutInflater().inflate(R.layout.service_setting, null);
        }
        ConfigApp.getInstance().setLoginSetting(true);

        settingView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInputBoard();
            }
        });
        ipService = (EditText) settingView.findViewById(R.id.edit_nc_server_ip);
        if (!StringUtil.isStringEmpty(compIp)) {
            // The text is set through the handler rather than directly, and compIp is emptied
            // after use, so a later rebuild of the dialog does not refill the field from the same
            // value.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // In the clouds mode the field shows the resource string for the cloud
                    // conference instead of the stored address, and doNetOkClick accepts that
                    // exact string without the length and space checks.
                    ipService.setText(ConfigApp.getInstance().isCloudsNet()
                            ? getResources().getString(R.string.huawei_cloud_conference)
                            : compIp);
                    compIp = "";
                }
            });
        }
        ipPort = (EditText) settingView.findViewById(R.id.edit_nc_server_port);

        httpText = (TextView) settingView.findViewById(R.id.http_text);
        httpText.setOnClickListener(this);

        httpSwitchBtn = (CheckBox) settingView.findViewById(R.id.http_switchBtn);
        httpSwitchBtn.setChecked(ConfigApp.getInstance().isHttpProxyEnable());
        httpProxyLayout = settingView.findViewById(R.id.config_http_proxy_server_info);
        httpProxyLayout.setVisibility(ConfigApp.getInstance().isHttpProxyEnable() ? View.VISIBLE : View.GONE);

        httpProxyIpService = (EditText) settingView.findViewById(R.id.edit_http_proxy_server_ip);
        httpProxyIpServicePort = (EditText) settingView.findViewById(R.id.edit_http_proxy_server_port);

        httpProxyAccount = (EditText) settingView.findViewById(R.id.edit_http_proxy_account);
        httpProxyPass = (EditText) settingView.findViewById(R.id.edit_http_proxy_pass);
        httpProxyPass.setTypeface(Typeface.DEFAULT_BOLD);
        PasswordTransformationMethod digits = new PasswordTransformationMethod();
        httpProxyPass.setTransformationMethod(digits);

        sipUri = (EditText) settingView.findViewById(R.id.edit_sip_uri);
        // proType is reloaded from the config on every open, so a protocol picked but not saved in
        // an earlier session is dropped.
        proType = ConfigApp.getInstance().getProtocolType();
        String curProtocolType = proType;
        com.huawei.common.LogUI.i("proType2:" + proType);

        advanceSettingView = settingView.findViewById(R.id.service_setting_advance_check);
        advanceSettingImageView = (ImageView) settingView.findViewById(R.id.service_setting_advance_check_img);
        advanceSettingImageView
                .setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_service_setting_unchecked));
        advanceLayout = settingView.findViewById(R.id.service_setting_advance);
        advanceLayout.setVisibility(View.GONE);
        advanceSettingView.setOnClickListener(this);

        settingUDP = (RelativeLayout) settingView.findViewById(R.id.setting_udp);
        settingUDP.setOnClickListener(this);
        settingUDPView = (ImageView) settingView.findViewById(R.id.imgview_setting_udp);
        // The UDP icon starts unselected and the TLS icon selected, then selectBackgroundImg below
        // sets the choice from the stored protocol type.
        settingUDPView.setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_status_unselected));
        settingTLS = (RelativeLayout) settingView.findViewById(R.id.setting_tls);
        settingTLS.setOnClickListener(this);
        settingTLSView = (ImageView) settingView.findViewById(R.id.imgview_setting_tls);
        settingTLSView.setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_status_selected));
        settingMode = (LinearLayout) settingView.findViewById(R.id.setting_mode);

        certificateName = (TextView) settingView.findViewById(R.id.certificate_name);
        deviceCerName = (TextView) settingView.findViewById(R.id.device_certificate_name);
        certificateName.setTextColor(Color.BLUE);
        deviceCerName.setTextColor(Color.BLUE);
        certificateName
                .setText(Html.fromHtml("<u>" + ConfigApp.getInstance().getCertificate(LoginActivity.this) + "</u>"));
        certificateName.setOnClickListener(this);
        deviceCerName.setText(
                Html.fromHtml("<u>" + ConfigApp.getInstance().getDeviceCertificate(LoginActivity.this) + "</u>"));
        deviceCerName.setOnClickListener(this);
        // 动态显示UDP or TLS.
        if ("TLS".equals(curProtocolType)) {
            selectBackgroundImg(settingTLS.getId());
        } else {
            selectBackgroundImg(settingUDP.getId());
        }

        localSipPortTextView = (TextView) settingView.findViewById(R.id.edit_local_sip_port);
        mediaPortTextView = (TextView) settingView.findViewById(R.id.edit_media_port);
        sipAliveTimeTextView = (TextView) settingView.findViewById(R.id.edit_sip_alive_time);
        if (StringUtil.isNotEmpty(ConfigApp.getInstance().getLocalPort())) {
            localSipPortTextView.setText(ConfigApp.getInstance().getLocalPort());
        }
        if (StringUtil.isNotEmpty(ConfigApp.getInstance().getMediaPort())) {
            mediaPortTextView.setText(ConfigApp.getInstance().getMediaPort());
        }
        sipAliveTimeTextView.setText(ConfigApp.getInstance().getSipAliveTime());

        new ClearableEditTextMediator(settingView.findViewById(R.id.serverIpLayout), R.id.edit_nc_server_ip);
        new ClearableEditTextMediator(settingView.findViewById(R.id.serverPortLayout), R.id.edit_nc_server_port);
        new ClearableEditTextMediator(settingView.findViewById(R.id.sipuriLayout), R.id.edit_sip_uri);
        new ClearableEditTextMediator(settingView.findViewById(R.id.httpProxyServerIpLayout),
                R.id.edit_http_proxy_server_ip);
        new ClearableEditTextMediator(settingView.findViewById(R.id.httpProxyServerPortLayout),
                R.id.edit_http_proxy_server_port);
        new ClearableEditTextMediator(settingView.findViewById(R.id.httpProxyAccountLayout),
                R.id.edit_http_proxy_account);
        new ClearableEditTextMediator(settingView.findViewById(R.id.httpProxyPassLayout), R.id.edit_http_proxy_pass);

        new ClearableEditTextMediator(settingView.findViewById(R.id.media_port_layout), R.id.edit_media_port);
        new ClearableEditTextMediator(settingView.findViewById(R.id.local_sip_port_layout), R.id.edit_local_sip_port);
        new ClearableEditTextMediator(settingView.findViewById(R.id.sip_alive_time_layout), R.id.edit_sip_alive_time);

        serviceIpTip = (ImageView) settingView.findViewById(R.id.service_ip_tipBtn);
        servicePortTip = (ImageView) settingView.findViewById(R.id.service_port_tipBtn);
        sipUriTip = (ImageView) settingView.findViewById(R.id.sipuri_tipBtn);
        locaiSipPortTip = (ImageView) settingView.findViewById(R.id.local_sip_port_tipBtn);
        mediaPortTip = (ImageView) settingView.findViewById(R.id.media_port_tipBtn);
        sipAliveTimeTip = (ImageView) settingView.findViewById(R.id.sip_alive_time_tipBtn);
        httpProxyIpTip = (ImageView) settingView.findViewById(R.id.http_service_ip_tipBtn);
        httpProxyPortTip = (ImageView) settingView.findViewById(R.id.http_service_port_tipBtn);
        httpProxyAccountTip = (ImageView) settingView.findViewById(R.id.http_proxy_account_tipBtn);
        httpProxyPassTip = (ImageView) settingView.findViewById(R.id.http_proxy_pass_tipBtn);

        // When the company address field already holds the cloud conference string, the dialog is
        // forced into the clouds layout whatever the stored setting says.
        if (null != compServiceIp
                && getResources().getString(R.string.huawei_cloud_conference).equals(compServiceIp.getText().toString())) {
            changeToClouds(true);
        } else {
            changeToClouds(ConfigApp.getInstance().isCloudsNet());
        }

        pullDownBtn = settingView.findViewById(R.id.pullDownBtn);
        pullDownBtn.setVisibility(View.GONE);

        Drawable drawableTip = getResources().getDrawable(R.drawable.tp_phone_setting_tip);
        serviceIpTip.setImageDrawable(drawableTip);
        servicePortTip.setImageDrawable(drawableTip);
        sipUriTip.setImageDrawable(drawableTip);
        httpProxyIpTip.setImageDrawable(drawableTip);
        httpProxyPortTip.setImageDrawable(drawableTip);
        httpProxyAccountTip.setImageDrawable(drawableTip);
        httpProxyPassTip.setImageDrawable(drawableTip);
        locaiSipPortTip.setImageDrawable(drawableTip);
        mediaPortTip.setImageDrawable(drawableTip);
        sipAliveTimeTip.setImageDrawable(drawableTip);

        doMenuSettingClicked(ipService, ipPort, sipUri);

        DialogInterface.OnClickListener okOnClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                doNetOkClick();
            }
        };
        DialogInterface.OnClickListener cancelOnClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialogDismiss(getComplexDialog());
                checkHttpProxyIsAvailable();
                clearSettingView();
            }
        };
        DialogInterface.OnDismissListener onDismissListener = new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        };

        DialogInterface.OnShowListener onShowListener = new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                // The certificate labels are set again when the dialog is shown, so a certificate
                // chosen while the dialog was hidden appears. The built-in certificates show a
                // fixed label instead of a name.
                if (ConfigApp.getInstance().isHuaweiCer()) {
                    certificateName.setText(Html.fromHtml("<u>" + getString(R.string.huawei_cer) + "</u>"));
                } else {
                    certificateName.setText(
                            Html.fromHtml("<u>" + ConfigApp.getInstance().getCertificate(mContext) + "</u>"));
                }
                if (ConfigApp.getInstance().isHuaweiDeviceCer()) {
                    deviceCerName.setText(
                            Html.fromHtml("<u>" + getString(R.string.huawei_device_cer) + "</u>"));
                } else {
                    deviceCerName.setText(Html
                            .fromHtml("<u>" + ConfigApp.getInstance().getDeviceCertificate(mContext) + "</u>"));
                }
            }
        };

        // Any earlier complex dialog is dismissed and dropped before a new one is built, so only
        // one settings dialog is held at a time even though settingView is shared.
        if (null != getComplexDialog()) {
            if (getComplexDialog().isShowing()) {
                getComplexDialog().dismiss();
            }
            setComplexDialog(null);
        }
        Builder builder = new Builder(this);
        builder.setView(settingView);
        builder.setPositiveButton(getString(R.string.save), okOnClickListener);
        builder.setNegativeButton(getString(R.string.cancel), cancelOnClickListener);

        setComplexDialog(builder.create());
        getComplexDialog().setOnShowListener(onShowListener);
        getComplexDialog().setOnDismissListener(onDismissListener);
        getComplexDialog().setCanceledOnTouchOutside(false);
        getComplexDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getComplexDialog().show();
        // The login-setting flag is set at the start of the dialog build and cleared only once
        // show() has been called, so it brackets just the inflation and setup.
        ConfigApp.getInstance().setLoginSetting(false);
        // The UDP/TLS mode selector is hidden for the "Russia" customization.
        if ("Russia".equals(LayoutUtil.getCustomizeVersions())) {
            settingMode.setVisibility(View.GONE);
        }
        pullDownBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * On cancel, when the proxy is enabled in the config but the proxy address or port field is
     * empty, the proxy state is switched off, so the config does not stay enabled with no address.
     */
    private void checkHttpProxyIsAvailable() {
        if (ConfigApp.getInstance().isHttpProxyEnable()) {
            // The fields are trimmed and normalized to NFKC the same way as on save, so the
            // emptiness test matches what saving would see.
            httpProxyServerIp = Normalizer.normalize(httpProxyIpService.getText().toString().trim(),
                    Normalizer.Form.NFKC);
            httpProxyServerPort = Normalizer.normalize(httpProxyIpServicePort.getText().toString().trim(),
                    Normalizer.Form.NFKC);
            httpProxyServerAccount = Normalizer.normalize(httpProxyAccount.getText().toString().trim(),
                    Normalizer.Form.NFKC);
            httpProxyServerPassword = Normalizer.normalize(httpProxyPass.getText().toString().trim(),
                    Normalizer.Form.NFKC);
            if (httpProxyServerIp.isEmpty() || httpProxyServerPort.isEmpty()) {
                ConfigApp.getInstance().setHttpProxyState(false);
            }
        }
    }

    private void doNetOkClick() {
        // dialogRemain is called before any check so that each early return below leaves the
        // dialog open for the user to correct the field.
        dialogRemain(getComplexDialog());
        // Clicks within 2000 ms of each other are ignored, so a double tap on save does not run
        // the checks and doNetSetting twice.
        if (isHomeClicked(2000)) {
            LogUI.i("Multi clicked return");
            return;
        }

        // The server address is normalized to NFKC but not trimmed, so leading or trailing spaces
        // reach the space check and are rejected. The other fields are trimmed.
        String ipService_t = Normalizer.normalize(ipService.getText().toString(), Normalizer.Form.NFKC);

        if (ipService_t.length() == 0) {
            refreshVisibility(R.id.service_ip_tipBtn);
            showToastMsg(getString(R.string.serverblank));
            return;
        } else if ((ipService_t.length() >= 128 || ipService_t.contains(" ")) && !ipService_t.equals(getString(R.string.huawei_cloud_conference))) {
            refreshVisibility(R.id.service_ip_tipBtn);
            showToastMsg(getString(R.string.server_format_error));
        } else {
            String ipPort_t = Normalizer.normalize(ipPort.getText().toString().trim(), Normalizer.Form.NFKC);
            String sipUri_t = Normalizer.normalize(sipUri.getText().toString().trim(), Normalizer.Form.NFKC);
            localSipPort = localSipPortTextView.getText().toString();
            localSipPort = Normalizer.normalize(localSipPort, Normalizer.Form.NFKC);
            mediaPort = mediaPortTextView.getText().toString();
            mediaPort = Normalizer.normalize(mediaPort, Normalizer.Form.NFKC);
            sipAliveTime = sipAliveTimeTextView.getText().toString();
            sipAliveTime = Normalizer.normalize(sipAliveTime, Normalizer.Form.NFKC);
            httpProxyServerIp = Normalizer.normalize(httpProxyIpService.getText().toString().trim(),
                    Normalizer.Form.NFKC);
            httpProxyServerPort = Normalizer.normalize(httpProxyIpServicePort.getText().toString().trim(),
                    Normalizer.Form.NFKC);
            httpProxyServerAccount = Normalizer.normalize(httpProxyAccount.getText().toString().trim(),
                    Normalizer.Form.NFKC);
            httpProxyServerPassword = Normalizer.normalize(httpProxyPass.getText().toString().trim(),
                    Normalizer.Form.NFKC);

            // The proxy fields are checked only while the switch is checked. The proxy account and
            // password may be empty.
            if (httpSwitchBtn.isChecked()) {
                if (httpProxyServerIp.isEmpty()) {
                    refreshVisibility(R.id.http_service_ip_tipBtn);
                    showToastMsg(getString(R.string.httpserverblank));
                    return;
                }
                if (httpProxyServerIp.length() >= 128 || httpProxyServerIp.contains(" ")) {
                    refreshVisibility(R.id.http_service_ip_tipBtn);
                    showToastMsg(getString(R.string.http_server_format_error));
                    return;
                }
                if (httpProxyServerPort.isEmpty()) {
                    refreshVisibility(R.id.http_service_port_tipBtn);
                    showToastMsg(getString(R.string.httpserverportblank));
                    return;
                }
            }

            if (ipPort_t.isEmpty()) {
                refreshVisibility(R.id.service_port_tipBtn);
                showToastMsg(getString(R.string.portblank));
                return;
            }
            if (StringUtil.isNotEmpty(sipUri_t)) {
                int sipUriLength = sipUri_t.length();
                // A non-empty SIP URI must have exactly one "@" that is neither the first nor the
                // last character. For example "a@b" passes, while "@b", "a@" and "a@b@c" are
                // rejected. An empty URI skips the check.
                if (!sipUri_t.contains("@") || '@' == sipUri_t.charAt(0)
                        || '@' == sipUri_t.charAt(sipUriLength - 1) || 2 != sipUri_t.split("@").length) {
                    refreshVisibility(R.id.sipuri_tipBtn);
                    showToastMsg(getString(R.string.sipurierror));
                    return;
                }
            }

            if (localSipPort.isEmpty()) {
                refreshVisibility(R.id.local_sip_port_tipBtn);
                showToastMsg(getString(R.string.localsipporterror));
                return;
            }

            // isMatch is given the whole text view together with an upper and a lower number. The
            // same pattern is used for the media port (65528, 10002) and the SIP alive time (300,
            // 30). The empty check above runs first so an empty field gets its own message.
            if (!TeMobileUIUtils.isMatch(localSipPortTextView, 5080, 5060)) {
                refreshVisibility(R.id.local_sip_port_tipBtn);
                showToastMsg(getString(R.string.localsipporterror));
                return;
            }

            if (mediaPort.isEmpty()) {
                refreshVisibility(R.id.media_port_tipBtn);
                showToastMsg(getString(R.string.mediaporterror));
                return;
            }

            if (!TeMobileUIUtils.isMatch(mediaPortTextView, 65528, 10002)) {
                refreshVisibility(R.id.media_port_tipBtn);
                showToastMsg(getString(R.string.mediaporterror));
                return;
            }

            if (sipAliveTime.isEmpty()) {
                refreshVisibility(R.id.sip_alive_time_tipBtn);
                showToastMsg(getString(R.string.sipalivetimeerror));
                return;
            }

            if (!TeMobileUIUtils.isMatch(sipAliveTimeTextView, 300, 30)) {
                refreshVisibility(R.id.sip_alive_time_tipBtn);
                showToastMsg(getString(R.string.sipalivetimeerror));
                return;
            }

            doNetSetting(ipService_t, ipPort_t, sipUri_t, proType, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    loginNetSetting();
                }
            });
            // The dialog is dismissed and the fields cleared only after every check has passed and
            // doNetSetting has been called. The listener passed to doNetSetting reopens this
            // dialog through loginNetSetting.
            dialogDismiss(getComplexDialog());
            serviceAddrLayout.setVisibility(View.GONE);
            clearSettingView();
        }
    }


    /**
     * After confirmation the screen is cleared on the UI thread first, and the slower removal of
     * accounts and files then runs in ClearAccountTask.
     */
    private void cleanDataClicked() {
        String msg = getString(R.string.sureclear);
        showAlertDialog(getString(R.string.confirm), msg, getString(R.string.ok), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                clearScreen();
                new ClearAccountTask().execute(null, null, null);
            }
        }, getString(R.string.cancel), null, null);
    }

    /**
     * Runs on a background thread from ClearAccountTask. It wipes both preference files, every app
     * database with its per-account files and config, the global config, and then the Kmc keys.
     */
    private void clearAccount() {
        com.huawei.common.LogUI.i("user clear Account Files");

        // The IM service is stopped only when a service proxy is held, and the reference is
        // dropped after that.
        if (mServiceProxy != null) {
            EspaceApp.getIns().stopImServiceIfInactive();
            mServiceProxy = null;
        }
        // commit() is used rather than apply() so each clear finishes before the databases are
        // removed on this same background thread.
        SharedPreferences userInfo = getSharedPreferences("userinfo_config", MODE_PRIVATE);
        userInfo.edit().clear().commit();
        SharedPreferences userSet = getSharedPreferences("TEMobile_SDK_config", MODE_PRIVATE);
        userSet.edit().clear().commit();
        String[] databaseList = getApplication().databaseList();
        if (databaseList != null) {
            // The database names are used as account keys. The first-login time, account
            // directories and per-user ConfigApp are cleared under each name after its database is
            // deleted.
            for (String dbString : databaseList) {
                getApplication().deleteDatabase(dbString);
                // 清空首次登录时间
                ConfigApp.getInstance().setFirstHomeInit(dbString);
                // 清空账号相关目录
                deleteAccountFiles(dbString);
                // 清空单个用户ConfigApp
                ConfigApp.getInstance().clear(dbString);
            }
        }
        // 清空全局ConfigApp
        DataManager.getIns().clearConfig();
        // The encryption version is reset to 2 as part of clearing the data.
        ConfigSDK.getIns().setEncriptionVersion(2);// 清数据，重置为2
        // 清数据把Kmc数据也清了
        com.huawei.common.LogUI.i("clear Kmc keys");
        // The Kmc data is cleared and then a new key is created at once, so the app is not left
        // without a key after the wipe.
        KmcManagerUtil.getIns().clearData();
        com.huawei.common.LogUI.i("create Kmc keys");
        KmcManagerUtil.getIns().createK();
    }

}
