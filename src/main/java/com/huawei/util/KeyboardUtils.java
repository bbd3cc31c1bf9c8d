/*
 * Shows or hides the soft keyboard through InputMethodManager; a null view or activity is ignored.
 */
package com.huawei.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard.
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    public static void showSoftInput(View view) {
        if (null == view) {
            return;
        }
        // The view is made focusable and focused first, because the keyboard is shown for the
        // focused view.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftInput(View view) {
        if (null == view) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Hides the keyboard of the view that has the focus in the activity.
     */
    public static void hideSoftInput(Activity activity) {
        if (null == activity) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (null == view) {
            // When nothing has focus, the decor view supplies the window token, which is enough to
            // hide the keyboard for that window.
            view = activity.getWindow().getDecorView();
        }
        hideSoftInput(view);
    }
}
