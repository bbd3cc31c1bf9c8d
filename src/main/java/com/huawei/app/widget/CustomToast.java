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
     * Shows the text.
     */
    public static synchronized void setText(String message)
    {
        if (null != instance)
        {
            instance.showText(message);
        }
    }

    /**
     * Shows the string resource.
     */
    public static synchronized void show(int resourceId)
    {
        if (null != instance)
        {
            instance.showText(instance.context.getString(resourceId));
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
