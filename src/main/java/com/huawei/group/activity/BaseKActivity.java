/*
 * Activity base for the group screens: onCreate sets the layout from bindLayout and then calls
 * onViewReady, whose default runs initView, so subclasses find their views already inflated.
 * Clicks on views registered with addViewsClick reach onClick and are passed on to
 * viewClickAction, and toast and soft keyboard helpers are shared by all subclasses.
 */
package com.huawei.group.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.huawei.app.application.BaseActivity;

/**
 * Base of the group screens: shows the layout of bindLayout(), then initView(); every view
 * registered with addViewsClick reports its clicks to viewClickAction.
 */
public abstract class BaseKActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before onViewReady, because initView looks up views that only
        // exist once setContentView has run.
        setContentView(bindLayout());
        onViewReady();
    }

    /**
     * Runs once the layout is shown; subclasses that need more set-up before initView() hook in
     * here.
     */
    protected void onViewReady() {
        initView();
    }

    public abstract int bindLayout();

    public abstract void initView();

    public abstract void viewClickAction(View view);

    @Override
    public void onClick(View v) {
        viewClickAction(v);
    }

    /**
     * Sends the clicks of the views with these ids to listener.
     */
    public void addViewsClick(View.OnClickListener listener, int... viewIds) {
        for (int viewId : viewIds) {
            // Every id must name a view in the current layout; for any other id findViewById
            // returns null and this call throws.
            findViewById(viewId).setOnClickListener(listener);
        }
    }

    /**
     * Sends the clicks of the views with these ids to viewClickAction.
     */
    public void addViewsClick(int[] viewIds) {
        // Passes this activity as the listener, so the clicks come back through onClick to
        // viewClickAction.
        addViewsClick(this, viewIds);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void openKeyBoard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding needs a window token, which is taken from the focused view; with nothing focused
        // the keyboard is left as it is.
        View focus = getCurrentFocus();
        if (imm != null && focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Does nothing for these screens.
     */
    @Override
    public void clearData() {
    }
}
