package com.huawei.app.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * The app's one toast: a new text replaces the one on screen instead of queueing behind it.
 */
public final class CustomToast
{
    private static CustomToast instance;

    private final Context context;

    private Toast toast;

    private String text;

    private CustomToast(Context context)
    {
        this.context = context.getApplicationContext();
    }

    public static synchronized CustomToast getInstance(Context context)
    {
        if (null == instance)
        {
            instance = new CustomToast(context);
        }
        return instance;
    }

    /**
     * Sets the text that show brings on screen.
     */
    public static synchronized void setText(String message)
    {
        if (null != instance)
        {
            instance.text = message;
        }
    }

    /**
     * Shows a string resource, or, given a time in milliseconds (ToastHelp's callers pass
     * 0, 1000, 2000 after setText), the text set last.
     */
    public static synchronized void show(int resourceId)
    {
        if (null == instance)
        {
            return;
        }
        if ((resourceId >>> 24) != 0)
        {
            instance.showText(instance.context.getString(resourceId));
        }
        else if (null != instance.text)
        {
            instance.showText(instance.text);
        }
    }

    private void showText(String message)
    {
        if (null != toast)
        {
            toast.cancel();
        }
        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();
    }
}
