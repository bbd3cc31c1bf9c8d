/*
 * Base class for the app's screens. On creation each subclass instance blocks screenshots, chooses
 * orientation and fullscreen from ConfigApp's phone/pad layout and the call state in CallLogic,
 * pushes itself onto ActivityStackManager, and waits for EspaceApp's service before calling
 * doWhenServiceIsReadly. While the screen is resumed, a five-minute CountDownTimer restarts on
 * every touch release; when it runs out, it shows a CheckTouchEventDialog on the top activity,
 * unless that activity is the login screen or a call is active. The class also caches reusable
 * progress and alert dialogs in fields, reconfigures them when they are shown again, and closes
 * them in finish before the activity is finished.
 */
package com.huawei.app.application;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.huawei.activity.CallFragment;
import com.huawei.activity.HomeActivity;
import com.huawei.activity.LoginActivity;
import com.huawei.activity.VideoInfoActivity;
import com.huawei.app.dialog.CheckTouchEventDialog;
import com.huawei.app.dialog.CustomStyleProgressDialog;
import com.huawei.app.dialog.IOSStyleDialog;
import com.huawei.app.dialog.SystemSettingDialog;
import com.huawei.app.packagegroup.Builder;
import com.huawei.app.packagegroup.BuilderIOS;
import com.huawei.app.receiver.LocalHideRenderServer;
import com.huawei.common.ActivityStackManager;
import com.huawei.common.ConfigAccount;
import com.huawei.common.ConfigApp;
import com.huawei.common.FloatWindowsManager;
import com.huawei.common.LogUI;
import com.huawei.logic.CallLogic;
import com.huawei.service.ServiceProxy;
import com.huawei.util.LayoutUtil;
import com.huawei.util.NotificationUtil;
import com.huawei.util.Particular;
import com.icbc.esx.R;

/**
 * BaseActivity
 * 
 */
public abstract class BaseActivity extends FragmentActivity {
    
    /**
     * 主界面进入后台的时间
     */
    protected static long homeActivityStopTime;
    
    /**
     * Non-cancelable wait dialog. showProgressDialog creates it lazily and reuses it; it is
     * cleared when dismissal throws and in finish.
     */
    protected CustomStyleProgressDialog progressDialog = null;
    
    /**
     * Cancelable counterpart built by showCancelAbleProgDialog. cancelProgressDialog closes it
     * through cancel, so its cancel listener runs; dismissProgressDialog closes it through
     * dismiss.
     */
    private CustomStyleProgressDialog cancelableProgDialog = null;
    
    /**
     * Two-button dialog cached by showAlertDialogTwo. Later calls reconfigure this instance
     * instead of building a new one.
     */
    public IOSStyleDialog alertDialog = null;
    
    /**
     * Single neutral-button dialog cached by showAlertDIalogOne.
     */
    private IOSStyleDialog alertDialogOne = null;
    
    private IOSStyleDialog alertDialogThree = null;
    
    /**
     * Built anew on every showUpdataVideoDialog call, unlike the cached alert dialogs.
     */
    private SystemSettingDialog updateDialog = null;
    
    /**
     * Supplied from outside through setComplexDialog. dismissComplexDialog clears it only after
     * dismissing a dialog that is showing.
     */
    private IOSStyleDialog complexDialog;
    
    /**
     * Time of the last click that multipleClicks accepted. Its initial 0 lets the first click
     * through.
     */
    private long lastClickTime = 0;
    
    /**
     * Null until the service-ready task in checkAutoLoginForSDK assigns it; finish sets it back to
     * null.
     */
    protected ServiceProxy mServiceProxy;
    
    /**
     * Returns null before the service task has run and after finish.
     */
    public ServiceProxy getmServiceProxy() {
        return mServiceProxy;
    }
    
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // 防止截屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        
        // Logs the layout_value string resolved for the current configuration and records it in
        // ConfigApp as the current layout.
        LogUI.i(this.getResources().getString(R.string.layout_value));
        ConfigApp.getInstance().setCurrentLayout(this.getResources().getString(R.string.layout_value));
        
        // On phones, a portrait layout that was not loaded switches the app to pad handling
        // (fullscreen, orientation left alone); otherwise orientation follows the call state
        // below.
        if (LayoutUtil.isPhone()) {
            if (!LayoutUtil.isLoadPortLayout()) {
                // Nothing in this class sets the flag back to false.
                ConfigApp.getInstance().setUsePadLayout(true);
            }
            if (ConfigApp.getInstance().isUsePadLayout()) {
                // In multi-window mode (API 24 and above) fullscreen is cleared instead of set;
                // onMultiWindowModeChanged applies the same rule when the mode changes later.
                if (android.os.Build.VERSION.SDK_INT >= 24) {
                    if (isInMultiWindowMode()) {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    } else {
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                } else {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
                if (!(this instanceof HomeActivity) && !(this instanceof LoginActivity)) {
                    int sdkVersion = Build.VERSION.SDK_INT;
                }
            } else if (9 == CallLogic.getIns().getVoipStatus()
                    || ((8 == CallLogic.getIns().getVoipStatus()
                    && CallLogic.getIns().isVideoCall()))
                    || ConfigApp.getInstance().isReceivedData() || "receive" == CallLogic.getIns().getBfcpStatus()) {
                // Reached when the voip status is 9, or 8 with a video call, or ConfigApp reports
                // received data, or the BFCP status is "receive". Only HomeActivity, and
                // VideoInfoActivity on releases other than Android O (API 26), are turned to
                // landscape.
                if (this instanceof HomeActivity
                        || (this instanceof VideoInfoActivity 
                                && android.os.Build.VERSION.SDK_INT != android.os.Build.VERSION_CODES.O)) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            } else if (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT != getRequestedOrientation()) {
                // Without those call states, a screen not already asking for portrait is forced to
                // portrait; on Android O only the home and login screens are forced, and others
                // keep their current request.
                if (this instanceof HomeActivity 
                        || this instanceof LoginActivity
                        || android.os.Build.VERSION.SDK_INT != android.os.Build.VERSION_CODES.O) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        } else {
            // Non-phone devices always use pad layout, are forced to landscape with the same
            // Android O exception, and then get the same fullscreen/multi-window handling.
            ConfigApp.getInstance().setUsePadLayout(true);
            if (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE != getRequestedOrientation()) {
                if (this instanceof HomeActivity 
                        || this instanceof LoginActivity
                        || android.os.Build.VERSION.SDK_INT != android.os.Build.VERSION_CODES.O) {
                    LogUI.i("pad: reset to SCREEN_ORIENTATION_LANDSCAPE");
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
            if (android.os.Build.VERSION.SDK_INT >= 24) {
                if (isInMultiWindowMode()) {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            } else {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        // FEATURE_NO_TITLE must be requested before any content view is set, so subclasses must
        // call super.onCreate first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Registering here lets getCurrentActivity, used by the idle timer, find this screen; both
        // finish and onDestroy pop it again.
        ActivityStackManager.INSTANCE.push(this);
        checkAutoLoginForSDK();
    }
    
    /**
     * When autoLoginForSDK is true, posts a task that stores EspaceApp's service proxy and then
     * calls doWhenServiceIsReadly once the service is connected. A subclass returning false gets
     * neither, so its mServiceProxy stays null.
     */
    private void checkAutoLoginForSDK() {
              
        // Sdk判断是否是自动登录阶段，需要登录
        boolean autoLoginForSDK = autoLoginForSDK();
        if (autoLoginForSDK) {
            Runnable serviceReadyTask = new Runnable() {
                @Override
                public void run() {
                    mServiceProxy = EspaceApp.getIns().getmService();
                    doWhenServiceIsReadly();
                }
            };
            // The Handler is created on the thread running onCreate, and autoLoginForSDK is
            // evaluated again to supply the last argument.
            EspaceApp.getIns().callWhenServiceConnected(new Handler(), serviceReadyTask, autoLoginForSDK());
        }
    }
    
    /**
     * Hook that defaults to true, so every subclass waits for the service unless it overrides this
     * to return false.
     */
    protected boolean autoLoginForSDK() {
        return true;
    }
    
    /**
     * Hook run by the service-ready task right after mServiceProxy is set; the default does
     * nothing.
     */
    protected void doWhenServiceIsReadly() {}
    
    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        // Entering multi-window always drops fullscreen, but leaving restores it only in pad
        // layout, because the phone portrait layout never sets fullscreen in onCreate.
        if (isInMultiWindowMode) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            if (ConfigApp.getInstance().isUsePadLayout()) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }
    
    @Override
    public boolean shouldShowRequestPermissionRationale(String permission) {
        // Returns true for these five permissions whatever the system state, so a caller checking
        // this method always treats them as needing an explanation. Other permissions defer to the
        // framework.
        if (Manifest.permission.READ_PHONE_STATE.equals(permission)
                || Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)
                || Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)
                || Manifest.permission.RECORD_AUDIO.equals(permission)
                || Manifest.permission.CAMERA.equals(permission)) {
            return true;
        }
        
        return super.shouldShowRequestPermissionRationale(permission);
    }
    
    @Override
    protected void onUserLeaveHint() {
        // For voip status 9 on the device that Particular matches, CallFragment gets message 18
        // when the user leaves; onResume sends 17 in the same state.
        if (9 == CallLogic.getIns().getVoipStatus()
                && Particular.getIns().isSamsungT231()) {
            CallFragment.sendHandlerMessage(18, null);
        }
        super.onUserLeaveHint();
    }
    
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // A null intent is logged and dropped rather than handed to the framework.
        if (intent == null) {
            LogUI.e("the intent is null.");
            return;
        }
        // In the same call and device state, Particular is marked click-in-progress before the new
        // activity starts.
        if (9 == CallLogic.getIns().getVoipStatus()
                && Particular.getIns().isSamsungT231()) {
            Particular.getIns().setClickInPro(true);
        }
        super.startActivityForResult(intent, requestCode);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        
        if (9 == CallLogic.getIns().getVoipStatus()
                && Particular.getIns().isSamsungT231()) {
            CallFragment.sendHandlerMessage(17, null);
        }
        
        int status = CallLogic.getIns().getVoipStatus();
        // 如果有呼叫了，就不锁屏了
        if (1 == status || 9 == status) {
            LayoutUtil.setFrontToLock(this);
        }
        
        // 非PAD模式下，这是一个回滚动画
        if (!ConfigApp.getInstance().isUsePadLayout()) {
            // 上一个activity显示动画效果
            overridePendingTransition(R.anim.in_from_right, 0);
        }
        // Notification的背景通知消失
        NotificationUtil.getIns().clearBackgroundNotification();
        
        // The service may not be connected yet. System notifications are turned off while a screen
        // is in front, and moveTaskToBack turns them back on.
        if (EspaceApp.getIns().getmService() != null) {
            EspaceApp.getIns().getmService().openSystemNotify(false);
        }
        
        // 移除悬浮框
        FloatWindowsManager.removeFloatingDot(this);
        
        // 从后台切换回来，检测离线时长
        if (EspaceApp.getIns().isHasHomeCreated()) {
            // 在后台停留的时长
            long stopDuration = 0;
            // homeActivityStopTime is static and shared by all instances; this class only reads it
            // and resets it. A value of 0 means no recorded stop, so the duration stays 0. For
            // example, a stop at T and a resume at T+700000 ms give 700000 > 600000 (ten minutes),
            // so HomeActivity gets message 246.
            if (homeActivityStopTime != 0) {
                stopDuration = System.currentTimeMillis() - homeActivityStopTime;
            }
            LogUI.i("stopDuration:" + stopDuration);
            if (stopDuration > (long) 600000) {
                HomeActivity.sendHandlerMessage(246, null);
            }
        }
        // Cleared on every resume, so one stay in the background is counted only once.
        homeActivityStopTime = 0;
        
        // Each resume begins a full five-minute idle countdown.
        startTouchTimer();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        // A paused screen stops counting idle time; onStop cancels again, which leaves an already
        // stopped timer as it is.
        stopTouchTimer();
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        stopTouchTimer();
    }
    
    /**
     * Idle limit in milliseconds: 300000 ms is five minutes without a touch release before the
     * idle dialog appears.
     */
    private static final long forceOfflineTime = 300000L;
    
    /**
     * Idle prompt, created lazily against the stack's current activity rather than necessarily
     * this one; it is kept until onDestroy.
     */
    private CheckTouchEventDialog dialog;
    
    /**
     * One timer per activity, created on the first start and then reused through cancel and start.
     */
    private CountDownTimer checkTouchTimer;
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger down pauses the countdown, and lifting restarts it from the full five minutes,
        // so the timeout counts from the last touch release. The event is always passed on to
        // super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            stopTouchTimer();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            startTouchTimer();
        }
        return super.dispatchTouchEvent(ev);
    }
    
    /**
     * Creates the timer on first use. A later call cancels and restarts it, so the countdown
     * always begins again from 300000 ms. The one-second ticks do nothing.
     */
    private void startTouchTimer() {
        if (checkTouchTimer == null) {
            checkTouchTimer = new CountDownTimer(forceOfflineTime, 1000L) {
                
                @Override
                public void onTick(long millisUntilFinished) {
                }
                
                @Override
                public void onFinish() {
                    // The dialog attaches to whichever BaseActivity is on top of
                    // ActivityStackManager, not necessarily the one whose timer fired.
                    BaseActivity baseActivity = ActivityStackManager.INSTANCE.getCurrentActivity();
                    if (baseActivity != null) {
                        /**
                         * 如果弹出超时dialog的是Login界面,不做处理
                         */
                        if (baseActivity instanceof LoginActivity) {
                            Log.w("TouchCheck", "checkTouchTimer onFinish is LoginActivity");
                            return;
                        }
                        /***
                         * 如果当前通话状态，不弹出界面，不作任何操作
                         */
                        int status = CallLogic.getIns().getVoipStatus();
                        // A nonzero voip status means a call state. The timer just ends without
                        // restarting until the next touch release or resume.
                        if (status != 0) {
                            Log.w("TouchCheck", "checkTouchTimer onFinish is voipStatus = " + status);
                            return;
                        }
                        // The dialog is built once. Its click restarts this activity's timer and
                        // then dismisses the dialog.
                        if (dialog == null) {
                            dialog = new CheckTouchEventDialog(baseActivity);
                            dialog.setOnClickListener(() -> {
                                startTouchTimer();
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            });
                        }
                        
                        if (dialog != null && !dialog.isShowing()) {
                            // The dialog is shown only while the login account status is nonzero;
                            // otherwise nothing appears and the timer stays stopped.
                            if (ConfigAccount.getIns().getLoginAccount().getStatus() != 0) {
                                dialog.show();
                            }
                        }
                    }
                }
            };
            checkTouchTimer.start();
        } else {
            checkTouchTimer.cancel();
            checkTouchTimer.start();
        }
    }
    
    private void stopTouchTimer() {
        // Cancels but keeps the instance, so startTouchTimer can restart it.
        if (checkTouchTimer != null) {
            checkTouchTimer.cancel();
        }
    }
    
    // 清空touch计时器
    private void purgeTouchTimer() {
        // Unlike stopTouchTimer, this drops the reference, so a later start would build a new
        // timer; onDestroy calls it.
        if (checkTouchTimer != null) {
            checkTouchTimer.cancel();
            checkTouchTimer = null;
        }
    }
    
    // 清空Dialog
    private void purgeDialog() {
        // Dismisses the idle prompt and forgets it so it does not outlive the activity.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys are also handed to CallLogic with the AudioManager. The event still goes to
        // super, so the default volume handling runs as well.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
            CallLogic.getIns().adjustVolume(keyCode, audioManager);
        }
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * 将任务移到后台
     * @param nonRoot
     * @return
     */
    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        
        // 在当前activity退到后台时，notification通知提示栏显示espace信息
        NotificationUtil.getIns().showBackgroundNotification();
        // 在当前activity退到后台时，开启系统通知
        if (EspaceApp.getIns().getmService() != null) {
            EspaceApp.getIns().getmService().openSystemNotify(true);
        }
        
        // The background render work runs only when a LocalHideRenderServer instance exists. All
        // of this runs before the task move, whatever super returns.
        if (LocalHideRenderServer.getInstance() != null) {
            LocalHideRenderServer.getInstance().doInBackground();
        }
        return super.moveTaskToBack(nonRoot);
    }
    
    /**
     * 显示等待框
     * @param message message
     */
    public void showProgressDialog(String message) {
    	
        LogUI.d("[UC_UI]");
        // A single dialog is reused. If it is already showing, it is dismissed and shown again
        // with the new message. It is not shown while finishing, and it is made non-cancelable so
        // Back cannot close it.
        if (null == progressDialog) {
            progressDialog = new CustomStyleProgressDialog(this);
        } else {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        
        progressDialog.setMessage(message);
        
        if (!progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
        
        progressDialog.setCancelable(false);
    }
    
    /**
     * 取消等待框
     */
    public void dismissProgressDialog() {
    	try {
	        // Each dialog is closed only when it is showing and the activity is not finishing. If
	        // a dismiss throws, both references are dropped so the next show builds fresh dialogs.
	        if (null != progressDialog && progressDialog.isShowing() && !isFinishing()) {
	            progressDialog.dismiss();
	        }
	        
	        if (null != cancelableProgDialog && cancelableProgDialog.isShowing() && !isFinishing()) {
	            cancelableProgDialog.dismiss();
	        }
    	}catch(Exception e) {
    		progressDialog = null;
    		cancelableProgDialog = null;
    	}
        
    }

    /**
     * 
     * showAlertDialog
     * @param title title
     * @param message message
     * @param confirmButtonText confirmButtonText
     * @param confirmLst confirmLst
     * @param cancelButtonText cancelButtonText
     * @param cancelLst cancelLst
     * @param dimissLst dimissLst
     * @return
     */
    public IOSStyleDialog showAlertDialog(String title, String message, String confirmButtonText, 
            DialogInterface.OnClickListener confirmLst, String cancelButtonText, DialogInterface.OnClickListener cancelLst, 
            DialogInterface.OnDismissListener dimissLst) {
        
        // Closes the cached alert dialogs first. With both cancel text and cancel listener null,
        // it uses the one-button variant, where dimissLst is ignored. Otherwise it uses two
        // buttons; for example, a null cancel text with a non-null listener still yields a
        // negative button.
        dismissAlertDialog();
        //只有OK
        if (null == cancelButtonText && null == cancelLst) {
            return showAlertDIalogOne(title, message, confirmButtonText, confirmLst);
        }
        else {
            //OK 和 Cancel
            return showAlertDialogTwo(title, message, confirmButtonText, confirmLst, cancelButtonText,
                    cancelLst, dimissLst);
        }
    }
    
    /**
     * 
     * showUpdataVideoDialog
     * @param title title
     * @param message message
     * @param confirmButtonText confirmButtonText
     * @param confirmLst confirmLst
     * @param cancelButtonText cancelButtonText
     * @param cancelLst cancelLst
     * @param dimissLst dimissLst
     * @return
     */
    public SystemSettingDialog showUpdataVideoDialog(String title, String message, String confirmButtonText, 
            DialogInterface.OnClickListener confirmLst, String cancelButtonText, DialogInterface.OnClickListener cancelLst, 
            DialogInterface.OnDismissListener dimissLst) {
        // Closes the cached alert dialogs but not a previous updateDialog, then builds a new
        // two-button dialog.
        dismissAlertDialog();
        return showAlertUpdataVideoDialogTwo(title, message, confirmButtonText, confirmLst, cancelButtonText, cancelLst, dimissLst);
    }
    
    /**
     * 
     * showAlertUpdataVideoDialogTwo
     * @param title title
     * @param message message
     * @param confirmButtonText confirmButtonText
     * @param confirmLst confirmLst
     * @param cancelButtonText cancelButtonText
     * @param cancelLst cancelLst
     * @param dimissLst dimissLst
     * @return
     */
    private SystemSettingDialog showAlertUpdataVideoDialogTwo(String title, String message, String confirmButtonText, 
            DialogInterface.OnClickListener confirmLst, String cancelButtonText, DialogInterface.OnClickListener cancelLst, 
            DialogInterface.OnDismissListener dimissLst) {
        // A new dialog is built each call and stored in updateDialog. It returns null when the
        // activity is finishing and the dialog is therefore not shown.
        BuilderIOS builder = new BuilderIOS(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(confirmButtonText, confirmLst);
        builder.setNegativeButton(cancelButtonText, cancelLst);
        updateDialog = builder.create();
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setOnDismissListener(dimissLst);
        
        if (!isFinishing() && !updateDialog.isShowing()) {
            // 只有activity未结束时才显示
            updateDialog.setCanceledOnTouchOutside(false);
            LogUI.i("updateDialog\u3000show");
            updateDialog.show();
            return updateDialog;
        }
        return null;
    }
    
    /**
     * 
     * showAlertDialogTwo
     * @param title title
     * @param message message
     * @param confirmButtonText confirmButtonText
     * @param confirmLst confirmLst
     * @param cancelButtonText cancelButtonText
     * @param cancelLst cancelLst
     * @param dimissLst dimissLst
     * @return
     */
    public IOSStyleDialog showAlertDialogTwo(String title, String message, String confirmButtonText,
            DialogInterface.OnClickListener confirmLst, String cancelButtonText, DialogInterface.OnClickListener cancelLst,
            DialogInterface.OnDismissListener dimissLst) {
        
        // The first call builds the dialog; later calls rewrite its title, message, buttons and
        // dismiss listener in place. If it is already showing, the contents change but the method
        // returns null; through showAlertDialog it has already been dismissed first.
        if (null == alertDialog) {
            alertDialog = new Builder(this)
                    .setPositiveButton(confirmButtonText, confirmLst)
                    .setNegativeButton(cancelButtonText, cancelLst)
                    .setTitle(title)
                    .setMessage(message)
                    .create();
            alertDialog.setOnDismissListener(dimissLst);
        }
        else {
            alertDialog.setTitle(title);
            alertDialog.setMessage(message);
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, confirmButtonText, confirmLst);
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelButtonText, cancelLst);
            alertDialog.setOnDismissListener(dimissLst);
            // 强制刷新已创建按钮上的文字
            Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (null != positiveButton) {
                positiveButton.setText(confirmButtonText);
            }
            Button btnNegative = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            if (null != btnNegative) {
                btnNegative.setText(cancelButtonText);
            }
        }
        
        if (!isFinishing() && !alertDialog.isShowing()) {
            // 只有activity未结束时才显示
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
            return alertDialog;
        }
        return null;
    }
    
    /**
     * showAlertDIalogOne
     * @param title title
     * @param message message
     * @param buttonName buttonName
     * @param listenerOK listenerOK
     * @return
     */
    public IOSStyleDialog showAlertDIalogOne(String title, String message, String buttonName,
            DialogInterface.OnClickListener listenerOK) {
        
        // Unlike the two-button variant, this returns the dialog even when it is not shown, for
        // example while finishing. It is made cancelable only when first created.
        if (null == alertDialogOne) {
            alertDialogOne = new Builder(this).setNeutralButton(buttonName, listenerOK)
                    .setTitle(title)
                    .setMessage(message)
                    .create();
            alertDialogOne.setCancelable(true);
        }
        else {
            alertDialogOne.setTitle(title);
            alertDialogOne.setMessage(message);
            alertDialogOne.setButton(DialogInterface.BUTTON_NEUTRAL, buttonName, listenerOK);
            Button btnNeutral = alertDialogOne.getButton(DialogInterface.BUTTON_NEUTRAL);
            if (null != btnNeutral) {
                btnNeutral.setText(buttonName);
            }
        }
        
        if (!isFinishing() && !alertDialogOne.isShowing()) {
            alertDialogOne.show();
        }
        
        return alertDialogOne;
    }
    
    /**
     * dismissAlertDialogOne
     */
    public void dismissAlertDialogOne() {
        // Skipped while finishing; the instance is kept for reuse.
        if (null != alertDialogOne && alertDialogOne.isShowing()) {
            if (!isFinishing()) {
                alertDialogOne.dismiss();
            }
        }
    }
    
    /**
     * 显示可取消的等待框
     * @param msg msg
     * @param modelesslistener modelesslistener
     */
    public void showCancelAbleProgDialog(String msg, DialogInterface.OnCancelListener modelesslistener) {
        // A showing dialog is cancelled before the new listener is attached, so that cancel goes
        // to the previous listener. The dialog is then made cancelable, so Back or an outside
        // touch can close it and trigger modelesslistener.
        if (null == cancelableProgDialog) {
            cancelableProgDialog = new CustomStyleProgressDialog(this);
        }
        else {
            if (cancelableProgDialog.isShowing()) {
                cancelableProgDialog.cancel();
            }
        }
        
        cancelableProgDialog.setMessage(msg);
        cancelableProgDialog.setOnCancelListener(modelesslistener);
        
        if (!cancelableProgDialog.isShowing() && !isFinishing()) {
            cancelableProgDialog.show();
        }
        
        cancelableProgDialog.setCancelable(true);
    }
    
    /**
     * 
     * cancelProgressDialog
     */
    public void cancelProgressDialog() {
        // Uses cancel rather than dismiss so the cancel listener given to showCancelAbleProgDialog
        // runs. It affects only the cancelable dialog.
        if (null != cancelableProgDialog && cancelableProgDialog.isShowing()) {
            if (!isFinishing()) {
                LogUI.i("dismissAlertDialog");
                cancelableProgDialog.cancel();

            }
        }
    }
    
    /**
     * dismissAlertDialog
     */
    public void dismissAlertDialog() {
        // Each dialog is closed only if it is showing and the activity is not finishing. The
        // fields are kept so the show methods can reuse them.
        if (null != alertDialog && alertDialog.isShowing()) {
            if (!isFinishing()) {
                LogUI.i("dismissAlertDialog");
                alertDialog.dismiss();
            }
        }
        if (null != alertDialogOne && alertDialogOne.isShowing()) {
            if (!isFinishing()) {
                alertDialogOne.dismiss();
            }
        }
        if (null != alertDialogThree && alertDialogThree.isShowing()) {
            if (!isFinishing()) {
                alertDialogThree.dismiss();
            }
        }
        
    }
    
    /**
     * dismissUpdateDialog
     */
    public void dismissUpdateDialog() {
        // Skipped while finishing; the field keeps the dialog.
        if (null != updateDialog && updateDialog.isShowing()) {
            if (!isFinishing()) {
                updateDialog.dismiss();
            }
        }
    }
    
    /**
     * dismissComplexDialog
     * 
     */
    public void dismissComplexDialog() {
        // The field is cleared only after a showing dialog is dismissed; a dialog that is not
        // showing stays referenced.
        if (complexDialog != null && complexDialog.isShowing() && !isFinishing()) {
            complexDialog.dismiss();
            complexDialog = null;
        }
    }
    
    /**
     * dismissAllDialogs
     * 
     */
    public void dismissAllDialogs() {
        // Closes alert, both progress and complex dialogs, but leaves updateDialog open.
        // onBackPressed relies on this.
        dismissAlertDialog();
        dismissProgressDialog();
        dismissComplexDialog();
    }
    
    @Override
    public void finish() {
        
        //判断关闭的是否是最后显示的activity
        if (ActivityStackManager.INSTANCE.getLastShowActivity() == this) {
            ActivityStackManager.INSTANCE.setLastShowActivity(null);
        }
        
        dismissAlertDialog();
        dismissUpdateDialog();
        cancelProgressDialog();
        
        dismissProgressDialog();
        dismissComplexDialog();
        
        alertDialog = null;
        alertDialogOne = null;
        progressDialog = null;
        alertDialogThree = null;
        cancelableProgDialog = null;
        complexDialog = null;
        
        if (null != mServiceProxy) {
            mServiceProxy = null;
        }
        
        // Popping before reading the current activity means currentActivity is the screen that
        // will sit beneath this one.
        ActivityStackManager.INSTANCE.popup(this);
        
        Activity homeActivity = ActivityStackManager.INSTANCE.getHomeActivity();
        Activity currentActivity = ActivityStackManager.INSTANCE.getCurrentActivity();
        // When the screen beneath is HomeActivity, the home screen's shade view is dismissed.
        if (null != homeActivity && currentActivity instanceof HomeActivity) {
            ((HomeActivity)homeActivity).dismissShadView();
        }
        
        // The exit animation can be set only after finish, and it applies only in phone layout
        // when isFinishWithAnimation allows it.
        super.finish();
        
        // 非PAD模式下，退出的时候显示一个动画
        if (!ConfigApp.getInstance().isUsePadLayout() && isFinishWithAnimation()) {
            // 退出当前activtiy进行动画效果
            overridePendingTransition(0, R.anim.out_to_right);
        }
    }

    /**
     * showScreenNotitle
     */
    public void showScreenNotitle() {
        // Applies the same fullscreen/multi-window rule that onCreate uses.
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            if (isInMultiWindowMode()) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
    
    /**
     * 使用默认配置，界面不随系统字体大小的改变而变化
     */
    @Override
    public Resources getResources() {
        // Runs on every call, including the layout_value lookups in onCreate. It rebuilds a
        // default Configuration and applies it to the returned Resources with the current display
        // metrics, so a changed system font size is overwritten each time.
        Resources result = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        result.updateConfiguration(configuration, result.getDisplayMetrics());
        return result;
    }
    
    /**
     * showScreenWithTitle
     */
    public void showScreenWithTitle() {
    	getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); 
    }
    
    @Override
    public void onBackPressed() {
        // Closes dialogs before the default Back handling, which may finish the activity.
        dismissAllDialogs();
        super.onBackPressed();
    }
    
    /**
     * 退出时是否显示动画
     * @return
     */
    public boolean isFinishWithAnimation() {
        // Subclasses return false to skip the out_to_right exit animation in phone layout.
        return true;
    }
    
    @Override
    protected void onDestroy() {
        // Pops here as well as in finish, so an activity destroyed without going through finish
        // still leaves the stack; the timer and idle prompt are released before super.onDestroy.
        ActivityStackManager.INSTANCE.popup(this);
        purgeTouchTimer();
        purgeDialog();
        super.onDestroy();
    }
    
    /**
     * 取消广播注册
     * @param receiver receiver
     */
    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        super.unregisterReceiver(receiver);
    }
    
    /**
     * 得到之前显示的界面根布局view
     * @return view
     */
    public View getRootView() {
        // The base returns null; subclasses override it to supply their root view.
        return null;
    }
    
    /**
     * 退出应用时，清理数据，返回到登录界面
     */
    public abstract void clearData();
    
	/**
	 * complexDialog
	 * @return
	 */
	public IOSStyleDialog getComplexDialog() {
		return complexDialog;
	}
    
	/**
	 * complexDialog
	 * @param complexDialog complexDialog
	 */
    public void setComplexDialog(IOSStyleDialog complexDialog) {
		// Replacing the field does not dismiss a dialog held before.
		this.complexDialog = complexDialog;
	}
	
    /**
      * 防止连续点击
      */
    public synchronized boolean multipleClicks(){
    	// Returns true when a click should be ignored, meaning it came within 500 ms of the last
    	// accepted one. For example, with an accepted click at 1000, a call at 1300 returns true
    	// and keeps 1000, while a call at 1600 returns false and stores 1600. Rejected clicks do
    	// not extend the window.
    	long time = System.currentTimeMillis();
    	if(time -lastClickTime < 500){
    		return true;
    	}
    	lastClickTime = time;
    	return false;
    }
}
