/*
 * A TimerTask that, when run, asks the system input method service to show the soft keyboard for
 * the view given at construction; a null view makes it do nothing.
 */
package com.huawei.common;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * Keyboard pop task
 * 
 */
public class InputMethodTask extends TimerTask
{
    /**
     * Editor container objects
     */
    private View focusedView;

    /**
     * parameter construction
     * 
     * @param focusedView EditText Values
     */
    public InputMethodTask(View focusedView)
    {
        this.focusedView = focusedView;
    }

    @Override
    public void run()
    {
        if (focusedView != null) 
        {
            InputMethodManager manager = (InputMethodManager) focusedView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 0 asks for a plain show with no implicit or forced option.
            manager.showSoftInput(focusedView, 0);
        }
    }
}
