/*
 * Holds the SIP identity of the logged-in user and copies a chosen login record into the app and
 * SDK configuration. The list overload picks the record whose user SIP matches the identity kept
 * from an earlier save. The single-record overload writes that record's fields into ConfigApp and
 * ConfigSDK, then remembers its SIP for later matches. Results go to an optional
 * UserInfoSaveResult callback, whose methods do nothing by default.
 */
package com.huawei.common;

import android.text.TextUtils;

import com.huawei.app.net.bean.LoginBean;
import com.huawei.app.net.bean.LoginBean.Data;

import java.util.List;

public final class UserLoginManager {
    private static UserLoginManager INSTANCE;

    private String currentUserSip;

    /**
     * Creates the single instance lazily, taking the class lock only while the instance is still
     * null.
     */
    public static UserLoginManager getInstance() {
        if (INSTANCE == null) {
            synchronized (UserLoginManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new UserLoginManager();
                }
            }
        }

        return INSTANCE;
    }

    private void setCurrentUserSip(String userSip) {
        currentUserSip = userSip;
    }

    private String getCurrentUserSip() {
        return currentUserSip;
    }

    public synchronized void saveCurrentLoginUserInfo(List<LoginBean.Data> data, UserInfoSaveResult result) {
        Data currentUserData = null;

        // Until the single-record overload has run once, currentUserSip is empty, so no record can
        // match and the list overload reports failure.
        if (data != null && data.size() > 0) {
            for (Data userData : data) {
                String csid = userData.getUser().getSip();

                String userSip = getCurrentUserSip();

                if (!TextUtils.isEmpty(userSip) && userSip.equals(csid)) {
                    currentUserData = userData;
                    break;
                }
            }
        }

        // With no callback and no match, it returns silently; with a callback, a miss calls
        // onFailed, and a match is saved even when the callback is null.
        if (result == null && currentUserData == null) {
            return;
        }

        if (currentUserData == null) {
            result.onFailed();
        } else {
            saveCurrentLoginUserInfo(currentUserData, result);
        }
    }

    public synchronized void saveCurrentLoginUserInfo(Data data, UserInfoSaveResult result) {
        // data and its user must be non-null, because they are dereferenced without checks.
        String csid = data.getUser().getSip();
        ConfigApp.getInstance().setNetCode(data.getNetworkCode());
        ConfigApp.getInstance().setIntranetCode(data.getIntranetCode());
        ConfigApp.getInstance().setSipNum(data.getSipNum());
        ConfigApp.getInstance().setUserToken(data.getToken());
        ConfigApp.getInstance().setSipUri(data.getSipUri());
        ConfigApp.getInstance().setCertification(csid);
        ConfigApp.getInstance().setDisplayName(data.getUser().getName());
        ConfigSDK.getIns().setUserName(data.getUser().getName());
        ConfigApp.getInstance().setServerIp(data.getScIp());
        ConfigApp.getInstance().setDeptCode(data.getUser().getDeptCode());
        ConfigApp.getInstance().setFirstLogin(data.isFirstLogin());
        // The root department code and area name change only when the first-department info is
        // present; otherwise the earlier values are kept.
        if (data.getFirstDeptInfo() != null) {
            ConfigApp.getInstance().setRootDeptCode(data.getFirstDeptInfo().getStruId());
            ConfigApp.getInstance().setAreaName(data.getFirstDeptInfo().getStruFname());
        }
        // Recorded after all the configuration writes, so later list calls match against this
        // user.
        setCurrentUserSip(csid);

        if (result != null) {
            result.onSuccess(data);
        }
    }

    public interface UserInfoSaveResult {
        default void onSuccess(Data data) {
        }

        default void onFailed() {
        }
    }
}
