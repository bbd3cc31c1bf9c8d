package com.huawei.activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.huawei.app.application.BaseActivity;
import com.huawei.app.application.EspaceApp;
import com.huawei.app.view.TECircleBackground;
import com.huawei.app.widget.InputMethodWatcherLayout;
import com.huawei.callrecord.CallRecordLogic;
import com.huawei.common.CallRecordInfo;
import com.huawei.common.ConfigApp;
import com.huawei.common.ConfigSDK;
import com.huawei.common.EventHandler;
import com.huawei.common.LogUI;
import com.huawei.common.PersonalContact;
import com.huawei.common.ResponseCodeHandler;
import com.huawei.common.ResponseErrorCodeHandler;
import com.huawei.contacts.ContactLogic;
import com.huawei.contacts.EnterpriseContactLogic;
import com.huawei.dao.DbVindicate;
import com.huawei.util.DeviceUtil;
import com.huawei.util.EasyPermissions;
import com.huawei.util.FileUtil;
import com.huawei.util.TeMobileUIUtils;
import com.huawei.utils.ContactTools;
import com.huawei.utils.ZipUtil;
import com.hw.baselibrary.net.networkmonitor.NetworkManager;
import com.icbc.esx.R;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LoginActivity extends BaseActivity implements View.OnClickListener, InputMethodWatcherLayout.InputMethodChangedListener, EasyPermissions.PermissionCallback {
    private String eSpaceNumber;

    private String eSpaceWordPass;

    private RelativeLayout settingTLS;

    private RelativeLayout settingUDP;

    private TextView tvHuaweiCer;

    private LoginReceiver mPasswordeceiver;

    private EditText compUserName;

    private Handler innerHandler = null;

    private PopupWindow loginSettingPopWindow;

    private ImageView settingUDPView;

    private ImageView settingTLSView;

    private DbVindicate dbVindicate;

    private LinearLayout loginLayout;

    private ContactLogic contactLogic;

    private EnterpriseContactLogic enterpriseContactLogic;

    private CallRecordLogic callrecordlogic;

    private boolean isLoading = false;

    private TECircleBackground loadingLogin;

    private ImageView seePwdImg;

    private View loginBottomSetting;

    private EditText compPwd;

    private int aniStatus = 0;

    private ImageView huaweiCertificateCheckView;

    private TextView certificateImportView;

    private TextView otherCertificates;

    private ImageView otherCertificatesCheckView;

    private View otherCertificatesLayout;

    private View certificateView;

    private String proType = "UDP";

    private RelativeLayout serviceAddrLayout;

    private LinearLayout llNotice;

    private int whichClicked = 1;

    private View llOldCer;

    private TextView olderCertificateTextView;

    private Context mContext;

    private Handler handler;

    boolean isCkeck = false;

    private Timer checkEyePwdTimer;

    private View copyRight;

    private final byte[] LOCK_CALLRECORD = new byte[0];

    /**
     * Receives broadcasts for this screen. The change-password result is handled here directly;
     * every other action is forwarded to the handler as message 1.
     */
    private class LoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // The sticky copy is removed first so it is not delivered again to a receiver that
                // registers later.
                removeStickyBroadcast(intent);
                LogUI.i("[BROADCAST_ACTION]|action = " + intent.getAction() + "|");
                if ("com.huawei.TEMobile.mediax.changepass.result".equals(intent.getAction())) {
                    boolean changeResult = intent.getBooleanExtra("change password result str", false);
                    // A missing error code reads as -1.
                    int errorCode = intent.getIntExtra("change password result errorcode", -1);
                    doChangePassResultLogic(changeResult, errorCode);
                    return;
                }

                sendHandlerMessage(1, intent);
            }
        }
    }

    // db升级
    private void databaseOpration() {

        // Upgrades every account database in place, then moves the stored password to encryption
        // version 2.
        String[] databaseNames = getApplication().databaseList();
        if (null != databaseNames) {
            int databaseLength = databaseNames.length;
            LogUI.i("databaseOpration length " + Integer.toString(databaseLength));
            for (int i = 0; i < databaseLength; i++) {
                // Journal files sit beside the databases and are not databases themselves.
                if (databaseNames[i].contains("-journal")) {
                    continue;
                }
                // Only names containing "_$" are account databases. The first two characters are
                // dropped to get the name passed to the table upgrade.
                if (databaseNames[i].contains("_$")) {
                    tableOpration(databaseNames[i].substring(2));
                }
            }
        } else {
            // If the database list is null, the method returns early and the encryption version is
            // left unchanged.
            return;
        }
        // The password is read before the version switch and written back after it, so it is
        // stored again under version 2.
        String password = ConfigApp.getInstance().getPwd();
        ConfigSDK.getIns().setEncriptionVersion(2);
        ConfigApp.getInstance().setPwd(password);
    }

    /**
     * Rewrites each table of one account database. All rows are read into memory, the table is
     * cleared, and the rows are inserted again.
     */
    private void tableOpration(String useridAndname) {
        LogUI.i("tableOpration in");

        // The lock serialises rewrites, because the logic fields are replaced on every call.
        synchronized(LOCK_CALLRECORD){

            // The database and logic fields now point at this account. Any earlier account's
            // objects are dropped.
            dbVindicate = new DbVindicate();
            dbVindicate.openDatabase(this, useridAndname);
            contactLogic = new ContactLogic(dbVindicate);
            enterpriseContactLogic = new EnterpriseContactLogic(dbVindicate);
            callrecordlogic = new CallRecordLogic(dbVindicate);
            // contacts
            List<PersonalContact> contactList = new ArrayList<PersonalContact>(0);
            contactLogic.getAllContactsFromDB(contactList);
            // Clearing must come after the read above, or the rows would be lost.
            contactLogic.clearContactTableInfo();

            // ec contacts
            List<PersonalContact> ecContactList = new ArrayList<PersonalContact>(0);
            enterpriseContactLogic.getAllContactsFromDB(ecContactList);
            enterpriseContactLogic.clearDBData();

            // callrecords
            List<CallRecordInfo> caLLRecordList = new ArrayList<CallRecordInfo>(0);
            callrecordlogic.getAllCallrecordFromDB(CallRecordInfo.RecordType.CALL_RECORD_ALL, caLLRecordList);
            callrecordlogic.clearAllRecordInDB();

            // An empty table stays empty; no insert call is made for it.
            if (!contactList.isEmpty()) {
                // contacts
                contactLogic.addAllContactsToDB(contactList);
            }
            if (!ecContactList.isEmpty()) {
                // ec contacts
                enterpriseContactLogic.addContactsToDataBase(ecContactList);
            }
            if (!caLLRecordList.isEmpty()) {
                // callrecords
                callrecordlogic.addCallRecordsToDataBase(caLLRecordList);
            }
        }
        LogUI.i("tableOpration leave set mark to2");

    }


    // clear the input text
    private void clearScreen() {
        // The fields are cleared along with the text boxes, so a later login cannot reuse stale
        // credentials.
        eSpaceNumber = null;
        eSpaceWordPass = null;
        compUserName.setText("");
        compPwd.setText("");
        compUserName.requestFocus();
    }

    private void handleResponseError(ResponseCodeHandler.ResponseCode code, String error) {
        LogUI.w("ResponseError  code = " + code + "|" + error + "|");
        isLoading = false;
        sendHandlerMessage(0, null);

        EspaceApp.getIns().stopImServiceIfInactive();

        ResponseErrorCodeHandler.handleError(code, error, this, true);
    }

    private void handleRequestError(String type) {
        LogUI.w("RequestError  errorType = " + type);
        isLoading = false;
        // A request failure resets the firewall mode to 3 and clears the SBC address before the
        // error is shown.
        ConfigApp.getInstance().setFireWallMode(3);
        ConfigApp.getInstance().setSbcServerAddr(null);
        sendHandlerMessage(0, null);

        EspaceApp.getIns().stopImServiceIfInactive();

        int errorcode = 0;
        // The literal "Account error" maps to code 107. Every other type goes through the shared
        // lookup.
        if (type.equals("Account error")) {
            errorcode = 107;
        } else {
            errorcode = TeMobileUIUtils.getErrorCode(type);
        }
        ResponseErrorCodeHandler.handleRequestError(errorcode, this);
    }

    private void handleRequestError(int code) {
        LogUI.w("RequestError  code = " + code);
        isLoading = false;
        sendHandlerMessage(0, null);

        EspaceApp.getIns().stopImServiceIfInactive();

        ResponseErrorCodeHandler.handleRequestError(code, this);
    }

    private void checkFirstLogin() {
        if (!ConfigApp.getInstance().isHasFirstLogin()) {
            serviceAddrLayout.setVisibility(View.GONE);
            llNotice.setVisibility(View.GONE);
        }
    }

    private void dismissLoginSettingPopWindow() {
        if ((loginSettingPopWindow != null) && loginSettingPopWindow.isShowing()) {
            loginSettingPopWindow.dismiss();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        checkCrashExit();
    }

    /**
     * Shows the crash-exit dialog once. The flag is cleared when the dialog runs, and Cancel moves
     * the application handler to its next queued event.
     */
    private void checkCrashExit() {
        if (ConfigApp.getInstance().isCrashExit()) {
            EventHandler.getApplicationHandler().handlerDialogEvent(new Runnable() {
                @Override
                public void run() {
                    ConfigApp.getInstance().setCrashExit(false);
                    showAlertDialog(getString(R.string.ok), getString(R.string.error_exit), getString(R.string.ok), sendCrashLogListener, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            EventHandler.getApplicationHandler().doNextEvent();
                        }
                    }, EventHandler.getApplicationHandler().getDimissListener());
                }
            });
        }
    }

    private void hideSoftInputBoard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (loginLayout != null) {
                imm.hideSoftInputFromWindow(loginLayout.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            LogUI.d("Hide keybord end.");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same name rules as the database upgrade: null and journal names are ignored, and
     * only "_$" names are handled. The account's folder under the files directory is deleted.
     */
    private void deleteAccountFiles(String useridandname) {
        if (useridandname == null) {
            return;
        }
        if (useridandname.contains("-journal")) {
            return;

        }
        if (useridandname.contains("_$")) {
            String account = ContactTools.formString(useridandname.substring(2));
            FileUtil.deletFileByPath(ZipUtil.getCanonicalPath(this.getApplication().getFilesDir()) + "/" + account);
        }
    }

    @Override
    public void onInputMethodChanged(boolean switchTop) {

        // While aniStatus is 3, keyboard changes are ignored.
        if (3 == aniStatus) {
            return;
        }

        // While aniStatus is 1, the change is recorded as status 4 and is not animated now.
        if (1 == aniStatus) {
            aniStatus = 4;
            return;
        }

        if (switchTop) {
            copyRight.setVisibility(View.INVISIBLE);
        }

        // Message 3 means the keyboard moved the layout up; message 4 means it moved back down.
        sendHandlerMessage((switchTop ? 3 : 4), null);
    }

    private void checkServiceRunning() {
        if (DeviceUtil.isServiceRunning(this, "com.huawei.service.eSpaceService")) {
            LogUI.i("eSpaceService is  running,  stop it !!! ");
            EspaceApp.getIns().forceStopService();
        }
    }

    @Override
    public void clearData() {
        unRegister();
    }

    private void showAboutView() {
        LogUI.i("start AboutActivity");
        Intent intent = new Intent(LoginActivity.this, AboutActivity.class);
        startActivity(intent);
    }

    /**
     * Starts at most one timer. Every 30 s (30 * 1000 ms, first run after 30 s), it masks the
     * password again if it was left visible.
     */
    private void startEyePwdTimer() {
        if (checkEyePwdTimer == null) {
            checkEyePwdTimer = new Timer("checkEyePwdTimer");

            TimerTask task = new TimerTask() {

                @Override
                public void run() {
                    // The timer thread must not touch views, so the work is posted to the UI
                    // thread.
                    LoginActivity.this.runOnUiThread(()->{
                        if (isCkeck) {
                            seePwdImg.setImageResource(R.drawable.unlook);
                            compPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD); // android:inputType="textPassword"
                            // Changing the input type moves the cursor, so it is put back at the
                            // end of the text.
                            compPwd.setSelection(compPwd.getText().toString().length());
                            isCkeck = false;
                        }
                    });
                }
            };
            checkEyePwdTimer.schedule(task, 30 * 1000, 30 * 1000);
        }
    }
    /**
     * A cancelled Timer cannot be rescheduled. Setting the field to null lets startEyePwdTimer
     * create a new one.
     */
    private void stopEyePwdTimer() {
        if(checkEyePwdTimer != null){
            checkEyePwdTimer.cancel();
            checkEyePwdTimer.purge();
            checkEyePwdTimer = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The timer starts when the screen is no longer visible and runs until onDestroy.
        startEyePwdTimer();
    }

    @Override
    protected void onDestroy() {
        clearData();
        NetworkManager.INSTANCE.unRegisterObserver(this);
        unRegisterReconnectReveiver();
        stopEyePwdTimer();
        if (mPasswordeceiver != null) {
            unregisterReceiver(mPasswordeceiver);
            mPasswordeceiver = null;
        }

        // Pending messages are removed so no handler work touches views after destroy.
        if (innerHandler != null) {
            innerHandler.removeCallbacksAndMessages(null);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        LogUI.i("loginActivity exit");
        super.onDestroy();
    }


    private void showErrorReport() {
        Intent intent = new Intent(LoginActivity.this, SettingActivityEx.class);
        intent.putExtra("showSubSetting", 0);
        // Request code 14 identifies this result in onActivityResult.
        startActivityForResult(intent, 14);
    }

    /**
     * The row and its icon carry different ids; either one selects that protocol's icon.
     */
    private void selectBackgroundImg(int id) {
        settingUDPView.setImageDrawable(getResources().getDrawable((id == settingUDPView.getId() || id == settingUDP.getId()) ? R.drawable.te_mobile_status_selected : R.drawable.te_mobile_status_unselected));
        settingTLSView.setImageDrawable(getResources().getDrawable((id == settingTLSView.getId() || id == settingTLS.getId()) ? R.drawable.te_mobile_status_selected : R.drawable.te_mobile_status_unselected));
    }

    private void dismissSettingLayout() {
        if ((loginBottomSetting != null) && loginBottomSetting.getVisibility() == View.VISIBLE) {
            loginBottomSetting.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The animation is restarted only if it was running and had been initialised before the
        // stop.
        if ((loadingLogin != null) && (loadingLogin.isCircleAnimationRunning())
                && (loadingLogin.isCircleAnimationInit())) {
            loadingLogin.startCircleAnimation();
        }
    }

    /**
     * Builds the certificate chooser. The view is inflated once and reused, so every visibility
     * and text is set again on each call.
     */
    private void initCompChooseCADialog() {
        if (certificateView == null) {
            certificateView = getLayoutInflater().inflate(R.layout.service_setting, null);
        }
        LogUI.i("proType3:" + proType);
        certificateView.findViewById(R.id.service_setting).setVisibility(View.GONE);
        certificateView.findViewById(R.id.local_sip_port_layout).setVisibility(View.GONE);
        certificateView.findViewById(R.id.media_port_layout).setVisibility(View.GONE);
        certificateView.findViewById(R.id.local_port_textview).setVisibility(View.GONE);
        certificateView.findViewById(R.id.service_setting_advance).setVisibility(View.GONE);
        certificateView.findViewById(R.id.service_setting_advance_check).setVisibility(View.GONE);
        certificateView.findViewById(R.id.certificate_choose_layout).setVisibility(View.VISIBLE);
        otherCertificatesCheckView = (ImageView) certificateView.findViewById(R.id.other_certificates_check);
        otherCertificatesCheckView
                .setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_status_unselected));
        otherCertificatesCheckView.setOnClickListener(this);
        otherCertificates = (TextView) certificateView.findViewById(R.id.other_certificates);
        otherCertificatesLayout = certificateView.findViewById(R.id.other_certificates_layout);
        huaweiCertificateCheckView = (ImageView) certificateView.findViewById(R.id.huawei_certificates_check);
        huaweiCertificateCheckView
                .setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_status_selected));
        tvHuaweiCer = (TextView) certificateView.findViewById(R.id.tv_huawei_cer);
        olderCertificateTextView = (TextView) certificateView.findViewById(R.id.older_certificate_textview);
        llOldCer = certificateView.findViewById(R.id.certificate_import_layout);
        llOldCer.setVisibility(View.GONE);
        huaweiCertificateCheckView.setOnClickListener(this);
        // whichClicked 1 shows the certificate setting and 2 shows the device certificate setting.
        // Any other value leaves the texts as inflated.
        if (whichClicked == 1) {
            tvHuaweiCer.setText(getString(R.string.huawei_cer));
            // A custom certificate is configured, so it is shown and marked as the selected
            // option.
            if (!ConfigApp.getInstance().isHuaweiCer()) {
                olderCertificateTextView.setText(ConfigApp.getInstance().getCertificate(LoginActivity.this));
                otherCertificatesLayout.setVisibility(View.VISIBLE);
                otherCertificates.setText(ConfigApp.getInstance().getCertificate(LoginActivity.this));
                huaweiCertificateCheckView.setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_status_unselected));
                otherCertificatesCheckView.setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_status_selected));
            } else {
                huaweiCertificateCheckView.setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_status_selected));
                otherCertificatesCheckView.setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_status_unselected));
                // If the configured name equals the built-in name, there is no other certificate
                // to offer, and both choice rows are hidden.
                if (!getString(R.string.huawei_cer).equals(ConfigApp.getInstance().getCertificate(mContext))) {
                    otherCertificates.setText(ConfigApp.getInstance().getCertificate(mContext));
                    otherCertificatesLayout.setVisibility(View.VISIBLE);
                } else {
                    otherCertificatesLayout.setVisibility(View.GONE);
                    huaweiCertificateCheckView.setVisibility(View.GONE);
                }
            }
        } else if(whichClicked == 2) {
            tvHuaweiCer.setText(getString(R.string.huawei_device_cer));
            if (!ConfigApp.getInstance().isHuaweiDeviceCer()) {
                olderCertificateTextView.setText(ConfigApp.getInstance().getDeviceCertificate(LoginActivity.this));
                otherCertificatesLayout.setVisibility(View.VISIBLE);
                otherCertificates.setText(ConfigApp.getInstance().getDeviceCertificate(LoginActivity.this));
                huaweiCertificateCheckView.setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_status_unselected));
                otherCertificatesCheckView.setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_status_selected));
            } else {
                huaweiCertificateCheckView.setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_status_selected));
                otherCertificatesCheckView.setImageDrawable(getResources().getDrawable(R.drawable.te_mobile_status_unselected));
                if (!getString(R.string.huawei_device_cer).equals(ConfigApp.getInstance().getDeviceCertificate(mContext))) {
                    otherCertificates.setText(ConfigApp.getInstance().getDeviceCertificate(mContext));
                    otherCertificatesLayout.setVisibility(View.VISIBLE);
                } else {
                    otherCertificatesLayout.setVisibility(View.GONE);
                    huaweiCertificateCheckView.setVisibility(View.GONE);
                }
            }
        }

        certificateImportView = (TextView) certificateView.findViewById(R.id.certificate_import_view);
        certificateImportView.setTextColor(Color.BLUE);
        certificateImportView.setOnClickListener(this);
    }


}
