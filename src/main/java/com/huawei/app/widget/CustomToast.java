/*
 * Keeps one process-wide toast holder built on the application context. The static setText and
 * show calls act only after getInstance has run once; before that, both do nothing. Each show
 * cancels the toast still on screen before making a new one.
 */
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

    private String text = "";

    private CustomToast(Context context)
    {
        // The application context outlives any activity passed in, so the singleton keeps no
        // activity alive.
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
     * Sets the text that show then puts on screen.
     */
    public static synchronized void setText(String message)
    {
        if (null != instance)
        {
            instance.text = message;
        }
    }

    /**
     * Shows the text set last for about the given time in milliseconds (ToastHelp's callers
     * give 1000 or 2000): up to 2 s short, longer ones long.
     */
    public static synchronized void show(int duration)
    {
        // A null text given to setText makes show do nothing. A duration of 1000 or 2000 both end
        // up as LENGTH_SHORT.
        if (null != instance && null != instance.text)
        {
            instance.showText(instance.text, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        }
    }

    private void showText(String message, int length)
    {
        if (null != toast)
        {
            // Cancelling first keeps a new text from waiting behind the previous toast.
            toast.cancel();
        }
        toast = Toast.makeText(context, message, length);
        toast.show();
    }
}
