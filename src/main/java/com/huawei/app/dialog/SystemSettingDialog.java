/*
 * An IOSStyleDialog that ignores the search key and is not closed by the back key. Both key-down
 * and key-up for search return true, which marks the event as handled. Back never reaches the
 * default cancel, because onBackPressed does not call super.
 */
package com.huawei.app.dialog;

import android.content.Context;
import android.view.KeyEvent;

import com.huawei.common.LogUI;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;

/**
 * 屏蔽搜索键，返回键不关闭的对话框。
 */

public class SystemSettingDialog extends IOSStyleDialog {
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_SEARCH == keyCode) {
            LogUI.i("KEYCODE_SEARCH clicked onKeyDown return");
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_SEARCH == keyCode) {
            LogUI.i("KEYCODE_SEARCH clickedc onKeyUp return");
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    public SystemSettingDialog(Context context) {
        super(context);
    }

    /**
     * Only the direct superclass's own declared fields are searched; if none is named mShowing,
     * nothing changes. Errors from reflection are only logged, and the dialog still stays open.
     */
    @Override
    public void onBackPressed() {
        try {
            // 通过反射将父类的 mShowing 置为 true，使返回键不关闭对话框
            Field[] fields = getClass().getSuperclass().getDeclaredFields();
            AccessibleObject.setAccessible(fields, true);
            for (int i = 0; i < fields.length; i++) {
                final Field f = fields[i];
                if ("mShowing".equals(f.getName())) {
                    f.set(this, true);
                    break;
                }
            }
            return;

        } catch (SecurityException ec) {
            LogUI.e("Access file get an SecurityException error.");
        } catch (IllegalAccessException eia) {
            LogUI.e("Access file get an IllegalAccessException error.");
        } catch (IllegalArgumentException eia1) {
            LogUI.e("Access file get an IllegalArgumentException error.");
        }
    }
}
