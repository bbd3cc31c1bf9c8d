/*
 * Provides the shared machinery for list-style popup menus: defaultInit inflates the layout and
 * finds the list, initMenuListView installs an adapter, wires item clicks and sizes the list, and
 * subclasses implement show. The showAtLocation and showAsDropDown overrides push the window onto
 * one static stack and dismiss takes it off, so disMissAllPop can close every open menu at once.
 * defaultInit must run before initMenuListView or measureSize, since both use menuListView.
 */
package com.huawei.app.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.huawei.app.packagegroup.MenuAdapter;
import com.huawei.app.packagegroup.MenuItem;
import com.icbc.esx.R;

import java.util.Stack;

public abstract class AbsMenuPopWindow extends PopupWindow{

    protected View anchorView;

    protected int windowHeight = 0;

    protected ListView menuListView;

    protected Context mContext;

    /**
     * Shared by every subclass and created by the first show; holds the windows currently shown,
     * in show order.
     */
    private static Stack <AbsMenuPopWindow> stackPop;

    protected AbsMenuPopWindow(Context context) {
        super(context);
        this.mContext = context;
    }

    protected void defaultInit(boolean withBackGround) {
        BitmapDrawable dw;

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        dw = new BitmapDrawable();
        // An empty drawable gives the window a non-null background, which PopupWindow uses so
        // outside touches and the back key can dismiss it.
        setBackgroundDrawable(dw);
        setFocusable(true);
        setOutsideTouchable(true);

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.single_session_menu_layout, null);

        // Touches that reach the root content view rather than being taken by the list dismiss the
        // menu and are consumed.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AbsMenuPopWindow.this.dismiss();
                return true;
            }
        });
        menuListView = (ListView) contentView.findViewById(R.id.menuListView);

        setContentView(contentView);
    }

    /**
     * Height is the measured height of each item plus one divider between each pair: three
     * 48-pixel items with 2-pixel dividers give 144 + 4 = 148. Measuring with 0, 0 means
     * unspecified size. With an empty adapter the divider term is negative.
     */
    protected void measureSize(ListAdapter adapter) {
        int totalHeight = 0;
        View listItem;

        for (int i = 0, len = adapter.getCount(); i < len; i++) {
            listItem = adapter.getView(i, null, menuListView);
            if(listItem != null){
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
        }

        ViewGroup.LayoutParams params = menuListView.getLayoutParams();
        params.height = (totalHeight + (menuListView.getDividerHeight() * (adapter.getCount() - 1)));
        menuListView.setLayoutParams(params);
        windowHeight = params.height;
    }

    public void initMenuListView(MenuAdapter adapter){
        menuListView.setAdapter(adapter);
        menuListView.setItemsCanFocus(false);
        menuListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        menuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MenuItem item = ((MenuItem)menuListView.getAdapter().getItem(position));

                if(item != null){
                    // Dismissing first also removes this window from the shared stack before the
                    // action runs.
                    if(item.isDismiss()){
                        AbsMenuPopWindow.this.dismiss();
                    }

                    item.getAction().start();
                }
            }
        });

        measureSize(adapter);
    }

    public abstract void show(View anchorView);

    @Override
    public void dismiss() {
        super.dismiss();
        // Stack.remove drops only the first matching entry, so a window shown twice stays in the
        // stack once after one dismiss.
        if (null != stackPop && !stackPop.isEmpty()) {
            stackPop.remove(this);
            if(stackPop.isEmpty()){
                stackPop.clear();
            }
        }
    }

    /**
     * Pops and dismisses windows from the most recently shown down; the loop is bounded by the
     * starting size and stops early if the stack empties.
     */
    public static void disMissAllPop() {
        if (null != stackPop && !stackPop.isEmpty()) {
            int stackSize = stackPop.size();
            for (int i = 0; i < stackSize; i++) {
                if (stackPop.isEmpty()) {
                    return;
                } else {
                    stackPop.pop().dismiss();
                }
            }
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        addPopInStack();
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        addPopInStack();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        addPopInStack();
    }

    private void addPopInStack() {
        if (null == stackPop) {
            stackPop = new Stack<AbsMenuPopWindow>();
            stackPop.push(this);
        } else {
            stackPop.push(this);
        }
    }


}
