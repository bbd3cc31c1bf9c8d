/*
 * Base for chat-record menus: the constructor sets a fixed scaled width and builds the shared list
 * layout before subclasses add items, and show centers the window over the parent view.
 */
package com.huawei.app.popupwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.huawei.app.packagegroup.MenuItem;
import com.huawei.util.LayoutUtil;

import java.util.List;

public abstract class AbsImRecordMenuWindow extends AbsMenuPopWindow{
    /**
     * The scale is rounded before multiplying, so a scale of 1.5 gives 2 * 278 = 556 pixels.
     */
    private static final int MENU_WINDOW_WIDTH = Math.round(LayoutUtil.getScaleMultiple()) * 278;


    protected AbsImRecordMenuWindow(Context context) {
        super(context);
        super.setWidth(MENU_WINDOW_WIDTH);
        super.defaultInit(false);
    }

    protected abstract List<MenuItem> initMenuItems();

    @Override
    public void show(View parent){
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public interface ChatRecordMenuServer {

        void delete(int chatRecordPosition);

        void delete(int[] chatRecordPositions);

        boolean isDeleteEnable();

        void copy(String content);

        boolean isCopyEnable();
    }

}
