package com.huawei.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.huawei.app.application.BaseActivity;
import com.huawei.app.dialog.ChairmanPwdDialog;
import com.huawei.app.dialog.IOSStyleDialog;
import com.huawei.app.dialog.RestartJoinDialog;
import com.huawei.app.net.bean.BaseDataNoList;
import com.huawei.app.net.bean.QueryInfoBaseBean;
import com.huawei.app.net.service.ConfService;
import com.huawei.app.packagegroup.Builder;
import com.huawei.app.popupwindow.SettingMorePopWindow;
import com.huawei.common.ActivityStackManager;
import com.huawei.common.CommonManager;
import com.huawei.common.ConfigApp;
import com.huawei.common.LogUI;
import com.huawei.logic.CallLogic;
import com.huawei.manager.DataCallBack;
import com.huawei.util.DateUtil;
import com.huawei.util.EasyPermissions;
import com.huawei.util.ToastHelper;
import com.huawei.utils.TeTimer;
import com.huawei.voip.ConfManager;
import com.huawei.voip.SIPRegister;
import com.hw.baselibrary.net.Urls;
import com.hw.baselibrary.rx.scheduler.CustomCompose;
import com.icbc.esx.R;
import evvovex.object.ConfInfo;
import evvovex.object.ConfList;
import io.reactivex.functions.Consumer;
import java.util.List;
import java.util.TimerTask;

public class HomeActivity extends BaseActivity implements SettingMorePopWindow.SettingMoreServer, View.OnClickListener,
        DataCallBack.DataImportCallBack, DataCallBack.DataExportCallBack, EasyPermissions.PermissionCallback {


    private View confField, contactsField, settingField;

    private static Instance instance = new Instance();

    private int applyChairtype;

    private ConfListFragment meettingListFragment;

    private CallFragment callFragment;

    private ConferenceFragment confFragment;

    private TextView tipDisplay; // 顶部根目录导航栏文字

    private Handler handler;
    private FrameLayout meettingListFrameLayout;
    // header right top
    private View homeRightTopView;
    private FrameLayout meettingListPortraitLayout;

    private View noMeettingLayout, meettingComingLayout;
    private Button joinConfBtn;
    private View loadMeettingLayout, tvNoMeetting;

    private TextView bookConfTitle, bookConfTime;
    private ConfInfo confInfo;

    private ChairmanPwdDialog chairmanPwdDialog;


    private int tabFragmentShow = 0;

    private FrameLayout settingAreaLayout;


    private View confEnterLayout;
    private boolean isPadLayout = false;
    private boolean isClickable = true;
    private boolean isSetGray = false;

    /**
     * 会议数量
     */
    private int inConfCount = 0;
    private int allConfCount = 0;
    private boolean isTiping = false;

    /**
     * 自身号码
     */
    private String callNumber = "";
    public Dialog endConfDialog;

    RestartJoinDialog restartJoinDialog;

    private TeTimer mediaxConfTimer;
    private long realTime;

    private static class ConfirmDismissListener implements DialogInterface.OnClickListener {
        ConfirmDismissListener() {
            super();
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }

    }

    /**
     * show chairman psw dialog
     */
    private void showChairPwdDialog() {
        // The dialog is created lazily. Every path through the sure and cancel buttons dismisses
        // it and nulls the field, so the else branch only reopens a dialog that is still held.
        if (null == chairmanPwdDialog) {
            chairmanPwdDialog = new ChairmanPwdDialog(HomeActivity.this);
            chairmanPwdDialog.setOnClickListener(v -> {
                if (v != null) {
                    int id = v.getId();
                    if (id == R.id.btn_cancle) {
                        LogUI.i("chairPwdCancelView clicked");
                        dismissChairPwdDialog();
                    } else if (id == R.id.btn_sure) {
                        LogUI.i("chairPwdSureView clicked");
                        // If a chairman already exists, no password check or request is made. The
                        // dialog is closed and only the "chairman exists" tip is shown.
                        boolean hasChairPerson = CallLogic.getIns().isHasChairman();
                        if (hasChairPerson) {
                            dismissChairPwdDialog();
                            showAlertDIalogOne(getString(R.string.msg_tip), getChairmanExistTip(),
                                    getString(R.string.ok), null);
                        } else {
                            String chairPwd = chairmanPwdDialog.chairPwd.getText().toString().trim();
                            // The PIN must be 4 to 6 characters after trimming. Anything else,
                            // including an empty field, closes the dialog and shows a toast
                            // without calling applyChairman.
                            if (TextUtils.isEmpty(chairPwd) || chairPwd.length() < 4 || chairPwd.length() > 6) {
                                dismissChairPwdDialog();
                                ToastHelper.INSTANCE.showShort("请输入4-6位主席密码");
                            } else {
                                dismissChairPwdDialog();
                                final String callNumber = CallLogic.getIns().getCallNumber();
                                // Reset before every attempt so a flag from an earlier success
                                // never carries over to this request.
                                ConfManager.applyChairManSMC2 = false;
                                // SMC2 numbers other than 8-digit ones record whether the request succeeded
                                if (callNumber != null && callNumber.startsWith(SIPRegister.SMC2_PREFIX)
                                        && callNumber.length() != 8) {
                                    // Only this branch reads the return code. Zero counts as
                                    // success, and only then is applyChairManSMC2 set to true.
                                    int ret = CommonManager.getInstance().getVoip().applyChairman(applyChairtype,
                                            chairPwd);
                                    if (ret == 0) {
                                        ConfManager.applyChairManSMC2 = true;
                                    }
                                } else {
                                    CommonManager.getInstance().getVoip().applyChairman(applyChairtype, chairPwd);
                                }
                            }
                        }
                    }
                }
            });
            chairmanPwdDialog.show();

        } else {
            chairmanPwdDialog.show();
        }
    }

    private void dismissChairPwdDialog() {
        if (chairmanPwdDialog != null && chairmanPwdDialog.isShowing()) {
            chairmanPwdDialog.dismiss();
        }
        // Always cleared, even when the dialog was not showing. The next showChairPwdDialog then
        // builds a fresh dialog with an empty password field and a new listener.
        chairmanPwdDialog = null;
    }

    private void setDisplayTip(String content) {
        isTiping = true;
        tipDisplay.setText(content);
        // The tip stays for 3000 ms, then the title reverts to the conference-list counts.
        // isTiping is true only during that window. Each call posts its own runnable, so
        // overlapping tips each restore the title when their own delay ends.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isTiping = false;
                // Counts of 300 or more are capped in the title, independently per side. For
                // example, 12 in a conference and 450 in total shows "(12/300+)".
                if (inConfCount < 300 && allConfCount < 300) {
                    tipDisplay.setText(
                            getString(R.string.conf_list) + "(" + inConfCount + "/" + allConfCount + ")");
                } else {
                    String inConfCountStr = "";
                    if (inConfCount >= 300) {
                        inConfCountStr = "300+";
                    }
                    String allConfCountStr = "";
                    if (allConfCount >= 300) {
                        allConfCountStr = "300+";
                    }
                    tipDisplay.setText(getString(R.string.conf_list) + "("
                            + (TextUtils.isEmpty(inConfCountStr) ? inConfCount : inConfCountStr) + "/"
                            + (TextUtils.isEmpty(allConfCountStr) ? allConfCount : allConfCountStr) + ")");
                }
            }
        }, 3000);

    }

    public void showEndConfConfimDialog() {
        IOSStyleDialog builder = new Builder(this).create();
        DialogInterface.OnClickListener l1 = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                endConf();
            }
        };

        DialogInterface.OnClickListener l2 = new ConfirmDismissListener();

        builder.setTitle(R.string.end_conf);
        builder.setMessage(
                "结束会议后所有参会人将退出会议，请确认是否结束?");
        builder.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", l2);

        builder.setButton(DialogInterface.BUTTON_POSITIVE, "确认", l1);
        builder.show();
    }


    private void endConf() {
        String certification = ConfigApp.getInstance().getCertification();
        String accessToken = ConfigApp.getInstance().getUserToken();
        // conf_id is preferred. finalConfId is used only when conf_id is null or empty. Both
        // branches otherwise send the same request and handle the result the same way.
        if (!TextUtils.isEmpty(getCallFragment().conf_id)) {
            Log.i("confdebug", "endConf func1 confId = " + getCallFragment().conf_id);
            ConfService.INSTANCE.stopConf(getCallFragment().conf_id, certification, accessToken).subscribe(new Consumer<BaseDataNoList>() {
                @Override
                public void accept(BaseDataNoList baseDataNoList) throws Exception {
                    // A response whose code differs from the success code shows the server
                    // message. A success shows nothing.
                    if (Urls.INSTANCE.getSUCEESS_CODE() != baseDataNoList.getCode()) {
                        ToastHelper.INSTANCE.showShort(baseDataNoList.getMsg());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    ToastHelper.INSTANCE.showShort("结束会议失败:" + throwable.getMessage());
                }
            });
        } else {
            Log.i("confdebug", "endConf func2 confId = " + getCallFragment().finalConfId);
            ConfService.INSTANCE.stopConf(getCallFragment().finalConfId, certification, accessToken).subscribe(new Consumer<BaseDataNoList>() {
                @Override
                public void accept(BaseDataNoList baseDataNoList) throws Exception {
                    if (Urls.INSTANCE.getSUCEESS_CODE() != baseDataNoList.getCode()) {
                        ToastHelper.INSTANCE.showShort(baseDataNoList.getMsg());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    ToastHelper.INSTANCE.showShort("结束会议失败:" + throwable.getMessage());
                }
            });
        }
    }

    private void restartIsJoin(String confid) {
        String certification = ConfigApp.getInstance().getCertification();
        String accessToken = ConfigApp.getInstance().getUserToken();
        // The site query is keyed by the call prefix followed by the conference id. The rejoin
        // dialog appears only on a non-null response carrying the success code. Errors are
        // swallowed silently.
        ConfService.INSTANCE.getConfSitesBySmcConfId(SIPRegister.CALL_PREFIX + confid, certification, accessToken)
                .compose(new CustomCompose<>())
                .subscribe(new Consumer<QueryInfoBaseBean>() {
                    @Override
                    public void accept(QueryInfoBaseBean queryInfoBaseBean) throws Exception {
                        if (queryInfoBaseBean != null && Urls.INSTANCE.getSUCEESS_CODE() == queryInfoBaseBean.getCode()) {
                            // With a password, the dial string becomes access code, then "*", then
                            // password. Without one, it is the access code alone.
                            if (TextUtils.isEmpty(queryInfoBaseBean.getData().getConfPassword())) {
                                restartJoinDialog = new RestartJoinDialog(HomeActivity.this, queryInfoBaseBean.getData().getAccessCode());
                            } else {
                                restartJoinDialog = new RestartJoinDialog(HomeActivity.this, queryInfoBaseBean.getData().getAccessCode() + "*" + queryInfoBaseBean.getData().getConfPassword());
                            }
                            restartJoinDialog.show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    public void initEndConfDialog() {
        // No end-conference sheet is shown while VideoInfoActivity is on the stack.
        if (ActivityStackManager.INSTANCE.getVideoInfoActivity() != null) {
            Log.w("confdebug", "VideoMenuBar111 VideoInfoActivity is showing,do not show endDialog...");
            return;
        }
        if (endConfDialog == null) {
            endConfDialog = new Dialog(this, R.style.Theme_custom_dialog);
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.end_conf_layout, null);
            TextView endConfView = (TextView) layout.findViewById(R.id.end_conf);
            View localHangupView = (View) layout.findViewById(R.id.local_hangup);
            View cancelView = (View) layout.findViewById(R.id.end_conf_cancel);
            endConfView.setTextColor(Color.RED);
            endConfView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUI.i("endConfView clicked");
                    showEndConfConfimDialog();
                    // Every button dismisses the sheet and nulls the field, so the next call
                    // inflates a fresh layout.
                    if (endConfDialog != null) {
                        endConfDialog.dismiss();
                        endConfDialog = null;
                    }
                }
            });
            localHangupView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUI.i("localHangupView clicked");
                    // Message 3 goes to CallFragment's handler for a local hang-up. Only this
                    // device leaves the call, and the conference is not ended.
                    CallFragment.sendHandlerMessage(3, null);
                    if (endConfDialog != null) {
                        endConfDialog.dismiss();
                        endConfDialog = null;
                    }
                }
            });
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUI.i("cancelView clicked");
                    if (endConfDialog != null) {
                        endConfDialog.dismiss();
                        endConfDialog = null;
                    }
                }
            });
            endConfDialog.setContentView(layout);
            endConfDialog.show();
        } else {
            endConfDialog.show();
        }
    }

    private void onRecord(boolean isRecoding) {
        if (callFragment != null) {
            callFragment.recodeImg(isRecoding);
        }
        // The recording state is stored even when no call fragment exists to show the icon.
        ConfigApp.getInstance().setRecording(isRecoding);
    }

    private void onUnSupportConveneReceived(final boolean unSupport) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                LogUI.i("on unSupport" + unSupport);
                if (unSupport) {
                    confEnterLayout.setVisibility(View.GONE);
                    confField.setVisibility(View.GONE);
                    // On a pad during add-attendee, the entry views are hidden but the current
                    // screen is kept.
                    if (isPadLayout && CallLogic.getIns().isAddAttendeeInConf()) {
                        LogUI.e("on unSupport and isAddAttendeeInConf do nothing else");
                        return;
                    }
                    // In the greyed state, an add-attendee flow returns to the conference list.
                    // Otherwise the whole conference view is reset and the user returns to
                    // whichever tab, settings or contacts, was in use.
                    if (isSetGray) {
                        if (CallLogic.getIns().isAddAttendeeInConf()) {
                            LogUI.i("add attend cancel");
                            switchToConfListView();
                        } else {
                            confResetViewAndData();
                            if (confFragment != null) {
                                confFragment.reset();
                            }
                            setGrayEnable(true);
                            refreshNavigation();
                            if (settingAreaLayout.getVisibility() == View.VISIBLE) {
                                doSettingField(settingField);
                            } else {
                                doContactsField(contactsField);
                            }
                            hideSoftInputBoard();
                        }
                    } else {
                        // Tab 16 is left for contacts. Other tabs are not changed.
                        if (tabFragmentShow == 16) {
                            refreshNavigation();
                            doContactsField(contactsField);
                            hideSoftInputBoard();
                        }
                    }
                } else {
                    confEnterLayout.setVisibility(View.VISIBLE);
                    // On pads the conference field stays hidden even when convening is supported.
                    if (!isPadLayout) {
                        confField.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }


    private void doRemainTimeDialog(long remainTime) {
        // An SMC network shows the time-up dialog once, using the value passed in. Other networks
        // start a repeating countdown instead.
        if (ConfigApp.getInstance().getNetTypeStr().equals("SMC")) {
            showTimeUpDialog(remainTime);
        } else {
            // Any earlier countdown is stopped first, so only one timer decrements realTime.
            stopMediaxConfTimer();
            realTime = remainTime;
            mediaxConfTimer = new TeTimer("doRemainTimeDialog");
            // counts the remaining minutes down once a minute
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    LogUI.i("realTime" + realTime);
                    if (realTime < 0) {
                        LogUI.i("realTime < 0");
                        stopMediaxConfTimer();
                    } else {
                        // The value is copied before the decrement so the posted runnable shows
                        // the value of this tick.
                        final long noDelayTime = realTime;
                        // The first tick runs immediately, then one runs every 60000 ms. realTime
                        // drops by one per tick. The dialog is posted to the main thread only
                        // while the value is 1 to 10. For example, starting at 12, dialogs show
                        // for 10 down to 1. The timer stops on the tick after realTime passes
                        // below zero.
                        if (noDelayTime > 0 && noDelayTime <= 10) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    showTimeUpDialog(noDelayTime);
                                }
                            });
                        }
                        realTime--;
                    }
                }
            };
            mediaxConfTimer.schedule(timerTask, 0L, 60000L);
        }
    }

    private String getReasonStr(int reason) {
        String inviteFailedReason = getString(R.string.call_attendee_failed_reason1);
        // Unknown codes, including 0, fall back to reason1, the same text as code 1.
        switch (reason) {
            case 1:
                inviteFailedReason = getString(R.string.call_attendee_failed_reason1);
                break;

            case 2:
                inviteFailedReason = getString(R.string.call_attendee_failed_reason2);
                break;

            case 3:
                inviteFailedReason = getString(R.string.call_attendee_failed_reason3);
                break;

            case 4:
                inviteFailedReason = getString(R.string.call_attendee_failed_reason4);
                break;

            case 5:
                inviteFailedReason = getString(R.string.call_attendee_failed_reason5);
                break;

            default:
                break;
        }
        return inviteFailedReason;
    }

    public void sendMsgToMeettinglistFragment(final int what, final Object object) {
        // Nothing is sent unless the list fragment exists and one of the two list containers is
        // visible. Past those checks, only a log line is written.
        if (instance.ins == null || meettingListFragment == null) {
            LogUI.e("HomeActivity is null or meettingListFragment is null, return");
            return;
        }

        if (meettingListFrameLayout != null && meettingListFrameLayout.getVisibility() == View.VISIBLE) {
            // do nothing
        } else if (meettingListPortraitLayout != null && meettingListPortraitLayout.getVisibility() == View.VISIBLE) {
            // do nothing
        } else {
            return;
        }
        LogUI.i("home send msg to meettingListFragment enter, what:" + what);
    }

    private void backFromMeettingList() {
        Object object = homeRightTopView.getTag();
        // The tag holds the visibility saved for the top-right view. It is restored only when the
        // tag is an Integer.
        if (object != null && object instanceof Integer) {
            homeRightTopView.setVisibility((Integer) homeRightTopView.getTag());
        }
        meettingListPortraitLayout.setVisibility(View.GONE);
    }


    private void showLoadMeettingLayout() {
        if (tvNoMeetting != null) {
            tvNoMeetting.setVisibility(View.GONE);
        }
        if (loadMeettingLayout != null) {
            loadMeettingLayout.setVisibility(View.VISIBLE);
        }
    }

    private void getConfList() {
        LogUI.i("getConfList enter");
        ConfigApp.getInstance().getVoipNumber();
        if (CommonManager.getInstance().getVoip() == null) {
            LogUI.i("voip is null, return");
        }
    }

    private void setConfInfo(ConfList confList) {
        // An empty or null list clears the panel back to the "no meeting" state.
        if (confList == null || confList.getConfCount() == 0) {
            LogUI.e("confList is null or confCount = 0");
            clearConfInfo();
            return;
        }
        final List<ConfInfo> localList = confList.getConfInfoList();
        if (localList == null || localList.isEmpty()) {
            LogUI.e("confList.getConfInfoList() is null or localList.size() = 0");
            clearConfInfo();
            return;
        }
        // Only the first entry is shown. The join button is enabled only once that conference has
        // started.
        confInfo = localList.get(0);
        if (confInfo != null) {
            meettingComingLayout.setVisibility(View.VISIBLE);
            noMeettingLayout.setVisibility(View.GONE);
            bookConfTitle.setText(confInfo.getConfName());
            bookConfTime.setText(DateUtil.getConfTime(confInfo));
            boolean isStart = DateUtil.isConfStart(confInfo.getUdwConfStartTime());
            joinConfBtn.setEnabled(isStart);
        } else {
            LogUI.e("the first of localList is null");
            clearConfInfo();
        }
    }


    /**
     * This resets both the fields and the views, so the join button cannot act on a stale
     * confInfo.
     */
    private void clearConfInfo() {
        confInfo = null;
        meettingComingLayout.setVisibility(View.GONE);
        noMeettingLayout.setVisibility(View.VISIBLE);
        tvNoMeetting.setVisibility(View.VISIBLE);
        loadMeettingLayout.setVisibility(View.GONE);
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Request code 4 is for the camera and 5 is for storage for the APK download. isClickable
        // guards against toggling the video fragment twice on repeated grants.
        if (4 == requestCode) {
            if (isClickable) {
                isClickable = false;
                showOrDismissVideoFragment();
            }
        } else if (5 == requestCode) {
            checkDownApkPermissions();
        }
    }


    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (4 == requestCode) {
            // The settings dialog appears only when the permission was permanently denied. A plain
            // denial does nothing.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, Manifest.permission.CAMERA)) {
                EasyPermissions.showSettingsPermissionsDialog(this, getString(R.string.permission_camera_setting), null, null, null, requestCode);
            }
        } else if (5 == requestCode) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                EasyPermissions.showSettingsPermissionsDialog(this, getString(R.string.permission_write_storage_downapk_setting), null, null, null, requestCode);
            }
        }
    }




    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is forwarded to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callFragment != null) {
            // The result is forwarded so CallFragment receives results for activities it started
            // through this activity.
            callFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

}
