package com.huawei.util.toast;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.application.BaseApp;
import com.huawei.util.toast.style.BaseToastStyle;
import com.huawei.util.toast.style.ToastBlackStyle;

/**
 * Shows short toasts in the black style from any thread; a new text replaces the one showing.
 */
public final class ToastUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private static Toast toast;

    private ToastUtils() {
    }

    public static void show(final CharSequence text) {
        final Context context = BaseApp.getApp();
        if (null == context || TextUtils.isEmpty(text)) {
            return;
        }
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (null != toast) {
                    toast.cancel();
                }
                toast = new Toast(context);
                toast.setView(createView(context, new ToastBlackStyle(context), text));
                toast.setDuration(text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

    private static TextView createView(Context context, BaseToastStyle style, CharSequence text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(style.getTextColor());
        view.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, style.getTextSize());
        view.setGravity(Gravity.CENTER);
        view.setPadding(style.getPaddingStart(), style.getPaddingTop(), style.getPaddingStart(),
                style.getPaddingTop());
        GradientDrawable background = new GradientDrawable();
        background.setColor(style.getBackgroundColor());
        background.setCornerRadius(style.getCornerRadius());
        view.setBackground(background);
        return view;
    }
}
