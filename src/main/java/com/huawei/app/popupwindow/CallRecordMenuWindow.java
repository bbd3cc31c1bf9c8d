/*
 * Builds a context menu for one call record whose entries depend on what the supplied server
 * allows, and whose actions call back into that server with the record. The constructor stores the
 * record and server before building items, sizes the window for pad or phone layout and sets its
 * height from the measured list. show then places it as a dropdown beside or under the anchor.
 */
package com.huawei.app.popupwindow;

import android.content.Context;
import android.view.View;

import com.huawei.app.application.ESpaceAction;
import com.huawei.app.packagegroup.MenuAdapter;
import com.huawei.app.packagegroup.MenuItem;
import com.huawei.common.CallRecordInfo;
import com.huawei.common.ConfigApp;
import com.huawei.util.LayoutUtil;
import com.icbc.esx.R;

import java.util.ArrayList;
import java.util.List;

public class CallRecordMenuWindow extends AbsImRecordMenuWindow{

    /**
     * Used for phone layout and also for the overflow check in show, including on pad layout.
     */
    private static final int MENU_WINDOW_WIDTH = Math.round(464 * LayoutUtil.getInstance()
            .getScreenPXScale());

    private static final int PAD_MENU_WINDOW_WIDTH = Math.round(290 * LayoutUtil.getInstance()
            .getScreenPXScale());

    private CallRecordMenuServer callRecordMenuServer;

    private CallRecordInfo callRecordInfo;

    public CallRecordMenuWindow(Context context, CallRecordInfo info,
            CallRecordMenuServer callRecordMenuServer) {
        super(context);

        this.callRecordInfo = info;
        this.callRecordMenuServer = callRecordMenuServer;

        // initMenuItems reads callRecordMenuServer, so both fields must be assigned before this
        // call.
        MenuAdapter menuAdapter = new MenuAdapter(this.mContext, initMenuItems());
        this.initMenuListView(menuAdapter);
        if (ConfigApp.getInstance().isUsePadLayout()) {
            this.setWidth(PAD_MENU_WINDOW_WIDTH);
        } else {
            this.setWidth(MENU_WINDOW_WIDTH);
        }
        // windowHeight was set by measureSize inside initMenuListView.
        this.setHeight(windowHeight);
    }

    @Override
    protected List<MenuItem> initMenuItems() {
        // Items are added in a fixed order: detail delete, delete, add to contact; a server
        // allowing none yields an empty menu.
        List<MenuItem> items = new ArrayList<MenuItem>(4);

        if (this.callRecordMenuServer.isDetailDeleteEnable()) {
            items.add(new MenuItem(R.drawable.tp_callrecord_listitem_menu_delete,
                    this.mContext.getString(R.string.delete), new ESpaceAction() {
                        @Override
                        public void start() {
                            callRecordMenuServer.detailListDelete(callRecordInfo);
                        }
                    }));
        }
        if (this.callRecordMenuServer.isDeleteEnable()) {
            items.add(new MenuItem(R.drawable.tp_callrecord_listitem_menu_delete,
                    this.mContext.getString(R.string.delete_contact_menu), new ESpaceAction() {
                        @Override
                        public void start() {
                            callRecordMenuServer.deleteByCallRecordType(callRecordInfo);
                        }
                    }));
        }

        if (this.callRecordMenuServer.isAddToContactEnable()) {
            items.add(new MenuItem(R.drawable.tp_callrecord_listitem_menu_addtocontact,
                    this.mContext.getString(R.string.create_new_contact), new ESpaceAction() {
                        @Override
                        public void start() {
                            callRecordMenuServer.add(callRecordInfo.getNumber());
                        }
                    }));
        }

        return items;
    }

    public void show(View anchorView) {

        int[] anchor = new int[2];
        anchorView.getLocationOnScreen(anchor);

        // A negative deltaH or deltaW is how many pixels the window would run past the screen
        // bottom or right edge.
        int deltaH = LayoutUtil.getInstance().getScreenHeight() - (anchor[1] + windowHeight);
        int deltaW = LayoutUtil.getInstance().getScreenWidth()
                - (anchor[0] + anchorView.getWidth() + MENU_WINDOW_WIDTH);

        // On overflow the window moves up by the overflow amount, otherwise its top lines up with
        // the anchor's top: screen height 1920, anchor at y 1700 and window 300 give deltaH -80
        // and offY -anchorHeight - 80.
        int offY = (deltaH < 0) ? (-anchorView.getHeight()) + deltaH : (-anchorView.getHeight());
        // If it would run past the right edge it opens to the left of the anchor instead of to its
        // right.
        int offX = (deltaW < 0) ? (-MENU_WINDOW_WIDTH) : anchorView.getWidth();

        if (!ConfigApp.getInstance().isUsePadLayout()) {
            // Phone layout ignores the computed offsets and centers the menu under the anchor: a
            // 1080-pixel anchor with a 464-pixel window gives xoff 308.
            this.showAsDropDown(anchorView, (anchorView.getWidth() - MENU_WINDOW_WIDTH) / 2, 0);
        } else {
            this.showAsDropDown(anchorView, offX, offY);
        }
    }

    public interface CallRecordMenuServer {
        boolean isDeleteEnable();

        boolean isDetailDeleteEnable();

        boolean isSaveToContactEnable();

        boolean isAddToContactEnable();

        void add(String type);

        void deleteByCallRecordType(CallRecordInfo info);

        void detailListDelete(CallRecordInfo info);
    }

}
