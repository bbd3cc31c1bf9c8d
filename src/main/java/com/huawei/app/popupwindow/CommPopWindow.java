/*
 * General popup menu configured by chained setters (items, divider height, highlighted line, click
 * mode) and then shown as a dropdown from an anchor view. show computes offsets per pad or phone
 * layout, pulls the window back on screen when it would overflow, and replaces them with fixed
 * offsets when the menu was not opened by a long click.
 */
package com.huawei.app.popupwindow;

import android.content.Context;
import android.view.View;

import com.huawei.app.packagegroup.MenuAdapter;
import com.huawei.app.packagegroup.MenuItem;
import com.huawei.common.ConfigApp;
import com.huawei.common.PersonalContact;
import com.huawei.util.LayoutUtil;

import java.util.List;

public class CommPopWindow extends AbsMenuPopWindow {
    private static final int MENU_WINDOW_WIDTH = (int) Math
            .round(464.0 * LayoutUtil.getInstance().getScreenPXScale());

    private static final int PAD_MENU_WINDOW_WIDTH = Math.round(290 * LayoutUtil.getInstance()
            .getScreenPXScale());

    private MenuAdapter adapter;

    // the line's position
    private int linePosition = -1;

    private Context mContext;

    private boolean isLongClicked = true;

    private int offHeight = 0;

    public CommPopWindow(Context context) {
        super(context);
        mContext = context;
        if (ConfigApp.getInstance().isUsePadLayout()) {
            setWidth(PAD_MENU_WINDOW_WIDTH);
        } else {
            setWidth(MENU_WINDOW_WIDTH);
        }

        defaultInit(false);
    }

    /**
     * Unlike the other constructor, always uses the phone width regardless of pad layout.
     */
    public CommPopWindow(Context context, boolean withBackGround) {
        super(context);
        mContext = context;
        setWidth(MENU_WINDOW_WIDTH);
        defaultInit(withBackGround);
    }

    public CommPopWindow setMenuItems(List<MenuItem> items) {
        adapter = new MenuAdapter(mContext, items);
        initMenuListView(adapter);
        return this;
    }

    public CommPopWindow setDividerHeight(int divHeight) {
        menuListView.setDividerHeight(divHeight);
        return this;
    }

    public CommPopWindow setLinePosition(int position) {
        // Stored one lower, so setLinePosition(3) passes 2 to the adapter and setLinePosition(0)
        // yields -1, which show treats as no line.
        linePosition = position - 1;
        return this;
    }

    public CommPopWindow setOffHeight(int offHeight) {
        this.offHeight = offHeight;
        return this;
    }

    public CommPopWindow setLongClicked(boolean isLongClicked) {
        this.isLongClicked = isLongClicked;
        return this;
    }

    @Override
    public void show(View anchorView) {
        // Only the first anchor is remembered; later calls still position against the view passed
        // in.
        if (null == this.anchorView) {
            this.anchorView = anchorView;
        }
        if (linePosition != -1 && null != adapter) {
            adapter.setLinePosition(linePosition);
        }
        int[] anchor = new int[2];
        anchorView.getLocationOnScreen(anchor);
        int offX = 0;
        int offY = 0;
        if (ConfigApp.getInstance().isUsePadLayout()) {
            offX = anchorView.getMeasuredWidth();
            offY = -anchorView.getMeasuredHeight();
            offHeight = 0;
        } else {
            // Phone layout shifts the menu right by half of anchor width plus window width, e.g.
            // (400 + 464) / 2 = 432, and uses the anchor height in the bottom check.
            offX = (anchorView.getWidth() + MENU_WINDOW_WIDTH) / 2;
            offY = 0;
            offHeight = anchorView.getMeasuredHeight();
        }

        int deltaH = LayoutUtil.getInstance().getScreenHeight()
                - (anchor[1] + windowHeight + offHeight);
        int deltaW = LayoutUtil.getInstance().getScreenWidth()
                - (anchor[0] + anchorView.getWidth() + MENU_WINDOW_WIDTH);

        // On bottom overflow the menu moves up by the overflow and the anchor height: screen 1920,
        // anchor y 1700, window 300 and anchor height 100 give deltaH -180 and offY -280.
        offY = (deltaH < 0) ? offY + deltaH - offHeight : offY;
        offX = (deltaW < 0) ? offX + deltaW : offX;

        // A non-long-click opening discards the computed offsets: the menu sits right of the
        // anchor by 24 scaled pixels and above it, or 10 scaled pixels below on phone layout.
        if (!isLongClicked) {
            offX = anchorView.getWidth()
                    + Math.round(24 * LayoutUtil.getInstance().getScreenPXScale());
            offY = -anchorView.getHeight()
                    - Math.round(14 * LayoutUtil.getInstance().getScreenPXScale());
            if (!ConfigApp.getInstance().isUsePadLayout()) {
                offY = Math.round(10 * LayoutUtil.getInstance().getScreenPXScale());
            }
        }
        showAsDropDown(anchorView, offX, offY);
    }

    public CommPopWindow setPersonalContact(PersonalContact contact) {
        return this;
    }
}
