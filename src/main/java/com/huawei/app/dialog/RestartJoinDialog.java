/*
 * Asks whether to join the conference again. Confirm posts a message with code 1 and the access
 * code through CallFragment's static sendHandlerMessage, then closes; cancel only closes.
 */
package com.huawei.app.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.huawei.activity.CallFragment;
import com.huawei.app.dialog.basedialog.BaseDialog;
import com.icbc.esx.R;

/**
 * 话机：选择是否重新入会
 */

public class RestartJoinDialog extends BaseDialog {

    Button btCancle;
    Button btConfirm;
    String accessCode;

    /**
     * The access code is held until confirm and then passed on unchanged.
     */
    public RestartJoinDialog(Context context, String accessCode) {
        super(context);
        this.accessCode = accessCode;
    }

    @Override
    public void initView(BaseDialog dialog, View view) {
        btCancle = view.findViewById(R.id.bt_cancle);
        btConfirm = view.findViewById(R.id.btConfirm);


        btCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RestartJoinDialog.this.dismiss();
            }
        });

        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallFragment.sendHandlerMessage(1, accessCode);
                RestartJoinDialog.this.dismiss();
            }
        });
    }

    @Override
    public void setWindowStyle(Window window) {
        window.setBackgroundDrawableResource(R.color.translucent);
    }

    @Override
    public int bindLayout() {
        return R.layout.dialog_restart_join;
    }
}
