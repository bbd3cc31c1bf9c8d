package com.huawei.activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.huawei.app.application.BaseActivity;
import com.huawei.app.application.EspaceApp;
import com.huawei.app.widget.InputMethodWatcherLayout;
import com.huawei.common.ConfigApp;
import com.huawei.common.EspaceVariable;
import com.huawei.common.LogUI;
import com.huawei.dao.DbEncryption;
import com.huawei.util.EasyPermissions;
import com.huawei.util.FileUtil;
import com.hw.baselibrary.net.Urls;
import com.icbc.esx.R;
import java.text.Normalizer;

public class LoginActivity extends BaseActivity implements View.OnClickListener,
        InputMethodWatcherLayout.InputMethodChangedListener, EasyPermissions.PermissionCallback {
    private EditText compServiceIp;
  
    private EditText ipService = null;
    private EditText ipPort = null;
    private EditText httpProxyIpService = null;
    private EditText httpProxyIpServicePort = null;
    private EditText httpProxyAccount = null;
    private EditText httpProxyPass = null;
    private ImageView serviceIpTip;
    private ImageView servicePortTip;
  
    private ImageView sipAliveTimeTip;
    private ImageView locaiSipPortTip;
    private ImageView mediaPortTip;
    private ImageView sipUriTip;
    private ImageView httpProxyIpTip;  
    private ImageView httpProxyPortTip;
    private ImageView httpProxyAccountTip;
    private ImageView httpProxyPassTip;

    private TextView localSipPortTextView;
    private TextView mediaPortTextView;
    private TextView sipAliveTimeTextView;

    private int whichClicked = 1;
    private boolean isHuaweiCertificate = true;
    private boolean isHuaweiDeviceCertificate = true;
    private String fileName;
    private String deviceFileName;
    private String downUrl;
   
    private long currentTime = 0L;
    private String proType = "UDP";
    private boolean isLoading = false;

    private LinearLayout loadingLayout;
    private LinearLayout loginLayout;
   
    private View otherCertificatesLayout;
    private ImageView huaweiCertificateCheckView;
    private ImageView otherCertificatesCheckView;
    private TextView otherCertificates;
   
    private PopupWindow selectStatusView;
    private PopupWindow loginIpPopWindow;
   
    private boolean mForceUpgradeApk = false;
   

    private class ConfirmUdpClickListener implements DialogInterface.OnClickListener
    {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            LogUI.i("user chose udp type");
            selectBackgroundImg(settingUDP.getId());
            // As with TLS, a stored "0" falls back to the standard SIP port 5060. proType changes
            // only after the user confirms.
            ipPort.setText("0".equals(ConfigApp.getInstance().getUDPPort()) ? "5060"
                    : ConfigApp.getInstance().getUDPPort());
            proType = "UDP";
        }
    }
    
    private class RestartConfirmListener implements DialogInterface.OnClickListener
    {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Flips the pad layout setting and updates the checkbox, then restarts the app so the
            // new layout takes effect. The setting is saved before restartApp is called.
            if (ConfigApp.getInstance().isUsePadLayout())
            {
                LogUI.i("user chose  horizon layout");
                ConfigApp.getInstance().setUsePadLayout(false);
                checkLayoutView.setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_login_unchecked));
            }
            else
            {
                LogUI.i("user chose  vertical layout");
                checkLayoutView.setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_login_checked));
                ConfigApp.getInstance().setUsePadLayout(true);
            }
            EspaceApp.getIns().restartApp(0);
        }
    }

    private void onClickPartThree(View v)
    {
        switch (v.getId())
        {
            case R.id.huawei_certificates_check:
                huaweiCertificateCheckView.setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_status_selected));
                otherCertificatesCheckView.setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_status_unselected));

                // whichClicked decides whether the choice applies to the CA certificate (1) or the
                // device certificate (2). It is set before the dialog opens in the
                // certificate_name and device_certificate_name cases.
                if (1 == whichClicked) {
                    isHuaweiCertificate = true;
                } else {
                    isHuaweiDeviceCertificate = true;
                }
                break;
            case R.id.other_certificates_check:
                huaweiCertificateCheckView.setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_status_unselected));
                otherCertificatesCheckView.setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_status_selected));
                if (1 == whichClicked) {
                    isHuaweiCertificate = false;
                } else {
                    isHuaweiDeviceCertificate = false;
                }
                break;
            case R.id.certificate_import_view:

                // Opening the file browser is debounced to 1.5 s so a double tap does not start it
                // twice.
                if(isHomeClicked(1500L))
                {
                    return;
                }

                // The import needs read access to storage. If it was permanently denied, only the
                // settings dialog can restore it. Otherwise it is requested again. Both paths use
                // code 7 so the import can continue afterwards.
                if(!EasyPermissions.hasPermissions(this, "android.permission.READ_EXTERNAL_STORAGE"))
                {
                    LogUI.i("import certificate,no storage permission");

                    if(EasyPermissions.somePermissionPermanentlyDenied(LoginActivity.this, "android.permission.READ_EXTERNAL_STORAGE"))
                    {
                        EasyPermissions.showSettingsPermissionsDialog(LoginActivity.this, getResources().getString(R.string.permission_import_certificate_setting), null, null, null, 7);
                    }
                    else
                    {
                        EasyPermissions.requestPermissions(LoginActivity.this, getResources().getString(R.string.permission_import_certificate_ration), 7, "android.permission.READ_EXTERNAL_STORAGE");
                    }
                    break;
                }

                doClickImportCertLogic();
                break;

            case R.id.certificate_name:
                // Must be set before showChooseCADialog, because the check and import handlers
                // read it to know which certificate they change.
                whichClicked = 1;
                dialogDismiss(getComplexDialog());
                getComplexDialog().dismiss();

                showChooseCADialog();
                break;

            case R.id.device_certificate_name:
                whichClicked = 2;
                dialogDismiss(getComplexDialog());
                getComplexDialog().dismiss();

                showChooseCADialog();
                break;

            case R.id.layout_style_layout:
                boolean bUsePadLayout = ConfigApp.getInstance().isUsePadLayout();
                String strTip = getString(bUsePadLayout ? R.string.confirm_not_pad_layout
                        : R.string.confirm_pad_layout);

                showAlertDialogTwo(getString(R.string.confirm), strTip, getString(R.string.ok),
                        new RestartConfirmListener(), getString(R.string.cancel), null, null);
                break;

            case R.id.setting_tls:
            case R.id.imgview_setting_tls:
                LogUI.i("user chose tls type");
                selectBackgroundImg(v.getId());
                // A stored port of "0" means none is set, so the standard TLS port 5061 is shown
                // instead.
                ipPort.setText("0".equals(ConfigApp.getInstance().getTLSPort()) ? "5061"
                        : ConfigApp.getInstance().getTLSPort());
                proType = "TLS";
                break;

            case R.id.imgview_setting_udp:
            case R.id.setting_udp:
                LogUI.i("user chose UDP type");
                // Switching to UDP needs confirmation through ConfirmUdpClickListener. When UDP is
                // already active, no dialog is shown.
                if("UDP".equals(proType))
                {
                    LogUI.w("Already UDP type do nothing!");
                    break;
                }
                showAlertDialogTwo(getString(R.string.msg_tip), getString(R.string.tls_to_udp_tip), getString(R.string.ok),
                new ConfirmUdpClickListener(), getString(R.string.cancel), null, null);
                break;

            case R.id.self_define:
            case R.id.self_define_one:
            case R.id.self_define_two:
            case R.id.self_define_three:
            case R.id.self_define_four:
            case R.id.self_define_five:
            case R.id.self_define_six:
                 // Plain self_define switches away from the public cloud. The numbered entries
                 // pass their TextView so its text can be used.
                 if (R.id.self_define == v.getId())
                 {
                     changeToClouds(false);
                 }
                 else
                 {
                     changeToClouds((TextView)v);
                 }
                 break;

            case R.id.login_public_clouds:
                compServiceIp.setText(getResources().getString(R.string.huawei_cloud_conference));
                
                // The popup may not have been created yet, so it is dismissed only when it exists.
                if(null != loginIpPopWindow)
                {
                    loginIpPopWindow.dismiss();
                }
                break;

            case R.id.public_clouds:
                changeToClouds(true);
                break;
                
            case R.id.login_define_one:
            case R.id.login_define_two:
            case R.id.login_define_three:
            case R.id.login_define_four:
            case R.id.login_define_five:
            case R.id.login_define_six:
                TextView tv = (TextView) v;
                changeLoginIp(tv);
                    
                // The same address goes to both the HTTP base URL and ConfigApp so the two stay in
                // step.
                Urls.INSTANCE.setBASE_URL(tv.getText().toString());
                ConfigApp.getInstance().setHttpIp(tv.getText().toString());
                break;
                
            case R.id.edit_user_name:
            case R.id.edit_service_ip:
            case R.id.edit_pwd:
                inputAnimationUp();
                break;

            case R.id.login_bottom_exit_view:
                exit();
                break;

            default:
                break;
        }
    }
    // 点击选择ca证书
    private void doClickImportCertLogic() {
        //选择证书
        Intent intent = new Intent(this, FileBrowserActivity.class);
        intent.putExtra("type", 4);
        intent.putExtra("which", whichClicked);
        // The request code tells onActivityResult which file was chosen. Code 1 is the CA
        // certificate (whichClicked 1). Code 2 is the device certificate and key (any other
        // value). Both results are only handled when the browser returns resultCode 2.
        int reqCode = whichClicked == 1 ? 1 : 2;
        startActivityForResult(intent, reqCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 ends a login attempt. It clears the login flag and swaps the loading view back
        // for the login form. The password is cleared only on RESULT_OK, so a failed logout keeps
        // what was typed.
        if (requestCode == 100) {
            EspaceVariable.getInstance().setLogin(false);
            loadingLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
            isLoading = false;
            //如果注销不成功就不清空密码
            if (resultCode == RESULT_OK) {
                EditText et = (EditText) findViewById(R.id.edit_pwd);
                et.setText("");
            }
        } else if (1 == requestCode && 2 == resultCode) {
            fileName = data.getStringExtra("FileName");
            otherCertificatesLayout.setVisibility(View.VISIBLE);
            huaweiCertificateCheckView.setVisibility(View.VISIBLE);
            // 将客户证书文件名设置上
            ConfigApp.getInstance().setCertificate(fileName);
            isHuaweiCertificate = false;
            otherCertificates.setText(fileName);
            otherCertificatesCheckView
                    .setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_status_selected));
            huaweiCertificateCheckView
                    .setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_status_unselected));
        } else if (2 == requestCode && 2 == resultCode) {
            String keyPassword = data.getStringExtra("KeyPsw");//秘钥密码
            LogUI.i("KeyPsw--" + ConfigApp.getInstance().setEncrypt(keyPassword));
            ConfigApp.getInstance().setCerkey(DbEncryption.encrypt(keyPassword));
            deviceFileName = data.getStringExtra("DeviceFileName");//秘钥文件和证书文件
            otherCertificatesLayout.setVisibility(View.VISIBLE);
            huaweiCertificateCheckView.setVisibility(View.VISIBLE);
            // 将客户证书文件名设置上
            ConfigApp.getInstance().setDeviceCertificate(deviceFileName);
            isHuaweiDeviceCertificate = false;
            otherCertificates.setText(deviceFileName);
            otherCertificatesCheckView
                    .setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_status_selected));
            huaweiCertificateCheckView
                    .setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_status_unselected));
        }

        // This switch runs after the chain above for every result. Codes 0, 5, 7 and 8 are returns
        // from permission screens and do not overlap with 1, 2 or 100. Each case re-checks the
        // permission, because returning from settings says nothing about whether it was granted.
        switch(requestCode)
        {
            case 0:
                if(EasyPermissions.hasPermissions(this, "android.permission.READ_PHONE_STATE"))
                {
                    LogUI.i("read phone state granted,do create logic");
                    doCreateLogic(false);
                }
                else
                {
                    LogUI.i("read phone state denied again");
                    // Without phone state permission the create logic cannot run, so a second
                    // refusal closes the app.
                    exitAppSystem();
                }
                break;
            // Code 7 is the same code used by the certificate import permission request and
            // settings dialog. Granting storage access there resumes the import the user started.
            case 7:
                if(EasyPermissions.hasPermissions(this, "android.permission.READ_EXTERNAL_STORAGE"))
                {
                    // 点击选择ca证书
                    doClickImportCertLogic();
                }
                break;
            case 5:
                if(!EasyPermissions.hasPermissions(this, "android.permission.WRITE_EXTERNAL_STORAGE"))
                {
                    break;
                }
                FileUtil.getIns().sendTEMobileLog(this, 1);
                break;
            // Code 8 resumes the APK upgrade after the write permission screen. mForceUpgradeApk
            // picks the forced download or the normal one. Refusing again exits the app.
            case 8:
                   if (!EasyPermissions.hasPermissions(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                       Log.w("UpgradeCheck","write external storage permission denied again");
                       exitAppSystem();
                       break;
                       
                   }
                   Log.w("UpgradeCheck","write external storage permission granted,do upgrade APK");
                   if( mForceUpgradeApk )
                   {
                       forceDownApkFile(downUrl);
                   }
                   else
                   {
                       downApkFile(downUrl);
                   }
               break;       
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 将回调传递给EasyPermission，让工具类自动处理权限请求结果
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, LoginActivity.this);
    }

    private void dismissSelectStatusView()
    {
        if (selectStatusView != null && selectStatusView.isShowing()) {
            selectStatusView.dismiss();
        }
    }

    private void initStatusView() {
        selectStatusView = new PopupWindow(this);
        selectStatusView.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        selectStatusView.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 使其聚集
        selectStatusView.setBackgroundDrawable(new BitmapDrawable());
        selectStatusView.setFocusable(true);
            // 设置允许在外点击消失
        selectStatusView.setOutsideTouchable(true);
    }

    /**
     * Debounces repeated clicks within ms milliseconds. The very first call only records the time
     * and lets the click through. Later calls are rejected only when the gap is strictly between 0
     * and ms. A zero or negative gap, such as a clock moved backwards, counts as a fresh click.
     */
    private boolean isHomeClicked(long ms) {
        // 防止点击后快速多次打开
        if (0 == currentTime) {
            currentTime = System.currentTimeMillis();
            return false;
        }
        long tempTime = System.currentTimeMillis();
        LogUI.i("tempTime : " + tempTime + " currentTime :" + currentTime);
        // 连续两次点击时间差 < ms, 则无效；
        if ((tempTime - currentTime) < ms && (tempTime - currentTime) > 0)
        {
            return true;
        }
        // Stored only on accepted clicks; the early return above leaves the previous time in
        // place.
        currentTime = tempTime; // 存储上次点击的时间
        return false;

    }

    /**
     * Fills the server settings fields from ConfigApp and attaches watchers. Each watcher hides
     * that field's error tip as soon as the text changes. Every EditText parameter or field may be
     * null and is skipped then, except ipService, which is always used.
     */
    private void doMenuSettingClicked(EditText ip_address, EditText ip_port, EditText userLoginSipUri) {
       
      
        if (ip_address != null) {
        	// In cloud mode the public cloud name is shown instead of the stored server IP.
        	ip_address.setText(ConfigApp.getInstance().isCloudsNet() ? getResources().getString(
    				R.string.huawei_cloud_conference) : ConfigApp.getInstance().getServerIp());
            ip_address.requestFocus();
           
        }

        
        ipService.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                serviceIpTip.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps the address at 128 characters. Once the length reaches 128, the first 127
                // characters are kept and NFKC-normalized, and the cursor is put at the end. For
                // example, typing a 128th character leaves 127 and shows the limit toast. setText
                // fires this watcher again, and the shorter text then stops the loop.
                if (s.length() >= 128) {
                    String number = s.toString().substring(0, 127);
                    String result = Normalizer.normalize(number, Normalizer.Form.NFKC);
                    ipService.setText(result);
                    ipService.requestFocus();
                    ipService.setSelection(127);
                    showToastMsg(String.format(getString(R.string.create_contact_leng), 128));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });
        
      
        if (ip_port != null) {
            ip_port.setText(ConfigApp.getInstance().getServerPort());
            ip_port.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    // Port checks happen after each edit, via portTextChanged.
                    portTextChanged(ipPort);
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    servicePortTip.setVisibility(View.GONE);
           
                }
            });
        }
        if (userLoginSipUri != null) {
            userLoginSipUri.setText(ConfigApp.getInstance().getUserEditSipUri());
            userLoginSipUri.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    sipUriTip.setVisibility(View.GONE);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
            });
        }
        if(null != httpProxyIpService)
        {
            httpProxyIpService.setText(ConfigApp.getInstance().getHttpProxyIp());
            httpProxyIpService.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    httpProxyIpTip.setVisibility(View.GONE);
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Same 128-character cap and normalization as the server address field.
                    if (s.length() >= 128) {
                        String number = s.toString().substring(0, 127);
                        String result = Normalizer.normalize(number, Normalizer.Form.NFKC);
                        httpProxyIpService.setText(result);
                        httpProxyIpService.requestFocus();
                        httpProxyIpService.setSelection(127);
                        showToastMsg(String.format(getString(R.string.create_contact_leng), 128));
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
            });
        }
        if(null != httpProxyIpServicePort)
        {
            httpProxyIpServicePort.setText(ConfigApp.getInstance().getHttpProxyPort());
            httpProxyIpServicePort.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    httpProxyPortTip.setVisibility(View.GONE);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
            });
        }
        if(null != httpProxyAccount)
        {
            httpProxyAccount.setText(ConfigApp.getInstance().getHttpProxyAccount());
            httpProxyAccount.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    httpProxyAccountTip.setVisibility(View.GONE);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
            });
        }
        if(null != httpProxyPass)
        {
            httpProxyPass.setText(ConfigApp.getInstance().getHttpProxyPassword());
            httpProxyPass.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    httpProxyPassTip.setVisibility(View.GONE);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
            });
        }
        // Only prefilled when the view already has text. The same local port check is used for the
        // SIP port, media port and keep-alive time.
        if(null != localSipPortTextView && null != localSipPortTextView.getText())
        {
            localSipPortTextView.setText(ConfigApp.getInstance().getLocalPort());
            localSipPortTextView.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    locaiSipPortTip.setVisibility(View.GONE);
                }

                @Override
                public void afterTextChanged(Editable s) {
                    localPortTextChanged(localSipPortTextView);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
            });
        }
        if(null != mediaPortTextView && null != mediaPortTextView.getText())
        {

            mediaPortTextView.setText(ConfigApp.getInstance().getMediaPort());
            mediaPortTextView.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    mediaPortTip.setVisibility(View.GONE);
                }

                @Override
                public void afterTextChanged(Editable s) {
                    localPortTextChanged(mediaPortTextView);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
            });
        }

        // The keep-alive time is not prefilled here; only its watcher is attached.
        if(null != sipAliveTimeTextView)
        {

            sipAliveTimeTextView.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    sipAliveTimeTip.setVisibility(View.GONE);
                }

                @Override
                public void afterTextChanged(Editable s) {
                    localPortTextChanged(sipAliveTimeTextView);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
            });
        }
    }

}
