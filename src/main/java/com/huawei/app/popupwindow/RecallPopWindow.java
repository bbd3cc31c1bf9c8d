/*
 * Builds the keypad entirely in code: a number display above a three-column grid of twelve
 * buttons. Each tap appends its key to the display and passes that single key to the VoIP layer at
 * once, so digits go out one by one rather than as a finished string.
 */
package com.huawei.app.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.huawei.common.CommonManager;

/**
 * 通话中的二次拨号键盘：每按一键发送一个DTMF，已按的号码显示在上方
 */
public class RecallPopWindow extends PopupWindow {
    /**
     * The order matters because the grid fills row by row: the twelve keys form four rows, with
     * "*", "0" and "#" on the last one.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "*", "0", "#"};

    private final TextView numberView;

    /**
     * @param menuItem the menu bar item that opens the keypad; subclasses mark it while showing
     */
    public RecallPopWindow(Context context, View menuItem) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        numberView = new TextView(context);
        numberView.setTextSize(20);
        layout.addView(numberView);
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(3);
        for (final String key : KEYS) {
            Button button = new Button(context);
            button.setText(key);
            button.setOnClickListener(v -> {
                numberView.append(key);
                CommonManager.getInstance().getVoip().reDial(key);
            });
            grid.addView(button);
        }
        layout.addView(grid);
        setContentView(layout);
        // The width is 240 dp converted to pixels, so at density 2.0 it is 480 px.
        setWidth((int) (240 * density));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setOutsideTouchable(true);
        setFocusable(true);
    }
}
