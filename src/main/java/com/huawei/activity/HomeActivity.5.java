package com.huawei.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.huawei.app.adapter.ConferenceListAdapter;
import com.huawei.app.application.BaseActivity;
import com.huawei.app.popupwindow.SettingMorePopWindow;
import com.huawei.common.ActivityStackManager;
import com.huawei.common.CommonManager;
import com.huawei.common.ConfigApp;
import com.huawei.common.ConfigSDK;
import com.huawei.common.LogSDK;
import com.huawei.common.LogUI;
import com.huawei.logic.CallLogic;
import com.huawei.manager.DataCallBack;
import com.huawei.meeting.DataConferenceFunc;
import com.huawei.tup.login.LoginProtocolType;
import com.huawei.util.EasyPermissions;
import com.huawei.utils.StringUtil;
import com.huawei.utils.TeTimer;
import com.icbc.esx.R;

import evvovex.common.TupBool;
import evvovex.object.LockConfInfo;
import evvovex.object.SiteInfo;

import dorranex.MTNumberContainer;
import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseActivity implements SettingMorePopWindow.SettingMoreServer,
        View.OnClickListener, DataCallBack.DataImportCallBack, DataCallBack.DataExportCallBack,
        EasyPermissions.PermissionCallback{
    private MTNumberContainer selfMTNumberContain;// 自己的MTNumber
    private ConferenceListAdapter confListAdapter;
    public Dialog endConfDialog;
    private int mediaType = 1;

    /**
     * 与会者list数据
     */
    public List<SiteInfo> confContacts = new ArrayList<SiteInfo>(0);

    private String confId = "";
    private String callNumber = "";
    private TextView tv_mute_all;
    private View lockMeetingBtn;
    private TeTimer mediaxConfTimer; // 会议剩余时间定时器
    private TextView applyChairmanBtn; // 申请主席
    private TextView tvConfControlMore;
    private boolean selfIsMute = false;
    private MTNumberContainer currentBroadMT;
    private CallFragment callFragment;
    private ConferenceFragment confFragment;
    private ContactsFragment contactsFragment;

    private static class CancelDialogOnclick implements
            DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Pressing cancel records the choice and stops the timer; message 225 clears the flag
            // again after a successful extension.
            ConfigApp.getInstance().setCanceledRemainTimer(true); // 按取消
            // 停止定时器
            getInstance().stopMediaxConfTimer();
        }
    }

    private void parallelHandleMessageConfOne(Message msg) {
        int msgType = msg.what;
        switch (msgType) {
            case 1162: // 显示会议列表
                if (msg.obj instanceof String) {
                    callNumber = (String) msg.obj;
                    LogUI.i("SHOW_CONF_LIST:" + callNumber);
                    showConfListView();
                }
                break;
            case 247: // 关闭会议列表
                dismissConferenceListView();
                break;
            case 244: // 从会议列表返回
                backFromMeettingList();
                break;
            case 213:
                LogUI.i("MSG_NOTIFY_CONF_INFO");
                refreshAttendeeListInfo();
                // The current self-mute state is passed on to the call fragment after every
                // conference info refresh.
                CallFragment.sendHandlerMessage(213, selfIsMute);
                break;
            case 214:
                LogUI.i("MSG_BOOK_CONF_RESULT" + msg.obj);
                processBookConfResult(msg);
                break;
            case 215: // 观看会场结果
                // Code 0 only logs; 1, 2, 10 and 3 have their own tips and anything else gets the
                // generic watch failure text.
                if (0 == (Integer) msg.obj) {
                    LogUI.i("watch hall success");
                } else {
                    if (1 == (Integer) msg.obj) { // 终端不存在
                        setDisplayTip(getString(R.string.terminal_not_exist));
                    } else if (2 == (Integer) msg.obj) { // 无操作权限
                        setDisplayTip(getString(R.string.no_operate_permission));
                    } else if (10 == (Integer) msg.obj) { // 主席已存在

                        setDisplayTip(getString(R.string.manager_exist));
                    } else if (3 == (Integer) msg.obj) { // 不支持该操作
                        setDisplayTip(getString(R.string.watch_conf_fail_not_support));
                    } else {
                        setDisplayTip(getString(R.string.watch_conf_fail));
                    }
                }
                break;
            case 224: // 添加会场结果
                // Any non-zero result is put into the failure text so the user sees the code.
                if ((Integer) msg.obj != 0) {// 非零提示
                    String failedStr = String.format(getString(R.string.add_num_hall_fail),
                            (Integer) msg.obj);
                    showAlertDIalogOne(getString(R.string.msg_tip), failedStr,
                            getString(R.string.ok), null);
                }
                break;
            case 219: // 自己的MTNumber通知
                // If the adapter does not exist yet, the self MTNumber is not fetched and is not
                // cached for later.
                if (confListAdapter == null) {
                    LogUI.e("Attendee List info is not ready");
                    return;
                }
                selfMTNumberContain = CommonManager.getInstance().getVoip().getSelfMTNumber();
                confListAdapter.setSelfMTNumber(selfMTNumberContain);
                break;
            default:
                break;
        }

    }

    private void parallelHandleMessageConfTwo(Message msg) {
        int msgType = msg.what;
        switch (msgType) {
            case 226: // 会议剩余时间提示
                doRemainTimeDialog((Long) msg.obj);
                break;
            case 225: // 延长会议结果
                if (0 == (Integer) msg.obj) {
                    showToastMsg(getString(R.string.extended_conf_success));
                    // A successful extension clears the cancelled flag so later remaining-time
                    // prompts can appear again.
                    ConfigApp.getInstance().setCanceledRemainTimer(false);
                } else {
                    showToastMsg(getString(R.string.extended_conf_fail));
                }
                break;
            case 232:
                LogUI.i("MSG_NOTIFY_RECORD");
                if (!(msg.obj instanceof TupBool)) {
                    LogUI.e("obj not TupBool type return");
                    return;
                }
                TupBool isRecord = (TupBool) msg.obj;
                // Recording is on only when the value equals TUP_TRUE; any other TupBool means
                // off.
                onRecord(TupBool.TUP_TRUE.equals(isRecord));
                break;
            case 231:
                LogUI.i("收到发言会场指示后刷新会场列表界面");
                confListAdapter.setCurFloorAttendee((List) msg.obj);
                refreshConfList();
                break;
            case 233: // 预约会议
                String[] bookParams = (String[]) msg.obj;
                String bookParam = bookParams[0];
                String bookResult = bookParams[1];
                // A pending password change takes over this message: the change is sent, the flag
                // is reset, and no booking happens.
                if (ConfigApp.getInstance().isChangePassRefresh()) {
                    String newPwd = ConfigApp.getInstance().getChangePwd("newpwd");
                    String oldPwd = ConfigApp.getInstance().getChangePwd("oldpwd");
                    CommonManager.getInstance().getVoip().changePassword(
                            ConfigApp.getInstance().getLoginNumber(), oldPwd, newPwd,
                            LoginProtocolType.LOGIN_D_PROTOCOL_TYPE_SIP);
                    ConfigApp.getInstance().setChangePassRefresh(false);
                    return;
                }
                // A non-empty result means booking already finished, so it is re-posted as message
                // 214 and handled by processBookConfResult.
                if (!StringUtil.isStringEmpty(bookResult)) {
                    sendHandlerMessage(214, bookResult);
                    return;
                }
                // Pad layout books directly with the numbers selected in the contacts fragment,
                // while phone layout hands off to the conference fragment.
                if (ConfigApp.getInstance().isUsePadLayout()) {
                    LogUI.i("is Use PadLayout book conf");
                    CommonManager.getInstance().getVoip().doBookConfMediax(bookParam,
                            contactsFragment.getConfSelectNumber(true), mediaType, getDefaultConfTheme());
                    break;
                }
                LogUI.i("is Use phoneLayout book conf");
                confFragment.doBookMediaxConf(bookParam);
                break;
            case 234: // 锁定/解锁会议结果
                LockConfInfo lockResultObj = (LockConfInfo) msg.obj;
                if (lockResultObj == null) {
                    return;
                }
                // Operate type 1 is a lock request and 0 an unlock request; other values change
                // nothing.
                int status = lockResultObj.getOperateType();
                // 根据逻辑，状态为锁定，改变锁定的背景图片为解锁的图片
                if (1 == status) {
                    // 锁定成功,显示解锁图标
                    if (1 == lockResultObj.getResult()) {
                        LogUI.e("lockmeeting failed, because:" + lockResultObj.getReason());
                        setDisplayTip(getString(R.string.conf_lock_failed));
                    } else {
                        setDisplayTip(getString(R.string.conf_lock_success));
                        // The icon shows the next action, so a locked conference displays the
                        // unlock drawable.
                        lockMeetingBtn.setBackgroundDrawable(getResources().getDrawable(
                                R.drawable.te_state_unlock_conf));
                    }
                } else if (status == 0) {
                    // 解锁成功,显示锁定图标
                    if (1 == lockResultObj.getResult()) {
                        LogUI.e("unlockmeeting failed, because:" + lockResultObj.getReason());
                        setDisplayTip(getString(R.string.conf_unlock_failed));
                    } else {
                        setDisplayTip(getString(R.string.conf_unlock_success));
                        lockMeetingBtn.setBackgroundDrawable(getResources().getDrawable(
                                R.drawable.te_state_lock_conf));
                    }
                }
                break;
            case 235:
                // 刷新锁定或者未锁定的图标,锁定应该显示解锁的图标,反之亦然
                boolean lockStatus = (Boolean) msg.obj;
                int resId;
                if (lockStatus) {
                    // 如果会议已经锁定,就显示解锁图片
                    resId = R.drawable.te_state_unlock_conf;
                } else {
                    // 否则显示锁定的图片
                    resId = R.drawable.te_state_lock_conf;
                }
                lockMeetingBtn.setBackgroundDrawable(getResources().getDrawable(resId));
                break;
            case 239:
                LogUI.i("Constant.MSG_FOR_HOMEACTIVITY.MSG_NOTIFY_UN_SUPPORT_CONVENE");
                if (!(msg.obj instanceof Boolean)) {
                    LogUI.e("obj not Boolean type return");
                    return;
                }
                // Conferences in custom passcode mode cannot be converted, so the notice is
                // ignored before it reaches the handler.
                if (ConfigApp.getInstance().isCusPasscodeMode()) { // 定制访问码会议不支持转为多媒体会议
                    return;
                }
                onUnSupportConveneReceived((Boolean) msg.obj);
                break;
            case 240: // 停止会议剩余时间定时器
                stopMediaxConfTimer();
                break;
            default:
                break;
        }

    }

    /**
     * 提示会议剩余时间,询问是否延长会议
     *
     * @param remainTime 剩余时间
     */
    private void showTimeUpDialog(long remainTime) {
        LogUI.i("MSG_NOTIFY_CONF_TIME_REMANT" + remainTime);
        // The remaining time is put into the format string as given; no unit conversion is done
        // here.
        String tipStr = String.format(getString(R.string.is_extended_conf), remainTime);
        DialogInterface.OnClickListener cancelCallback = new CancelDialogOnclick();
        showAlertDialog(getString(R.string.msg_tip), tipStr, getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent extendConfIntent = new Intent(HomeActivity.this,
                                ExtendedConfActivity.class);
                        // The access code is read from a static field on CallFragment at click
                        // time, not when the dialog is built.
                        extendConfIntent.putExtra("accessCode", CallFragment.accessCode);
                        startActivity(extendConfIntent);
                    }
                }, getString(R.string.cancel), cancelCallback, null);
    }

    /**
     * The call is idempotent: after cancel and purge the field is nulled, so repeated calls, from
     * messages 240 and 223 or the cancel button, do nothing.
     */
    private void stopMediaxConfTimer() {
        if (mediaxConfTimer != null) {
            mediaxConfTimer.cancel();
            mediaxConfTimer.purge();
            mediaxConfTimer = null;
        }
    }

    // 申请主席返回的结果
    private void confReqChairman(int msg) {
        // Only success and the wrong-password case close the password dialog; on wrong password
        // the user can reopen it through retry.
        if (0 == msg) {
            dismissChairPwdDialog();
        } else if (1 == msg) { // 终端不存在
            setDisplayTip(getString(R.string.terminal_not_exist));
        } else if (2 == msg) { // 无操作权限
            setDisplayTip(getString(R.string.no_operate_permission));
        } else if (3 == msg) {
            setDisplayTip(getString(R.string.conf_nochairman_ability)); // 多媒体会议不支持主席
        } else if (4 == msg) {
            setDisplayTip(getString(R.string.endp_nochairman_ability)); // 终端不支持主席
        } else if (5 == msg) { // 主席已存在
            setDisplayTip(getChairmanExistTip());
        } else if (6 == msg) { // 密码错误
            dismissChairPwdDialog();
            showAlertDialog(getString(R.string.msg_tip),
                    getString(R.string.chairman_pwd_err), getString(R.string.retry),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showChairPwdDialog();
                        }
                    }, getString(R.string.cancel), null, null);
        } else if (255 == msg) {
            // Result codes not listed here are ignored without any tip.
            setDisplayTip(getString(R.string.other_failreason));
        }
    }

    // 处理主席相关消息
    protected void parallelHandleMessageChairmanOperation(Message msg) {
        int msgType = msg.what;
        switch (msgType) {
            case 220: // 其他终端申请主席成功
                setApplyChairManRes(CallLogic.getIns().isChairman());
                // The close-all-mic drawable is refreshed and the contacts re-sorted before the
                // list redraw, so the new chairman state shows in one pass.
                setCloseAllMicDrawable(3089);
                refreshAttendeeListInfo();
                confContactsSort(2980);
                Log.e("confTrace","刷新列表");
                refreshConfList();
                break;
            case 221: // 申请主席结果
                confReqChairman((Integer) msg.obj);
                break;
            case 222:
                int stopReason = (Integer) msg.obj;
                // Stop reasons are acted on only while this terminal is chairman; 1 adds
                // attendees, 2 opens the extend page, and 3 toggles the lock.
                if (CallLogic.getIns().isChairman()) {
                    if (1 == stopReason) {
                        addAttendedInConf();
                    } else if (2 == stopReason) {
                        Intent extendConfIntent = new Intent(this,
                                ExtendedConfActivity.class);
                        extendConfIntent.putExtra("accessCode", CallFragment.accessCode);
                        startActivity(extendConfIntent);
                    } else if (3 == stopReason) {
                        // 锁定会议
                        lockOrUnlockConf();
                    }
                }
                break;
            case 223: // 释放主席
                int cancelRes = (Integer) msg.obj;
                // A terminal that still reports itself as chairman only redraws the button as
                // chairman and skips the teardown below.
                if (CallLogic.getIns().isChairman()) {
                    setApplyChairManRes(true);
                } else {
                    LogUI.i("release chairman");
                    currentBroadMT = null;
                    stopMediaxConfTimer();
                    // This text check reads state back from the button label that
                    // setApplyChairManRes writes, so the two strings must stay identical or the
                    // release tip and button reset are skipped.
                    if ("释放主席".equals(applyChairmanBtn.getText().toString().trim())) {
                        // The code 19201 picks the remote-release wording; any other cancelRes
                        // gets the ordinary release-success tip.
                        setDisplayTip(getString(19201 == cancelRes ? R.string.remote_release_chairman_success
                                : R.string.release_chairman_seccess));
                        setApplyChairManRes(false);
                    }

                    refreshAttendeeListInfo();
                    // 主席释放，结束相关对话框
                    dismissAllDialogs();
                    // 主席释放的时候去掉提示框
                    if (endConfDialog != null && endConfDialog.isShowing()) {
                        endConfDialog.dismiss();
                        endConfDialog = null;
                    }

                    //会控界面释放主席，如果添加外部人员在会议中，则主动切换返回会议列表页面
                    if (CallLogic.getIns().isAddAttendeeInConf()) {
                        LogUI.i("cancelChair back to conflist");
                        switchToConfListView();
                    }
                    //当前是延长会议页面时关闭该页面
                    BaseActivity baseActivity = ActivityStackManager.INSTANCE.getCurrentActivity();
                    if (baseActivity instanceof ExtendedConfActivity) {
                        baseActivity.finish();
                    }
                }
                // The broadcast target is cleared on both paths, including when this terminal is
                // still chairman.
                currentBroadMT = null;
                break;
            case 227: // 需要输入主席密码
                showChairPwdDialog();
                break;
            case 242: // 申请主席失败
                int voipStatus = CallLogic.getIns().getVoipStatus();
                Log.i("chairTrace", "MSG_NOTIFY_APPLY_CHAIRMAN_FAILED voipStatus = " + voipStatus);
                // The chairman-exists alert is suppressed while the VoIP status is 0, 1 or 3.
                if (voipStatus != 0 && voipStatus != 1 && voipStatus != 3) {
                    showAlertDIalogOne(getString(R.string.msg_tip), getChairmanExistTip(),
                            getString(R.string.ok), null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The button label doubles as the chairman flag elsewhere in this class, and the more and
     * mute-all controls are shown only to the chairman.
     */
    private void setApplyChairManRes(boolean isChairman) {
        applyChairmanBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(0, isChairman ? R.drawable.te_image_releasechairman :
                R.drawable.te_image_applychairman, 0, 0);
        applyChairmanBtn.setText(isChairman ? "释放主席" : "申请主席");
        tvConfControlMore.setVisibility(isChairman ? View.VISIBLE : View.GONE);
        tv_mute_all.setVisibility(isChairman ? View.VISIBLE : View.GONE);
    }

    private void parallelHandleMessageConfBroadCast(Message msg) {
        int msgType = msg.what;
        switch (msgType) {
            case 217: // 本地广播状态
                if (!(msg.obj instanceof TupBool)) {
                    LogUI.e("msg.obj is not TupBool type");
                    return;
                }
                notifyConfLocalBroadcast((TupBool) msg.obj);
                break;
            case 218: // 主席广播会场
                if (!(msg.obj instanceof MTNumberContainer)) {
                    LogUI.e("message type error");
                    return;
                }
                matchBroadcastAttendee((MTNumberContainer) msg.obj);
                // The call fragment may not exist yet, so the watched site is set only when it is
                // present, while the broadcast match always runs.
                if (callFragment != null) {
                    callFragment.setWatchedSiteInfoMTnum((MTNumberContainer) msg.obj);
                }
                break;
            case 230: // 自动广播会场
                if (!(msg.obj instanceof MTNumberContainer)) {
                    LogUI.e("message type error");
                    return;
                }

                // With no attendees the auto-broadcast notice is dropped rather than stored, so
                // currentBroadMT keeps its previous value.
                if (confContacts.size() == 0)// 与会人未成功添加，不进行处理
                {
                    return;
                }

                // Only the first attendee is compared against the broadcast terminal number; every
                // other entry keeps its auto-broadcast flag.
                SiteInfo attInfo = confContacts.get(0);
                MTNumberContainer mtNumberContainer = (MTNumberContainer) msg.obj;
                if (attInfo.getT() == mtNumberContainer.gettNumber()) {
                    attInfo.setIsAutoBroad(1);
                } else {
                    attInfo.setIsAutoBroad(0);
                }
                currentBroadMT = mtNumberContainer;
                // The list is re-sorted before refresh so the changed broadcast flag affects
                // ordering.
                confContactsSort(3133);
                refreshConfList();

                break;
            case 229: // 取消广播会场结果
                if (0 == (Integer) msg.obj) {
                    LogUI.i("cancel broadcast hall success");
                    confContacts.get(0).setIsAutoBroad(0);

                    confContactsSort(3085);
                    refreshConfList();
                    currentBroadMT = null;
                } else {
                    if (1 == (Integer) msg.obj) { // 终端不存在
                        setDisplayTip(getString(R.string.terminal_not_exist));
                    } else if (2 == (Integer) msg.obj) { // 无操作权限
                        setDisplayTip(getString(R.string.no_operate_permission));
                    } else if (10 == (Integer) msg.obj) { // 主席已存在
                        setDisplayTip(getString(R.string.manager_exist));
                    } else {
                        setDisplayTip(getString(R.string.cancel_broadcast_hall_fail));
                    }
                }
                break;
            case 241: // 广播会场结果
                if (0 == (Integer) msg.obj) {
                    LogUI.i("broadcast hall success");
                } else {
                    if (1 == (Integer) msg.obj) { // 终端不存在
                        setDisplayTip(getString(R.string.terminal_not_exist));
                    } else if (2 == (Integer) msg.obj) { // 无操作权限
                        setDisplayTip(getString(R.string.no_operate_permission));
                    } else if (10 == (Integer) msg.obj) { // 主席已存在
                        setDisplayTip(getString(R.string.manager_exist));
                    } else if (3 == (Integer) msg.obj) { // 不支持该操作
                        setDisplayTip(getString(R.string.broadcast_hall_fail_not_support));
                    } else {
                        setDisplayTip(getString(R.string.broadcast_hall_fail));
                    }
                }
                break;
            case 243: // 主席发送的提示
                if (msg.obj == null || !(msg.obj instanceof String[])) {
                    LogSDK.e("msg.obj is null or not String[]");
                    return;
                }
                String[] result = (String[]) msg.obj;
                // Both a caption type and the tip text are required; shorter arrays are logged and
                // ignored.
                if (result.length < 2) {
                    LogSDK.e("result.length:" + result.length);
                    return;
                }
                String resultTip = result[1];
                int captionType;
                try {
                    captionType = Integer.valueOf(result[0]);
                } catch (NumberFormatException e) {
                    LogUI.e("progress get a Exception!");
                    // An unparsable caption type falls back to 1 so a tip is still shown instead
                    // of dropping the message.
                    captionType = 1;
                }
                // getReasonStr returns a format string whose single placeholder receives the tip
                // text.
                showToastMsg(String.format(getReasonStr(captionType), resultTip));
                break;
            case 248:
                LogUI.i("MSG_NOTIFY_CONF_SEND_SHARE_MTNUMBER:" + msg.obj);
                // A null object clears the sharing site, and any other object is cast, so a wrong
                // type here throws.
                if (msg.obj == null) {
                    confListAdapter.setShareSiteInfoMTnum(null);
                } else {
                    confListAdapter.setShareSiteInfoMTnum((MTNumberContainer) msg.obj);
                }

                confContactsSort(3166);
                refreshConfList();
                break;
            default:
                break;
        }

    }

    private void parallelHandleMessageDataConf(Message msg) {
        if (100001 == msg.what) {
            LogUI.i("DataConferenceFunc.UPDATE_SHARE_VIEW");
            if (!(msg.obj instanceof DataConferenceFunc.ConferenceReceiveData)) {
                LogUI.e("obj not ConferenceReceiveData type return");
                return;
            }
            int status = ((DataConferenceFunc.ConferenceReceiveData) msg.obj).intParam;
            String stopShareType = ((DataConferenceFunc.ConferenceReceiveData) msg.obj).stopType;
            // Status 4 ends sharing and 2 means joining succeeded; any other status is ignored.
            if (status == 4) { // 共享停止
                LogUI.i("status == DataConferenceFunc.SHARE_DATA_STOP");
                // The sharing site is cleared only for non-document shares and only when the BFCP
                // status is 3.
                if (!"stopDocShare".equals(stopShareType)) {
                    if (ConfigSDK.getIns().getBfcpStatus() == 3) {
                        confListAdapter.setShareSiteInfoMTnum(null);
                        confContactsSort(3200);
                        refreshConfList();
                    }
                }
                // confId is cleared and the data view closed on every stop, whatever the share
                // type.
                confId = "";
                callFragment.closeDataView();
                // When the data conference was running in the background, the task is brought back
                // to the front after sharing stops.
                if (ConfigApp.getInstance().isDataConfRunBehind()) { // 数据会议后台运行
                    ActivityStackManager.INSTANCE.bringTaskBackToFront();
                }
            } else if (status == 2) { // 加入数据会议成功
                // The conference id is stored before updateShareState runs so that call sees the
                // joined conference.
                confId = ((DataConferenceFunc.ConferenceReceiveData) msg.obj).confId;
                updateShareState();
            }
        }
    }
}
