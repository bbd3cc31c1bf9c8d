package com.huawei.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.huawei.app.application.BaseActivity;
import com.huawei.app.dialog.IOSStyleDialog;
import com.huawei.app.packagegroup.Builder;
import com.huawei.app.widget.InputMethodWatcherLayout;
import com.huawei.common.ConfigApp;
import com.huawei.common.LogUI;
import com.huawei.common.ThreadTimer;
import com.huawei.util.AnimationUtil;
import com.huawei.util.EasyPermissions;
import com.huawei.util.LayoutUtil;
import com.huawei.util.ToastHelp;
import com.huawei.utils.StringUtil;
import com.huawei.utils.ZipUtil;
import com.icbc.esx.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;

/**
 * Login screen that also hosts TLS certificate selection, the first-login password change panel
 * and the login settings popup; it reacts to soft-keyboard changes and permission results through
 * the implemented callbacks.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener,
        InputMethodWatcherLayout.InputMethodChangedListener, EasyPermissions.PermissionCallback
{

    private Context mContext;
    
    private EditText compServiceIp;
    
    private String compIp;
    
    private boolean isPadLayout = false;
    
    private ToastHelp mToast;
    
    private String fileName;
    
    private String deviceFileName;
    
    private View certificateView;
    
    private IOSStyleDialog chooseCADialog;
    
    /**
     * Selects which certificate the choose-CA dialog applies to: 1 for the root certificate, 2 for
     * the device certificate and key; any other value falls into the device branch when settings
     * are saved.
     */
    private int whichClicked = 1;
    
    private boolean isHuaweiCertificate = true;
    
    private boolean isHuaweiDeviceCertificate = true;
    
    private String certificatePath = "";
    
    private String cerDevicePath = "";
    
    private String cerDeviceKeyPath = "";
    
    /**
     * Only 0 and 1 are assigned here: onClickSms sets 0 for the SIP view and 1 for the SMS view or
     * when an SMS code is requested.
     */
    private int loginType; // 0:SIP账号登陆     1:短信登陆验证码登陆
    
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
    
    private RelativeLayout passLayout;
    
    private TextView changePassMsg;
    
    private ImageView settingImg;
    
    private RelativeLayout serviceAddrLayout;
    
    private PopupWindow loginSettingPopWindow;
    
    private LinearLayout llNotice;
    
    
    private EditText sms_edit_user_name;
    
    private View smsLoginView;

    private View sipLoginView;


    // 修改密码
    private View changePassLayout;
    
    private RelativeLayout changePassView;
    
    private TextView passwordStyleTxt;
    
    private EditText editNewPassEdt;
    
    private TextView editConfrimPassEdt;
    
    private View oldPassView;
    
    private TextView logInChangePassTip;
    
    private View changePassBackBtn, changePassOkBtn;
    // 修改密码
    
    // 第一次登陆修改密码后记录广播
    private LoginReceiver mPasswordeceiver;
    
    private ThreadTimer loginDelayTimer = null;

    private class LoginReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent == null)
            {
                return;
            }
            // The receiver is registered for a sticky-style result, so the broadcast is removed
            // first; otherwise a later registration would receive the same result again.
            removeStickyBroadcast(intent);
            LogUI.i("[BROADCAST_ACTION]|action = " + intent.getAction() + "|");
            if ("com.huawei.TEMobile.mediax.changepass.result".equals(intent.getAction()))
            {
                // A missing result extra reads as false and a missing error code as -1, so an
                // incomplete broadcast is handled as a failed change.
                boolean is_checked = intent.getBooleanExtra(
                        "change password result str", false);
                int error_code = intent.getIntExtra(
                        "change password result errorcode", -1);
                doChangePassResultLogic(is_checked, error_code);
            }
            else 
            {
                // Every other action is forwarded to the handler as message 1 with the intent
                // attached.
                sendHandlerMessage(1, intent);
            }
        }
    }
    
    /**
     * Stops and clears the timer so a later check against null shows that no delayed login is
     * pending; safe to call when no timer exists.
     */
    private void resetLoginDelayTimer()
    {
        if (loginDelayTimer != null)
        {
            loginDelayTimer.stop();
            loginDelayTimer = null;
        }
        
    }

    /**
     * Builds a new certificate choice dialog each time, first dismissing any previous one, so only
     * one instance is ever held in chooseCADialog.
     */
    private void showChooseCADialog()
    {
        initCompChooseCADialog();
        // 引入证书
        String title = getString(R.string.tls_cers);
        DialogInterface.OnClickListener OKListener = new DialogInterface.OnClickListener()
                
        {

            public void onClick(DialogInterface dialog, int which)
            {
                LogUI.i("import TLS cert ");
                // Missing names are filled from the stored configuration; if that also returns
                // null, the endsWith calls below throw.
                if (fileName == null)
                {
                    fileName = ConfigApp.getInstance().getCertificate(mContext);
                }
                
                if (deviceFileName == null)
                {
                    deviceFileName = ConfigApp.getInstance().getDeviceCertificate(mContext);
                }
                // A user-supplied root certificate is copied over root_cert_use with the same
                // extension as the chosen file, so .cer and .pem copies are handled separately and
                // the stale copy of that type is removed first.
                if (!isHuaweiCertificate && whichClicked == 1)
                {   
                    LogUI.i("chose other's certificate!~");
                    String otherCertPemPath = ZipUtil.getCanonicalPath(getFilesDir()) + "/other_cert.pem";
                    String otherCertCerFile = ZipUtil.getCanonicalPath(getFilesDir()) + "/other_cert.cer";
                    String certPemFile = ZipUtil.getCanonicalPath(getFilesDir()) + "/root_cert_use.pem";
                    String certCerFile = ZipUtil.getCanonicalPath(getFilesDir()) + "/root_cert_use.cer";
                    File pemCerts = new File(certPemFile);
                    File cerCerts = new File(certCerFile);
                    if (fileName.endsWith(".cer"))
                    {
                        if (cerCerts.exists())
                        {
                            boolean isDelSuccess = cerCerts.delete();
                            LogUI.d("isDelSuccess : " + isDelSuccess);
                        }
                        certificatePath = ZipUtil.getCanonicalPath(getFilesDir()) + "/root_cert_use.cer";
                        FileBrowserActivity.copyFile(otherCertCerFile, certificatePath);
                    }
                    else
                    {
                        if (pemCerts.exists())
                        {
                            boolean isDelSuccess = pemCerts.delete();
                            LogUI.d("isDelSuccess : " + isDelSuccess);
                        }
                        certificatePath = ZipUtil.getCanonicalPath(getFilesDir()) + "/root_cert_use.pem";
                        FileBrowserActivity.copyFile(otherCertPemPath, certificatePath);
                    }
                }
                else if (isHuaweiCertificate && whichClicked == 1)
                {   
                    // 引入华为证书
                    String certPem = ZipUtil.getCanonicalPath(getFilesDir()) + "/root_cert_use.pem";
                    File pemCer = new File(certPem);
                    // When no .pem copy exists, any leftover .cer copy is removed so only the
                    // bundled .pem written by importHWCer stays in use; a failed delete is only
                    // logged.
                    if (!pemCer.exists())
                    {
                        String certCer = ZipUtil.getCanonicalPath(getFilesDir()) + "/root_cert_use.cer";
                        File cerCer = new File(certCer);
                        boolean isDelSuccess = cerCer.delete();
                        if (!isDelSuccess)
                        {
                            LogUI.d("errnoException");
                        }
                    }
                    importHWCer();
                }
                // Device certificate handling mirrors the root case, but the certificate and its
                // private key are copied as a pair so they always share the same extension.
                if (!isHuaweiDeviceCertificate && whichClicked == 2)
                {   
                    LogUI.i("chose other's devicecertificate!~");
                    String otherCertPemPath = ZipUtil.getCanonicalPath(getFilesDir()) + "/other_server_cert.pem";
                    String otherCertCerFile = ZipUtil.getCanonicalPath(getFilesDir()) + "/other_server_cert.cer";
                    String certPemFile = ZipUtil.getCanonicalPath(getFilesDir()) + "/server_cert_use.pem";
                    String certCerFile = ZipUtil.getCanonicalPath(getFilesDir()) + "/server_cert_use.cer";
                    String otherKeyPemFile = ZipUtil.getCanonicalPath(getFilesDir()) + "/other_server_cert_key.pem";
                    String otherKeyCerFile = ZipUtil.getCanonicalPath(getFilesDir()) + "/other_server_cert_key.cer";
                    
                    String keyPemFile = ZipUtil.getCanonicalPath(getFilesDir())
                            + "/server_cert_use_key.pem";
                    String keyCerFile = ZipUtil.getCanonicalPath(getFilesDir())
                            + "/server_cert_use_key.cer";
                    File pemCerts = new File(certPemFile);
                    File cerCerts = new File(certCerFile);
                    File pemKeyCerts = new File(keyPemFile);
                    File cerKeyCerts = new File(keyCerFile);
                    if (deviceFileName.endsWith(".cer"))
                    {
                        if (cerCerts.exists())
                        {
                            boolean isDelSuccess = cerCerts.delete();
                            LogUI.d("isDelSuccess : " + isDelSuccess);
                        }
                        if (cerKeyCerts.exists())
                        {
                            boolean isDelSuccess = cerKeyCerts.delete();
                            LogUI.d("isDelSuccess : " + isDelSuccess);
                        }
                        cerDevicePath = ZipUtil.getCanonicalPath(getFilesDir()) + "/server_cert_use.cer";
                        cerDeviceKeyPath = ZipUtil.getCanonicalPath(getFilesDir()) + "/server_cert_use_key.cer";
                        FileBrowserActivity.copyFile(otherCertCerFile, cerDevicePath);
                        FileBrowserActivity.copyFile(otherKeyCerFile, cerDeviceKeyPath);
                    }
                    else
                    {
                        if (pemCerts.exists())
                        {
                            boolean isDelSuccess = pemCerts.delete();
                            LogUI.d("isDelSuccess : " + isDelSuccess);
                        }
                        if (pemKeyCerts.exists())
                        {
                            boolean isDelSuccess = pemKeyCerts.delete();
                            LogUI.d("isDelSuccess : " + isDelSuccess);
                        }
                        cerDevicePath = ZipUtil.getCanonicalPath(getFilesDir()) + "/server_cert_use.pem";
                        cerDeviceKeyPath = ZipUtil.getCanonicalPath(getFilesDir()) + "/server_cert_use_key.pem";
                        FileBrowserActivity.copyFile(otherCertPemPath, cerDevicePath);
                        FileBrowserActivity.copyFile(otherKeyPemFile, cerDeviceKeyPath);
                    }
                }
                else if (isHuaweiDeviceCertificate && whichClicked == 2)
                {   
                    // 引入华为证书
                    String certPem = ZipUtil.getCanonicalPath(getFilesDir()) + "/server_cert_use.pem";
                    File pemCer = new File(certPem);
                    // Same cleanup as for the root certificate: with no .pem present, a stale .cer
                    // device certificate is removed before the bundled pair is copied.
                    if (!pemCer.exists())
                    {
                        String certCer = ZipUtil.getCanonicalPath(getFilesDir()) + "/server_cert_use.cer";
                        File cerCer = new File(certCer);
                        boolean isDelSuccess = cerCer.delete();
                        if (!isDelSuccess)
                        {
                            LogUI.d("errnoException");
                        }
                    }
                    importHWDeviceCer();
                }
                // Only the settings for the certificate being edited are saved. The file name,
                // however, is always saved from fileName, even when the device certificate was
                // edited.
                if (whichClicked == 1)
                {
                    ConfigApp.getInstance().setHuaweiCer(isHuaweiCertificate);
                    ConfigApp.getInstance().setCertPath(certificatePath);
                    
                }
                else
                {
                    ConfigApp.getInstance().setHuaweiDeviceCer(isHuaweiDeviceCertificate);
                    ConfigApp.getInstance().setKeyCerPath(cerDeviceKeyPath);
                    ConfigApp.getInstance().setDeviceCerPath(cerDevicePath);
                }
                ConfigApp.getInstance().setCertificate(fileName);
                LogUI.i("certificatePath:" + certificatePath + "--cerDeviceKeyPath:" + cerDeviceKeyPath);
                // Dropping the view lets initCompChooseCADialog build a new one the next time the
                // dialog opens.
                certificateView = null;
                // Closing the choice dialog returns to the complex dialog with the keyboard
                // hidden.
                getComplexDialog().getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                getComplexDialog().show();
            }
        };
        
        DialogInterface.OnClickListener onCancelListener = new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                getComplexDialog().getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                getComplexDialog().show();
                certificateView = null;
            }
        };
        
        DialogInterface.OnDismissListener onDismiss = new DialogInterface.OnDismissListener()
        {
            public void onDismiss(DialogInterface dialog)
            {
               certificateView = null;
            }
        };
        
        if (chooseCADialog != null)
        {
            if (chooseCADialog.isShowing())
            {
                chooseCADialog.dismiss();
            }
            chooseCADialog = null;
        }
        Builder build = new Builder(this);
        build.setTitle(title);
        build.setView(certificateView);
        build.setPositiveButton(getString(R.string.done), OKListener);
        build.setNegativeButton(getString(R.string.cancel), onCancelListener);
        chooseCADialog = build.create();
        chooseCADialog.setTitle(R.string.choose);
        chooseCADialog.setOnDismissListener(onDismiss);
        // Outside touches are ignored, so the dialog closes only through its buttons, which both
        // reopen the complex dialog.
        chooseCADialog.setCanceledOnTouchOutside(false);
        
        chooseCADialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        chooseCADialog.show();
    }
    
    private void importHWCer()
    {
    	LogUI.i("chose huawei certificate!~");
        certificatePath = ZipUtil.getCanonicalPath(getFilesDir()) + "/root_cert_use.pem";
    	FileBrowserActivity.createCAFile(certificatePath, this);
    }
   
    /**
     * Copies the bundled server certificate and key from assets into the files directory. Each
     * copy is tried on its own, so if the certificate fails the key is still copied, and the
     * matching path keeps its earlier value.
     */
    private void importHWDeviceCer()
    {
        LogUI.i("chose huawei devicecertificate!~");
        String assetsFileName = "server.pem";
        InputStream fis;
        try
        {
            fis = this.getAssets().open(assetsFileName);
            cerDevicePath = ZipUtil.getCanonicalPath(getFilesDir()) + "/server_cert_use.pem";
            FileBrowserActivity.copyAssetsFile(fis, cerDevicePath);
        } catch (IOException e)
        {
            LogUI.e("Progress get an IOException.");
        }
        assetsFileName = "server_key.pem";
        try
        {
            fis = this.getAssets().open(assetsFileName);
            cerDeviceKeyPath = ZipUtil.getCanonicalPath(getFilesDir())
                    + "/server_cert_use_key.pem";
            FileBrowserActivity.copyAssetsFile(fis, cerDeviceKeyPath);
        } catch (IOException e)
        {
            LogUI.e("Progress get an IOException.");
        }
    }
    

    /**
     * The copy runs only once: an existing file is never overwritten, so changing the asset has no
     * effect on an existing install.
     */
    private void importVideoDefault()
    {
        LogUI.i("importVideoDefault");
        // CameraBlack_V3.BMP 通过 assets 文件拷贝
        String assetsFileName = "CameraBlack_V3.BMP";
        InputStream fis = null;
        
        try
        {
            String video = ZipUtil.getCanonicalPath(getFilesDir()) + "/" + assetsFileName;
            File videoFile = new File(video);
            if (videoFile.exists())
            {
                return;
            }
            
            fis = getAssets().open(assetsFileName);
            if (fis == null)
            {
                LogUI.e("the inputStream is null.");
                return;
            }
            
            FileBrowserActivity.copyAssetsFile(fis, video);
        } catch (IOException e)
        {
            LogUI.e("Progress get an IOException.");
        }
    }
    
    // 通过反射修改 Dialog 父类的 mShowing 标记，使对话框在点击按钮后保持显示
    private void dialogRemain(Dialog complexDialog)
    {
        try
        {
            Field[] declaredFields = complexDialog.getClass().getSuperclass().getDeclaredFields();
            AccessibleObject.setAccessible(declaredFields, true);
            for (int indexOfField = 0; indexOfField < declaredFields.length; indexOfField++)
            {
                Field fieldTemp = declaredFields[indexOfField];
                if ("mShowing".equals(fieldTemp.getName()))
                {
                    fieldTemp.set(complexDialog, false);
                    break;
                }
            }
        } catch (SecurityException e)
        {
            LogUI.e("Progress get an SecurityException.");
        } catch (IllegalAccessException e)
        {
            LogUI.e("Progress get an IllegalAccessException.");
        } catch (NumberFormatException e)
        {
            LogUI.e("Progress get an NumberFormatException.");
        } catch (IllegalArgumentException e)
        {
            LogUI.e("Progress get an IllegalArgumentException.");
        }
    }
    
    /**
     * Undoes dialogRemain by setting mShowing back to true, so the next dismiss call really closes
     * the dialog.
     */
    private void dialogDismiss(Dialog complexDialog)
    {
        try
        {
            Field[] declaredFields = complexDialog.getClass().getSuperclass().getDeclaredFields();
            AccessibleObject.setAccessible(declaredFields, true);
            for (int indexOfField = 0; indexOfField < declaredFields.length; indexOfField++)
            {
                Field fieldTemp = declaredFields[indexOfField];
                if ("mShowing".equals(fieldTemp.getName()))
                {
                    fieldTemp.set(complexDialog, true);
                    break;
                }
            }
        } catch (SecurityException e)
        {
            LogUI.e("Progress get an SecurityException.");
        } catch (IllegalAccessException e)
        {
            LogUI.e("Progress get an IllegalAccessException.");
        } catch (IllegalArgumentException e)
        {
            LogUI.e("Progress get an IllegalArgumentException.");
        }
    }

    /**
     * Shows exactly one tip, the one whose button id matches; every other tip is hidden. An
     * unmatched id hides them all.
     */
    private void refreshVisibility(int viewId)
    {
        serviceIpTip.setVisibility((viewId == R.id.service_ip_tipBtn) ? View.VISIBLE : View.GONE);
        
        servicePortTip
        .setVisibility((viewId == R.id.service_port_tipBtn) ? View.VISIBLE : View.GONE);
        
        sipUriTip.setVisibility((viewId == R.id.sipuri_tipBtn) ? View.VISIBLE : View.GONE);
        
        httpProxyIpTip
        .setVisibility((viewId == R.id.http_service_ip_tipBtn) ? View.VISIBLE : View.GONE);
        
        httpProxyPortTip
        .setVisibility((viewId  == R.id.http_service_port_tipBtn) ? View.VISIBLE : View.GONE);
        
        httpProxyAccountTip
        .setVisibility((viewId == R.id.http_proxy_account_tipBtn) ? View.VISIBLE : View.GONE);
        
        httpProxyPassTip
        .setVisibility((viewId == R.id.http_proxy_pass_tipBtn) ? View.VISIBLE : View.GONE);
        
        locaiSipPortTip
        .setVisibility((viewId == R.id.local_sip_port_tipBtn) ? View.VISIBLE : View.GONE);
        
        mediaPortTip
        .setVisibility((viewId == R.id.media_port_tipBtn) ? View.VISIBLE : View.GONE);
       
        
        sipAliveTimeTip
        .setVisibility((viewId == R.id.sip_alive_time_tipBtn) ? View.VISIBLE : View.GONE);
    }
    
    /**
     * Removes one leading zero per call. Because the edit triggers another text change, input such
     * as "007" is stripped one zero at a time until it reads "7". Assumes the view's text is
     * Editable, as in an EditText.
     */
    private void localPortTextChanged(TextView editView)
    {
        Editable editable = ((Editable) editView.getText());
        if ("".equals(editable.toString()))
        {
            return;
        }
        if (editable.charAt(0) == '0')
        {
            ((Editable) editView.getText()).replace(0, 1, "");
            return;
        }
    }

    /**
     * The server address is recorded before the popup opens, or as empty when its field is hidden,
     * so settings use the value shown at that moment.
     */
    private void loginSettingPopShow(View v)
    {
        if (serviceAddrLayout.getVisibility() == View.VISIBLE)
        {
            compIp = compServiceIp.getText().toString().trim();
        }
        else
        {
            compIp = "";
        }
        if (llNotice!=null)
        {
        	llNotice.setVisibility(View.GONE);
        }
        
        
        // Repeated taps within 400 ms are ignored.
        if (isHomeClicked(400L))
        {
            LogUI.i("isHomeClicked is true");
            return;
        }
        // The horizontal offset of -282 is scaled to the screen density so the popup lines up left
        // of the anchor. For example, at a scale of 1.5 this gives -423 px.
        int x = Math.round(LayoutUtil.getInstance().getScreenPXScale() * -282.0F);
        // Nothing happens if the popup was never created or is already showing. The dismiss
        // listener is set again on every show.
        if (loginSettingPopWindow != null && !loginSettingPopWindow.isShowing())
        {   
            loginSettingPopWindow.showAsDropDown(v,x,10);
            loginSettingPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
            {
                @Override
                public void onDismiss()
                {
                    if (settingImg != null)
                    {
                        settingImg.setSelected(false);
                    }
                }
            });
        }
    }
    
    /**
     * The message must be a String, otherwise the cast throws. One ToastHelp instance is reused
     * for all messages, each shown for 2000 ms.
     */
    public void showToastMsg(Object msg)
    {
        if (mToast == null)
        {
            mToast = new ToastHelp(this);
        }
        mToast.setText((String) msg);
        mToast.showToast(2000);
    }
    //*************************************** 初次登陆修改密码 ********************************
    private void initChangePassView()
    {
        changePassLayout = findViewById(R.id.change_pass_layout);
        changePassView = (RelativeLayout) changePassLayout.findViewById(R.id.change_password_layout);
        changePassBackBtn = changePassLayout.findViewById(R.id.change_pass_back_btn);
        changePassOkBtn = changePassLayout.findViewById(R.id.change_pass_okTxt);
        
        passLayout = (RelativeLayout) changePassLayout.findViewById(R.id.passwordLayout);
        oldPassView = changePassLayout.findViewById(R.id.oldpassword);
        changePassMsg = (TextView) changePassLayout.findViewById(R.id.change_pass_msg);
        passwordStyleTxt = (TextView) changePassLayout.findViewById(R.id.TextView_password_toast);
        logInChangePassTip = (TextView) changePassLayout.findViewById(R.id.tv_change_psw_tip);
        if(logInChangePassTip != null)         // 登陆界面更换密码提示
        {
            logInChangePassTip.setVisibility(View.GONE);
        }
        
        
        editNewPassEdt = (EditText) changePassLayout.findViewById(R.id.edt_newpassword);
        editConfrimPassEdt = (EditText) changePassLayout.findViewById(R.id.edt_confirmpassword);
        
        // Each call registers a new receiver instance, so this must run only once per activity
        // instance, or earlier receivers stay registered.
        mPasswordeceiver = new LoginReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.huawei.TEMobile.mediax.changepass.result");
        registerReceiver(mPasswordeceiver, filter);
    }
    
    
    /**
     * Opens the password change panel without the old-password field, since it is used on first
     * login. Phones slide the panel in; on a pad layout it takes half the screen width instead.
     */
    public void initChangePassLogic(String passMsg)
    {
        changePassLayout.setVisibility(View.VISIBLE);
        if (null != changePassBackBtn)
        {
        	changePassBackBtn.setOnClickListener(this);
        }
        if (null != changePassOkBtn)
        {
        	changePassOkBtn.setOnClickListener(this);
        }
        passLayout.setVisibility(View.VISIBLE);
        changePassMsg.setText(passMsg);
        changePassMsg.setVisibility(View.VISIBLE);
        oldPassView.setVisibility(View.GONE);
        if(!isPadLayout)
        {
            AnimationUtil.slideInFromRight(changePassLayout);
        }
        else
        {
            ViewGroup.LayoutParams layoutParams = changePassView.getLayoutParams();
            layoutParams.width = LayoutUtil.getInstance().getScreenWidth() / 2;
            changePassView.setLayoutParams(layoutParams);
            changePassLayout.setVisibility(View.VISIBLE);
        }
        // Both fields are cleared so earlier input is not shown again when the panel reopens.
        editNewPassEdt.setText("");
        editConfrimPassEdt.setText("");
    }
    
    /**
     * Checks run in order: empty new password, then empty confirmation, then mismatch. Only the
     * first failure is shown as the message.
     */
    private boolean checkPwd(String password, String confirmPwd)
    {
        boolean checkResult = true;
        if (StringUtil.isStringEmpty(password))
        {
            checkResult = false;
            setPasswordStyleMsgTxt(getString(R.string.set_newpassword));
        }
        else if (StringUtil.isStringEmpty(confirmPwd))
        {
            checkResult = false;
            setPasswordStyleMsgTxt(getString(R.string.set_comfirmpassword));
        }
        else if (!password.equals(confirmPwd))
        {
            checkResult = false;
            setPasswordStyleMsgTxt(getString(R.string.set_notsame_password));
        }
        return checkResult;
    }
    private void onClickSms(View v) {
    	switch (v.getId()) {
		case R.id.tv_sip_login:
			   sipLoginView.setVisibility(View.VISIBLE);
		       smsLoginView.setVisibility(View.GONE);
		       loginType = 0;
			break;
		case R.id.tv_sms_login:
			   sipLoginView.setVisibility(View.GONE);
		       smsLoginView.setVisibility(View.VISIBLE);
		       loginType = 1;
			break;
		// Requesting a code switches to SMS mode even when the SMS view is not the one showing.
		case R.id.sms_code_btn:
			loginType = 1;
			String verycode =sms_edit_user_name.getText().toString().trim();
			do_send_sms_code(verycode);
			
			break;

		default:
			
			break;
		}
    }
}
