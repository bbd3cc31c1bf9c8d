/*
 * Builds a two-row status popup (online, offline) in code and keeps the current status, which
 * setStatus also shows as the selected row. A tap dismisses the popup and asks the home screen's
 * handler to switch only when the tapped status differs from the stored one. The popup never
 * updates status on its own, so the new state appears only after the caller calls setStatus.
 */
package com.huawei.app.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.huawei.activity.HomeActivity;
import com.huawei.common.ConfigAccount;
import com.icbc.esx.R;

/**
 * 个人状态下拉窗口：在线 / 离线，选择后交给主界面（消息201）上线或下线
 */
public class SelfSettingWindow extends PopupWindow {
    private static final int STATUS_OFFLINE = 0;
    private static final int STATUS_ONLINE = 1;

    private final View anchor;
    private final TextView onlineItem;
    private final TextView offlineItem;
    private int status;

    public SelfSettingWindow(View anchor) {
        super(anchor.getContext());
        this.anchor = anchor;
        Context context = anchor.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        onlineItem = addItem(layout, R.string.home_status_online, STATUS_ONLINE);
        offlineItem = addItem(layout, R.string.home_status_offline, STATUS_OFFLINE);
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setOutsideTouchable(true);
        setFocusable(true);
        // 初始状态取登录账号的状态（登录成功时已置为在线）
        setStatus(ConfigAccount.getIns().getLoginAccount().getStatus());
    }

    private TextView addItem(LinearLayout layout, int textRes, final int itemStatus) {
        TextView item = new TextView(layout.getContext());
        // The padding is 12 dp; at density 3.0 that gives 36 px top and bottom and 72 px left and
        // right.
        int padding = (int) (12 * layout.getResources().getDisplayMetrics().density);
        item.setPadding(padding * 2, padding, padding * 2, padding);
        item.setText(textRes);
        item.setOnClickListener(v -> {
            dismiss();
            // Tapping the row already in effect sends nothing. From busy (2), tapping online still
            // sends 1, because 1 differs from 2.
            if (itemStatus != status) {
                HomeActivity.sendHandlerMessage(201, itemStatus);
            }
        });
        layout.addView(item);
        return item;
    }

    /**
     * 当前状态：0 离线，1 在线，2 忙
     */
    public void setStatus(int status) {
        this.status = status;
        // Any status other than offline, busy included, marks the online row as selected.
        onlineItem.setSelected(status != STATUS_OFFLINE);
        offlineItem.setSelected(status == STATUS_OFFLINE);
    }

    public void showSettingView() {
        if (!isShowing()) {
            showAsDropDown(anchor);
        }
    }
}
