/*
 * Maps a contact's presence status to a status icon, reading the status from the contact when one
 * is given and otherwise from the call record.
 */
package com.huawei.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.huawei.common.CallRecordInfo;
import com.huawei.common.LogUI;
import com.huawei.common.PersonalContact;
import com.icbc.esx.R;

/**
* 联系人状态更新工具类
* 
*/
public final class ContactRefreshUtil {

    private ContactRefreshUtil(){

    }

    /**
     * 根据联系人的状态获取对应状态的图标
     * 
     * @param pc 联系人对象
     */
    public static Drawable getContactStateDrawable(Context mContext, PersonalContact pc, CallRecordInfo cr) {
        // Without a context no resources can be loaded, so null is returned instead of a drawable.
        if (null == mContext) {
            LogUI.e("mContext is null getDrawable failed");
            return null;
        }

        int statePresenceId = R.drawable.te_mobile_home_state_offline;
        /***若联系人和通话记录都为空，则取默认离线状态*/
        if (pc == null && cr == null) {
            return mContext.getResources().getDrawable(R.drawable.te_mobile_home_state_offline);
        }

        // The contact takes precedence over the call record, and the check above guarantees at
        // least one of them is non-null. Status 1 picks the online icon, 2 the busy icon, and 0 or
        // any other value keeps the offline default.
        byte status = pc != null ? pc.getStatePresence() : cr.getStatePresence();
        switch (status) {
        case 0:
            // default
            break;
        case 1:
            statePresenceId = R.drawable.te_mobile_home_state_online;
            break;
        case 2:
            statePresenceId = R.drawable.te_mobile_home_state_busy;
            break;
        default:
            break;
        }

        return mContext.getResources().getDrawable(statePresenceId);
    }
}
