/*
 * Shows a centered dialog with a password field and two buttons. Both buttons report to one click
 * listener set by the caller, which reads the typed text from the public chairPwd field.
 */
package com.huawei.app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.huawei.app.dialog.basedialog.BaseDialog;
import com.icbc.esx.R;

/**
 * 申请主席时输入主席密码的对话框
 */
public class ChairmanPwdDialog extends BaseDialog {

    /**
     * This is assigned only in initView, so it stays null until the dialog's onCreate has run on
     * its first show.
     */
    public EditText chairPwd;

    private View.OnClickListener listener;

    public ChairmanPwdDialog(Context context) {
        super(context);
    }

    @Override
    public int bindLayout() {
        return R.layout.chairman_pwd_dialog;
    }

    @Override
    public void initView(BaseDialog dialog, View view) {
        chairPwd = view.findViewById(R.id.chair_pwd);
        // The buttons forward to the listener set by the caller, which tells them apart by id.
        View.OnClickListener forward = v -> {
            if (listener != null) {
                listener.onClick(v);
            }
        };
        view.findViewById(R.id.btn_sure).setOnClickListener(forward);
        view.findViewById(R.id.btn_cancle).setOnClickListener(forward);
    }

    @Override
    public void setWindowStyle(Window window) {
        window.setGravity(Gravity.CENTER);
    }

    /**
     * This may be set before or after the dialog is shown, because the forwarding lambda reads the
     * field at click time; until it is set, clicks do nothing.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
