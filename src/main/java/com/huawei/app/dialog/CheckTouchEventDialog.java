/*
 * Shows a centered prompt with a single confirm button that Back and outside touches cannot close.
 * The confirm tap is therefore the only way out: it calls the listener when one is set, and
 * otherwise dismisses the dialog itself.
 */
package com.huawei.app.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.huawei.app.dialog.basedialog.BaseDialog;
import com.icbc.esx.R;

/**
 * Asks the user, after a long time without any touch, to confirm that they are still there.
 */
public class CheckTouchEventDialog extends BaseDialog
{
    private OnClickListener onClickListener;

    public CheckTouchEventDialog(Activity activity)
    {
        super(activity);
        // Both flags are needed; without them, Back or a tap outside would close the prompt
        // without the listener ever running.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * @param listener runs when the user confirms
     */
    public void setOnClickListener(OnClickListener listener)
    {
        this.onClickListener = listener;
    }

    @Override
    public int bindLayout()
    {
        return R.layout.check_touch_event_dialog;
    }

    @Override
    public void initView(BaseDialog dialog, View view)
    {
        view.findViewById(R.id.check_touch_confirm).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (null != onClickListener)
                {
                    // When a listener is set, the dialog stays open unless that listener dismisses
                    // it.
                    onClickListener.onClick();
                }
                else
                {
                    dismiss();
                }
            }
        });
    }

    @Override
    public void setWindowStyle(Window window)
    {
        window.setGravity(Gravity.CENTER);
    }

    public interface OnClickListener
    {
        void onClick();
    }
}
