/*
 * Asks for a new group name. Cancel just closes; OK passes the trimmed text to the listener, if
 * one is set, and then always closes.
 */
package com.huawei.app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.huawei.app.dialog.basedialog.BaseDialog;
import com.icbc.esx.R;

/**
 * 创建空白群组
 */

public class NewEmptyGroupDialog extends BaseDialog {

    private OnClickListener listener;
    private TextView btnOk;
    private TextView btnCancel;
    private EditText etCreateEmptyGroup;


    public NewEmptyGroupDialog(Context context) {
        super(context);
    }

    @Override
    public void initView(BaseDialog dialog, View view) {
        btnOk = view.findViewById(R.id.btn_ok);
        btnCancel = view.findViewById(R.id.btn_cancel);
        etCreateEmptyGroup = view.findViewById(R.id.et_create_empty_group);
        btnCancel.setOnClickListener(view1 -> dismiss());
        // The text is not checked, so an empty or all-space entry reaches the listener as an empty
        // string.
        btnOk.setOnClickListener(view12 -> {
            if (listener != null) {
                String content = etCreateEmptyGroup.getText().toString().trim();
                listener.onConfirmClick(content);
            }
            dismiss();
        });
    }

    @Override
    public void setWindowStyle(Window window) {
        window.setBackgroundDrawableResource(R.color.translucent);
        window.setGravity(Gravity.CENTER);
    }

    /**
     * The listener is read at click time, so it may be set any time before OK is tapped.
     */
    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int bindLayout() {
        return R.layout.dialog_new_empty_group;
    }


    public interface OnClickListener {
        void onConfirmClick(String content);
    }

}
