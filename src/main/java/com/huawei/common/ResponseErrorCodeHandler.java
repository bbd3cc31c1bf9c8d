/*
 * Turns request outcomes into user-facing prompts, so that each error code always maps to the same
 * message. handleBroadcastIntent reads a result broadcast. A "result" extra of 1 means a response
 * object arrived and its status is checked; any other value is a transport-level code that goes to
 * handleRequestError, which picks a string resource and a dialog style from the code and the kind
 * of activity. Non-success response statuses go through handleError, which runs three switch
 * groups in turn. Each group either shows a dialog, at once or 500 ms later, or, for session
 * expiry, session timeout and being kicked out, sends a logout broadcast through the shared
 * LocalBroadcastManager.
 */
package com.huawei.common;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.huawei.activity.HomeActivity;
import com.huawei.activity.LoginActivity;
import com.huawei.app.application.BaseActivity;
import com.huawei.app.application.EspaceApp;
import com.huawei.common.ResponseCodeHandler.ResponseCode;
import com.huawei.data.BaseResponseData;
import com.huawei.utils.StringUtil;
import com.icbc.esx.R;

/**
 * 对于各种错误码的统一处理，避免同一个错误码错误信息不一致的问题
 */
public final class ResponseErrorCodeHandler {
    /**
     * Numeric result codes read by handleRequestError; a code with no case in its switch, such as
     * 101 to 103 here, produces no prompt at all.
     */
    public static final int NATIVE_REQUEST_FAIL = 101;
    public static final int NATIVE_REQUEST_TIMEOUT = 102;
    public static final int NATIVE_REQUEST_ERROR = 103;

    public static final int CERTIFICATE_ERROR = 110;
    public static final int CERTIFICATE_UNAVAILABLE = 113;
    public static final int CERTIFICATE_OVERDUE = 114;
    public static final int CONNECT_ERROR = 104;
    public static final int WIFI_ONLY_ERROR = 105;

    public static final int NETWORK_INVALID = 108;

    public static final int LOGIN_ACCOUNT_ERROR = 107;
    public static final int LOGIN_LOCKED = 112;

    public static final int LIMIT_SERVER = 106;
    public static final int LOGIN_CHANGE_PASS = 111;
    public static final int LOGIN_ACCOUNTNUM_OVERLIMIT = 109;
    public static final int DEVICE_CER_UNAVAILABLE = 120;
    public static final int DEVICE_CER_OVERDUE = 121;
    public static final int BOTH_OVERDUE = 122;
    public static final int BOTH_UNAVAILABLE = 123;
    public static final int ROOT_UNAVA_AND_DEVICE_OVER = 124;
    public static final int ROOT_OVER_AND_DEVICE_UNAVA = 125;

    //表示登录是被禁止
    public static final int LOGIN_ACCOUNT_FORBIDDEN = 116;
    //账号被锁定
    public static final int LOGIN_ACCOUNT_LOCKED = 117;
    //登录失败
    public static final int LOGIN_FAILED = 118;
    //账号或密码错误
    public static final int LOGIN_ACCOUNT_OR_PSSWORD_ERROR = 119;
    //服务器繁忙
    public static final int LOGIN_SERVER_BUSY = 115;
    //密码过期，修改密码提示
    public static final int LOGIN_PWD_EXPIRED_CHANGE_PASS = 126;

    /**
     * sip注册超时
     */
    public static final int LOGIN_SERVER_REGISTER_TIMEOUT = 408;
    /**
     * sip注册时，登录被踢，在其他设备上登录
     */
    public static final int LOGIN_LOGINED_ON_OTHER_DEVICE = 480;
    /**
     * tcp连接服务器失败
     */
    public static final int LOGIN_TCP_CONNECT_SERVER_ERROR = 499;
    /**
     * 登录的时，tcp链接建立失败
     */
    public static final int LOGIN_SIP_TCP_CONNECT_FAILED = 834;
    /**
     * 登录的时，tls链接建立失败
     */
    public static final int LOGIN_SIP_TLS_CONNECT_FAILED = 835;

    /**
     * Obtained once from the application object when the class loads, and used only to send the
     * logout broadcasts from the three error parts.
     */
    private static LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(EspaceApp.getIns());

    private ResponseErrorCodeHandler() {
    }

    /**
     * 处理请求结果广播，出错时弹出提示
     *
     * @param intent 广播
     * @return 请求是否成功
     */
    public static boolean handleBroadcastIntent(Intent intent, BaseActivity activity) {
        // Errors are always shown through this overload.
        return handleBroadcastIntent(true, intent, activity);
    }

    /**
     * 处理请求结果广播
     *
     * @param isShowError 出错时是否弹出提示
     * @param intent 广播
     * @return 请求是否成功
     */
    public static boolean handleBroadcastIntent(boolean isShowError, Intent intent, BaseActivity activity) {
        // Stays false on every path except a response whose status equals REQUEST_SUCCESS, so a
        // false return can mean a shown error, a silent error or missing input.
        boolean isSuccess = false;
        if (intent == null || activity == null) {
            return isSuccess;
        }

        // A missing extra reads as 0, which handleRequestError maps to the generic module_error_4
        // message.
        int result = intent.getIntExtra("result", 0);
        BaseResponseData data = null;
        if (1 == result) {
            // Only a result of 1 carries a serialized response; a null payload returns false with
            // no prompt, even when isShowError is true.
            data = (BaseResponseData)intent.getSerializableExtra("data");
            if (data == null) {
                return isSuccess;
            }

            ResponseCode errorCode = data.getStatus();
            if (ResponseCodeHandler.ResponseCode.REQUEST_SUCCESS.equals(errorCode)) {
                isSuccess = true;
            } else {
                // isRedirectLogin is always true on this path, so session overdue, session timeout
                // and kicked-out statuses send a logout broadcast instead of a dialog.
                handleError(isShowError, errorCode, data.getDesc(), activity, true);
            }
        } else {
            if (isShowError) {
                // For example, a result of -1 shows the timeout text, while a code with no
                // matching case shows nothing.
                handleRequestError(result, activity);
            }
        }
        return isSuccess;
    }
    
    /**
     * 处理接口请求时的异常，提示显示在当前activity上
     * 
     */
    public static boolean handleBroadcastIntentForApplication(boolean isShowError, Intent intent) {
        // The current activity from the stack manager may be null, in which case no prompt is
        // shown and false is returned.
        return handleBroadcastIntent(isShowError, intent, ActivityStackManager.INSTANCE.getCurrentActivity());
    }

    /**
     * <请求异常处理>
     * 
     * @param result 请求结果码
     */
    public static synchronized void handleRequestError(int result, final BaseActivity baseActivity) {
        if (baseActivity == null) {
            return;
        }

        // Assigned exactly once in every branch; the default branch sets null, which means the
        // code is unknown and the method returns without a prompt.
        final String msg ;
        switch (result) {
            // Zero and negative values are generic request outcomes, not the named constants used
            // in the cases below.
            case -2:
                msg = baseActivity.getString(R.string.module_error_1);
                break;
            case -1:
                msg = baseActivity.getString(R.string.ltimeout);
                break;
            case 0:
                msg = baseActivity.getString(R.string.module_error_4);
                break;
            case LOGIN_SERVER_REGISTER_TIMEOUT:
            case LOGIN_TCP_CONNECT_SERVER_ERROR:
            case LOGIN_SIP_TCP_CONNECT_FAILED:
            case LOGIN_SIP_TLS_CONNECT_FAILED:
                // 认证失败导致时提示账号或密码错误，否则提示超时
                if (ConfigApp.getInstance().isLoginAuthorizeFailed()) {
                	msg = baseActivity.getString(R.string.account_error);
                } else {
                	msg = baseActivity.getString(R.string.ltimeout);
				}
                ConfigApp.getInstance().setLoginAuthorizeFailed(false);
                break;
            case LOGIN_LOGINED_ON_OTHER_DEVICE:
                // The login screen says the account is in use on another device, while any other
                // screen says going online failed for that reason.
                if (baseActivity instanceof LoginActivity) {
                    msg = baseActivity.getString(R.string.logined_on_other_device);
                } else {
                    msg = baseActivity.getString(R.string.online_failed_logined_on_other_device);
                }
                break;
            case CONNECT_ERROR:
                msg = baseActivity.getString(R.string.connect_error);
                break;
            case WIFI_ONLY_ERROR:
                msg = baseActivity.getString(R.string.viawifi);
                break;
            case LIMIT_SERVER:
                msg = baseActivity.getString(R.string.limit_login_prompt);
                break;
            case LOGIN_ACCOUNT_ERROR:
                msg = baseActivity.getString(R.string.account_error);
                break;
            case NETWORK_INVALID:
                msg = baseActivity.getString(R.string.network_off);
                break;
            case LOGIN_ACCOUNTNUM_OVERLIMIT:
                msg = baseActivity.getString(R.string.accountnum_overlimit);
                break;
            case CERTIFICATE_ERROR:
                msg = baseActivity.getString(R.string.certificate_error);
                break;
            case LOGIN_CHANGE_PASS:
                msg = baseActivity.getString(R.string.change_password_tip);
                break;
            case LOGIN_ACCOUNT_LOCKED:
            case LOGIN_LOCKED:
                msg = baseActivity.getString(R.string.account_locked);
                break;
            case CERTIFICATE_UNAVAILABLE:
                msg = baseActivity.getString(R.string.certificate_unavailable);
                break;
            case CERTIFICATE_OVERDUE:
                msg = baseActivity.getString(R.string.certificate_overdue);
                break;
            case LOGIN_SERVER_BUSY:
                msg = baseActivity.getString(R.string.server_busy);
                break;
            case LOGIN_ACCOUNT_FORBIDDEN:
                msg = baseActivity.getString(R.string.account_forbidden);
                break;
            case LOGIN_FAILED:
                // LOGIN_FAILED reuses the timeout text rather than a text of its own.
                msg = baseActivity.getString(R.string.ltimeout);
                break;
            case LOGIN_ACCOUNT_OR_PSSWORD_ERROR:
                // This code uses account_error_locked, while LOGIN_ACCOUNT_ERROR uses
                // account_error.
                msg = baseActivity.getString(R.string.account_error_locked);
                break;
            case DEVICE_CER_UNAVAILABLE:
                msg = baseActivity.getString(R.string.device_certificate_unavailable);
                break;
            case DEVICE_CER_OVERDUE:
                msg = baseActivity.getString(R.string.device_certificate_overdue);
                break;
            case BOTH_OVERDUE:
                msg = baseActivity.getString(R.string.both_root_device_overdue);
                break;
            case BOTH_UNAVAILABLE:
                msg = baseActivity.getString(R.string.both_root_device_unavailable);
                break;
            case ROOT_UNAVA_AND_DEVICE_OVER:
                msg = baseActivity.getString(R.string.root_unavailable_device_over);
                break;
            case ROOT_OVER_AND_DEVICE_UNAVA:
                msg = baseActivity.getString(R.string.root_over_device_unavailable);
                break;
            case LOGIN_PWD_EXPIRED_CHANGE_PASS:
                msg = baseActivity.getString(R.string.change_password_tip_expired);
                break;
            default:
                msg = null;
                break;
        }

        if (msg == null) {
            return;
        }

        // The password-change codes never open a dialog here: on the login screen the message is
        // passed to initChangePassLogic, and on any other activity it is dropped.
        if (LOGIN_CHANGE_PASS == result || LOGIN_PWD_EXPIRED_CHANGE_PASS == result) {
            if (baseActivity instanceof LoginActivity) {
                ((LoginActivity) baseActivity).initChangePassLogic(msg);
            }
        } else if (baseActivity instanceof HomeActivity && NETWORK_INVALID != result) {
            // On the home screen, every code except NETWORK_INVALID gets a two-button dialog whose
            // retry button posts message 245 to HomeActivity's handler and whose cancel button has
            // no action.
            baseActivity.showAlertDialogTwo(baseActivity.getString(R.string.msg_tip), msg,
                    baseActivity.getString(R.string.retry), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            HomeActivity.sendHandlerMessage(245, null);
                        }
                    }, baseActivity.getString(R.string.cancel), null, null);
        } else {
            // All remaining cases, including network-off on the home screen, get a single OK
            // button with no callback.
            baseActivity.showAlertDialog(baseActivity.getString(R.string.msg_tip),
                    msg,
                    baseActivity.getString(R.string.ok),
                    null, null, null, null);
        }
    }

    /**
     * <处理错误码>
     * 
     * @param isShowError
     *            是否弹出提示
     * @param errorCode
     *            错误码
     * @param errorMessage
     *            错误提示
     * @param activity
     *            上下文对象
     * @param isRedirectLogin
     *            被踢、会话过期等情况下是否发送登出广播
     */
    public static synchronized void handleError(final boolean isShowError, ResponseCode errorCode, String errorMessage,
        final BaseActivity activity, boolean isRedirectLogin) {
        // Both null checks happen only here, so the three part handlers can dereference the
        // activity and switch on the enum without checks of their own.
        if (null == activity || null == errorCode) {
            LogUI.e("baseActivity is null or errorCode is null");
            return;
        }

        LogUI.d("errorCode:" + errorCode + ",desc:" + errorMessage);
        // All three parts run for every code. Their case lists do not overlap and each has a
        // silent default, so at most one part shows a dialog or sends a broadcast, and
        // REQUEST_SUCCESS passes through all three silently.
        handleErrorCaseOnepart(isShowError, errorCode, errorMessage, activity, isRedirectLogin);
        handleErrorCaseTwopart(isShowError, errorCode, errorMessage, activity, isRedirectLogin);
        handleErrorCaseThreepart(isShowError, errorCode, errorMessage, activity, isRedirectLogin);
    }

    /**
     * <处理错误码，第一部分>
     * 
     * @param isShowError
     *            是否弹出提示
     * @param errorCode
     *            错误码
     * @param errorMessage
     *            错误提示
     * @param activity
     *            上下文对象
     * @param isRedirectLogin
     *            是否发送登出广播
     */
    private static synchronized void handleErrorCaseOnepart(final boolean isShowError, ResponseCode errorCode,
        String errorMessage, final BaseActivity activity, boolean isRedirectLogin) {
        // The ok string is used as the dialog title here, and again as the button label.
        final String msgTitle = activity.getString(R.string.ok);
        String msg;
        boolean needToShow = true;
        boolean isDelay = false;
        switch (errorCode) {
            // Falls back to module_error_1 when the server sent no description, and stops the IM
            // service whether or not a dialog is then shown.
            case DISABLED_ACCOUNT: // 账号被禁用
                msg = errorMessage;
                if (StringUtil.isStringEmpty(msg)) {
                    msg = activity.getString(R.string.module_error_1);
                }
                EspaceApp.getIns().stopImServiceIfInactive();
                break;
            case SESSION_OVERDUE:// 用户信息过期
                // 请重新登录
                if (isRedirectLogin) {
                    msg = errorMessage;
                    // With redirect enabled, no dialog is shown; the logout broadcast carries the
                    // status as its "error" extra, and msg is left unused.
                    needToShow = false;
                    Intent intent = new Intent("com.huawei.TEMobile.loginOut");
                    intent.putExtra("error", ResponseCode.SESSION_OVERDUE);
                    lbm.sendBroadcast(intent);
                } else {
                    msg = activity.getString(R.string.module_error_2);
                    // Without redirect, a fixed text is shown 500 ms later through
                    // showAlertDialogDelay rather than at once.
                    isDelay = true;
                }
                break;
            case COMMON_ERROR:// 通用错误
                // A server description takes priority; otherwise the login screen gets its own
                // fallback text, separate from other screens.
                if (!StringUtil.isStringEmpty(errorMessage)) {
                    msg = errorMessage;
                } else if (activity instanceof LoginActivity) {
                    msg = activity.getString(R.string.module_error_1login);
                } else {
                    msg = activity.getString(R.string.module_error_1);
                }
                break;
            default:
                // Statuses handled by the other two parts land here, and needToShow false keeps
                // this part silent for them.
                msg = errorMessage;
                needToShow = false;
                break;
        }

        // A dialog appears only when this part chose to show one and the caller asked for errors.
        doEndShowDialog(needToShow, isShowError, isDelay, activity, msgTitle, msg);
    }

    /**
     * <处理错误码，第二部分>
     * 
     * @param isShowError
     *            是否弹出提示
     * @param errorCode
     *            错误码
     * @param errorMessage
     *            错误提示
     * @param activity
     *            上下文对象
     * @param isRedirectLogin
     *            是否发送登出广播
     */
    private static synchronized void handleErrorCaseTwopart(final boolean isShowError, ResponseCode errorCode,
        String errorMessage, final BaseActivity activity, boolean isRedirectLogin) {
        final String msgTitle = activity.getString(R.string.ok);
        String msg;
        boolean needToShow = true;
        boolean isDelay = false;
        switch (errorCode) {
            case BE_KICKED_OUT:// 被踢下线
                // Same pattern as session expiry: redirect sends a logout broadcast, otherwise the
                // description, or module_error_6 if it is empty, is shown after a delay.
                if (isRedirectLogin) {
                    msg = errorMessage;
                    needToShow = false;
                    Intent intent = new Intent("com.huawei.TEMobile.loginOut");
                    intent.putExtra("error", ResponseCode.BE_KICKED_OUT);
                    lbm.sendBroadcast(intent);
                } else {
                    msg = errorMessage;
                    if (StringUtil.isStringEmpty(msg)) {
                        msg = activity.getString(R.string.module_error_6);
                    }
                    isDelay = true;
                }
                break;
            case TERMINAL_REQUEST_ERROR:// 请求出错
                // The server description is used when present, with module_error_4 as the
                // fallback.
                msg = errorMessage;
                if (StringUtil.isStringEmpty(msg)) {
                    msg = activity.getString(R.string.module_error_4);
                }
                break;
            case SERVER_INTERFACE_ERROR:// 服务接口错误
                msg = errorMessage;
                if (StringUtil.isStringEmpty(msg)) {
                    msg = activity.getString(R.string.module_error_5);
                }
                break;
            // This status ignores the server description and always shows module_error_7.
            case BAD_PAGENUMBER:
                msg = activity.getString(R.string.module_error_7);
                break;
            default:
                msg = errorMessage;
                needToShow = false;
                break;
        }

        // Shown only if this part chose to show and the caller allowed errors.
        doEndShowDialog(needToShow, isShowError, isDelay, activity, msgTitle, msg);
    }

    /**
     * <处理错误码，第三部分>
     * 
     * @param isShowError
     *            是否弹出提示
     * @param errorCode
     *            错误码
     * @param errorMessage
     *            错误提示
     * @param activity
     *            上下文对象
     * @param isRedirectLogin
     *            是否发送登出广播
     */
    private static synchronized void handleErrorCaseThreepart(final boolean isShowError, ResponseCode errorCode,
        String errorMessage, final BaseActivity activity, boolean isRedirectLogin) {
        final String msgTitle = activity.getString(R.string.ok);
        String msg;
        boolean needToShow = true;
        boolean isDelay = false;
        switch (errorCode) {
            case SESSION_TIMEOUT: // 会话超时
                // Redirect sends a logout broadcast carrying SESSION_TIMEOUT; otherwise the fixed
                // module_error_9 text is shown after a delay.
                if (isRedirectLogin) {
                    msg = errorMessage;
                    needToShow = false;
                    Intent intent = new Intent("com.huawei.TEMobile.loginOut");
                    intent.putExtra("error", ResponseCode.SESSION_TIMEOUT);
                    lbm.sendBroadcast(intent);
                } else {
                    msg = activity.getString(R.string.module_error_9);
                    isDelay = true;
                }
                break;
            case INCORRECT_DEVICEID:
                // The server description is used when present, with module_error_11 as the
                // fallback.
                msg = errorMessage;
                if (StringUtil.isStringEmpty(msg)) {
                    msg = activity.getString(R.string.module_error_11);
                }
                break;
            case NO_QUERY_RESULT:
                // This and the other logged-only statuses below write a debug line and never show
                // a dialog.
                LogUI.d("NO_QUERY_RESULT it is nothing to do." + errorMessage);
                msg = errorMessage;
                needToShow = false;
                break;
            case NO_MSG_SERVER:
                msg = activity.getString(R.string.module_error_8);
                break;
            case NO_MOBILE_PERMISSIONS:
                msg = activity.getString(R.string.module_error_10);
                break;
            case NO_NEED_TO_MODIFY:
                LogUI.d("NO_NEED_TO_MODIFY it is nothing to do." + errorMessage);
                msg = errorMessage;
                needToShow = false;
                break;
            case ATTENDEE_NOT_IN_CONF:
                LogUI.d("ATTENDEE_NOT_IN_CONF it is nothing to do." + errorMessage);
                msg = errorMessage;
                needToShow = false;
                break;
            case INVITE_ATTENDEE_FAILED:
                LogUI.d("INVITE_ATTENDEE_FAILED it is nothing to do." + errorMessage);
                msg = errorMessage;
                needToShow = false;
                break;
            case CONF_NOT_EXIST:
                msg = activity.getString(R.string.no_meeting);
                break;
            case JOINCONF_FAILED:
                // The server description is shown as it is, with no fallback text.
                msg = errorMessage;
                break;
            case SERVER_FORWARD:
                // SERVER_FORWARD ignores the description and always shows module_error_1.
                msg = activity.getString(R.string.module_error_1);
                break;
            default:
                msg = errorMessage;
                needToShow = false;
                break;
        }

        doEndShowDialog(needToShow, isShowError, isDelay, activity, msgTitle, msg);
    }

    private static void doEndShowDialog(boolean isShow, final boolean isShowError, boolean isDelay,
        final BaseActivity activity, String title, String msg) {
        // isShow is the part's own decision and isShowError is the caller's; both must be true for
        // a dialog to appear.
        if (isShow && isShowError)
       {
            if (isDelay) {
                showAlertDialogDelay(activity, title, msg);
            } else {
                activity.showAlertDialog(title,
                    msg,
                    activity.getString(R.string.ok),
                    null, null, null, null);
            }
        }
    }

    /**
     * 延迟弹出提示框
     * 
     * @param msgTitle
     * @param msg
     */
    private static void showAlertDialogDelay(final BaseActivity baseActivity, final String msgTitle, final String msg) {
        // Posted on the application handler with a 500 ms delay, against the activity captured at
        // call time.
        EventHandler.getApplicationHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                baseActivity.showAlertDialog(msgTitle, msg,
                    baseActivity.getString(R.string.ok),
                    null, null, null, null);
            }
        }, 500L);
    }

    /**
     * 处理错误码，出错时弹出提示
     * 
     * @param errorCode
     *            错误码
     * @param errorMessage
     *            错误提示
     * @param baseActivity
     *            上下文对象.
     * @param isRedirectLogin
     *            被踢、会话过期等情况下是否发送登出广播
     */
    public static void handleError(ResponseCode errorCode, String errorMessage,
        BaseActivity baseActivity, boolean isRedirectLogin) {
        // This overload always allows the error dialogs to be shown.
        handleError(true, errorCode, errorMessage, baseActivity, isRedirectLogin);
    }
}
