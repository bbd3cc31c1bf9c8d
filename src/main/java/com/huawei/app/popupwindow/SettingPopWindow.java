/*
 * Fills the shared menu with three rows: error report (3), help (5) and change view (-1).
 */
package com.huawei.app.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.icbc.esx.R;

/**
 * 主界面右上角的设置菜单：错误报告、帮助、切换显示方式
 */
public class SettingPopWindow extends SettingMorePopWindow {
    private final TextView helpItem;

    public SettingPopWindow(Context context, SettingMoreServer server) {
        super(context, server);
        addItem(R.string.home_menu_error_report, 3);
        helpItem = addItem(R.string.home_menu_help, 5);
        addItem(R.string.home_menu_change_view, -1);
    }

    /**
     * 在 anchor 下方显示；有新公告时帮助一行带上标记
     */
    public void show(View anchor) {
        // The check runs on every show, so the new-bulletin text appears or disappears without
        // rebuilding the menu.
        helpItem.setText(server.isNewBulletinExist() ? R.string.home_menu_help_new : R.string.home_menu_help);
        showAsDropDown(anchor);
    }
}
