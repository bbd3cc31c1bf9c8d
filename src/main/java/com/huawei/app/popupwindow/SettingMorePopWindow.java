/*
 * Base class for the settings popup menus. The constructor sets up an empty vertical list inside a
 * popup that dismisses on outside touch, and subclasses add rows with addItem. Each row carries a
 * position that is routed to the server when tapped.
 */
package com.huawei.app.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 设置“更多”弹出菜单：每一行点击后交给 SettingMoreServer 处理并关闭菜单
 */
public abstract class SettingMorePopWindow extends PopupWindow {
    /**
     * 菜单的处理者（主界面）
     */
    public interface SettingMoreServer {
        /**
         * 切换显示方式
         */
        void onChangeToView();

        /**
         * 打开某个界面：3 错误报告，5 帮助
         */
        void onShowView(int position);

        /**
         * 是否有新公告
         */
        boolean isNewBulletinExist();
    }

    /**
     * Every row's click calls this handler without a null check, so it must be non-null.
     */
    protected final SettingMoreServer server;

    protected final LinearLayout menuLayout;

    protected SettingMorePopWindow(Context context, SettingMoreServer server) {
        super(context);
        this.server = server;
        menuLayout = new LinearLayout(context);
        menuLayout.setOrientation(LinearLayout.VERTICAL);
        setContentView(menuLayout);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /**
     * 添加一行菜单；position 为 -1 时是切换显示方式，否则打开对应界面
     */
    protected TextView addItem(int textRes, final int position) {
        TextView item = new TextView(menuLayout.getContext());
        int padding = (int) (12 * menuLayout.getResources().getDisplayMetrics().density);
        item.setPadding(padding * 2, padding, padding * 2, padding);
        item.setText(textRes);
        item.setOnClickListener(v -> {
            // The popup is dismissed before the handler runs, so any screen or popup the handler
            // opens appears after this menu has closed.
            dismiss();
            if (position < 0) {
                server.onChangeToView();
            } else {
                server.onShowView(position);
            }
        });
        menuLayout.addView(item);
        return item;
    }
}
