package com.huawei.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Message;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.huawei.common.LogUI;
import com.huawei.logic.CallLogic;
import com.icbc.esx.R;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;

/***********************************************************************************
 * Description:  IOSStyleDialog
 * 自定义样式的Dialog。与系统实现的{@link android.app.AlertDialog}类似
 ***********************************************************************************/
public class IOSStyleDialog extends Dialog implements DialogInterface {
    protected CustomDialogController mAlert;

    protected Context mContext;

    public IOSStyleDialog(Context context) {
        super(context, R.style.Theme_custom_dialog);
        mContext = context;
        // The controller gets the application context, while mContext keeps the caller's context,
        // which dismiss later casts to Activity.
        mAlert = new CustomDialogController(context.getApplicationContext(), this, getWindow());
    }

    /**
     * After the default back handling, sets the parent's mShowing field to true through
     * reflection, calls dismiss, then sets it back to false, so dismiss runs its full path even if
     * the flag was already cleared. Only the direct superclass of the runtime class is searched.
     * In a subclass that is this class, which has no such field, so nothing happens.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            Class<?> c = getClass();
            Class<?> cc = c.getSuperclass();
            final Field[] declaredFields = cc.getDeclaredFields();
            AccessibleObject.setAccessible(declaredFields, true);
            // Stops at the first field named mShowing; if none exists the loop ends without
            // dismissing again.
            for (int i = 0; i < declaredFields.length; i++) {
                final Field declaredField = declaredFields[i];
                if (!"mShowing".equals(declaredField.getName())) {
                    continue;
                }
                declaredField.set(this, true);
                dismiss();
                declaredField.set(this, false);
                break;
            }
        } catch (SecurityException e) {
            LogUI.e("Progress get an SecurityException error.");
        } catch (IllegalAccessException e) {
            LogUI.e("Progress get an IllegalAccessException error.");
        } catch (NumberFormatException e) {
            LogUI.e("Progress get an NumberFormatException error.");
        } catch (IllegalArgumentException e) {
            LogUI.e("Progress get an IllegalArgumentException error.");
        }
    }

    /**
     * Gets one of the buttons used in the dialog.
     *
     * @param whichButton
     * @return The button from the dialog, or null.
     * @see DialogInterface#BUTTON_POSITIVE
     * @see DialogInterface#BUTTON_NEGATIVE
     * @see DialogInterface#BUTTON_NEUTRAL
     */
    public Button getButton(int whichButton) {
        return mAlert.getButton(whichButton);
    }

    /**
     * Gets the list view used in the dialog.
     *
     * @return The {@link android.widget.ListView} from the dialog.
     */
    public ListView getListView() {
        return mAlert.getListView();
    }

    /**
     * Sets the title to be displayed in the dialog.
     *
     * @param title The text to display as the title.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        mAlert.setTitle(title);
    }

    /**
     * Set the dialog title to display the provided view.
     *
     * @param customTitleView
     */
    public void setCustomTitle(View customTitleView) {
        mAlert.setCustomTitle(customTitleView);
    }

    /**
     * @param message
     */
    public void setMessage(CharSequence message) {
        mAlert.setMessage(message);
    }

    /**
     * Set the view to display in that dialog.
     *
     * @param view
     */
    public void setView(View view) {
        mAlert.setView(view);
    }

    /**
     * Set the view to display in that dialog, specifying the spacing to appear around that
     * view.
     *
     * @param view
     * @param viewSpacingLeft
     * @param viewSpacingTop
     * @param viewSpacingRight
     * @param viewSpacingBottom
     */
    public void setView(View view, int viewSpacingLeft, int viewSpacingTop, int viewSpacingRight,
                        int viewSpacingBottom) {
        mAlert.setView(view, viewSpacingLeft, viewSpacingTop, viewSpacingRight,
            viewSpacingBottom);
    }

    /**
     * Set a message to be sent when a button is pressed.
     *
     * @param whichButton
     * @param text
     * @param msg
     */
    public void setButton(int whichButton, CharSequence text, Message msg) {
        mAlert.setButton(whichButton, text, null, msg);
    }

    /**
     * Set a listener to be invoked when the given button of the dialog
     * is pressed.
     *
     * @param whichButton
     * @param text
     * @param listener
     */
    public void setButton(int whichButton, CharSequence text, OnClickListener listener) {
        mAlert.setButton(whichButton, text, listener, null);
    }

    /**
     * @param resourceId
     */
    public void setIcon(int resourceId) {
        mAlert.setIcon(resourceId);
    }

    /**
     * @param icon
     */
    public void setIcon(Drawable icon) {
        mAlert.setIcon(icon);
    }

    /**
     * @param attrId
     */
    public void setIconAttribute(int attrId) {
        TypedValue out = new TypedValue();
        mContext.getTheme().resolveAttribute(attrId, out, true);
        mAlert.setIcon(out.resourceId);
    }

    /**
     * @param forceInverseBackground
     */
    public void setInverseBackgroundForced(boolean forceInverseBackground) {
        mAlert.setInverseBackgroundForced(forceInverseBackground);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAlert.installContent();
    }

    /**
     * The controller sees key events first. Volume keys are also routed to the call volume logic
     * before the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mAlert.onKeyDown(keyCode, event))
            return true;
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            CallLogic.getIns().adjustVolume(keyCode, am);
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (mAlert.onKeyUp(keyCode, event))
            return true;
        return super.onKeyUp(keyCode, event);
    }

    public CustomDialogController getmAlert() {
        return mAlert;
    }

    public void setmAlert(CustomDialogController mAlert) {
        this.mAlert = mAlert;
    }

    /**
     * 如果mContext为空或Activity正在结束，则不执行super.dismiss()
     */
    @Override
    public void dismiss() {
        // mContext must be an Activity here, or the cast throws ClassCastException. While the
        // activity is finishing the dismiss is skipped.
        if (null != mContext && !((Activity) mContext).isFinishing()) {
            super.dismiss();
        }
    }
}
