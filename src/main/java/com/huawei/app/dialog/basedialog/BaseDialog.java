/*
 * Gives the app's dialogs a fixed setup order in onCreate. It inflates the subclass layout and
 * sets it as the content, lets the subclass style the window, applies an optional fixed width, and
 * finally hands the inflated root to initView.
 */
package com.huawei.app.dialog.basedialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Base of the app's dialogs: a dialog without title that shows the subclass's layout, styles its
 * window and lets the subclass bind the views.
 */
public abstract class BaseDialog extends Dialog
{
    /**
     * Width of the dialog's window that setWindowStyle may set; 0 keeps the theme's width.
     */
    protected int width;

    public BaseDialog(Context context)
    {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView; once content has been
        // added, Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = LayoutInflater.from(getContext()).inflate(bindLayout(), null);
        setContentView(contentView);
        setWindowStyle(getWindow());
        // The width check follows setWindowStyle, so a width set there takes effect. For example,
        // 600 gives a window 600 pixels wide whose height wraps its content.
        if (0 != width)
        {
            getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        initView(this, contentView);
    }

    /**
     * Hides the divider line some themes draw under the dialog's title.
     */
    public void hiddenTopDivider()
    {
        int dividerId = getContext().getResources().getIdentifier("titleDivider", "id", "android");
        // getIdentifier returns 0 when the platform has no such id, so the lookup is skipped and
        // nothing is hidden.
        View divider = 0 == dividerId ? null : findViewById(dividerId);
        if (null != divider)
        {
            divider.setVisibility(View.GONE);
        }
    }

    /**
     * @return the dialog's layout
     */
    public abstract int bindLayout();

    /**
     * Binds the views of the inflated layout.
     */
    public abstract void initView(BaseDialog dialog, View view);

    /**
     * Styles the dialog's window (background, gravity).
     */
    public abstract void setWindowStyle(Window window);
}
