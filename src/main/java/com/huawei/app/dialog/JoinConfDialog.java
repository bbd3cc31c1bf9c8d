/*
 * Asks the user how to join a conference, using microphone and camera toggles and an optional
 * password field, in a centred dialog. Confirming reads both toggle states and the trimmed
 * password, then records in ConfigApp whether a password was entered. It then passes all three
 * values to the listener and dismisses the dialog. Cancel only dismisses it. The listener must be
 * set with setJoinConfClickListener before the user confirms, because confirming does nothing
 * without it.
 */
package com.huawei.app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.app.dialog.basedialog.BaseDialog;
import com.huawei.app.view.CustomToggleButton;
import com.huawei.common.ConfigApp;
import com.icbc.esx.R;

public class JoinConfDialog extends BaseDialog {

    private  CustomToggleButton toggleMic;

    private  CustomToggleButton toggleCamera;

    private  TextView btnCancle;

    private  TextView btnSure;

    private joinConfClickListener joinConfClickListener;

    private boolean isVideo = false;

    private LinearLayout ll_camera;

    /**
     * Decides in initView whether the password field is visible; both shorter constructors leave
     * it false.
     */
    private boolean showInputPwd = false;

    private EditText etPwd;

    /**
     * This constructor leaves isVideo and showInputPwd at their false defaults.
     */
    public JoinConfDialog(Context context) {
        super(context);
    }

    public JoinConfDialog(Context context, boolean isVideo) {
        super(context);
        this.isVideo = isVideo;
        this.showInputPwd = false;
    }

    public JoinConfDialog(Context context, boolean isVideo, boolean showInputPwd) {
        super(context);
        this.isVideo = isVideo;
        this.showInputPwd = showInputPwd;
    }

    @Override
    public void initView(BaseDialog dialog, View view) {
        toggleMic = (CustomToggleButton) view.findViewById(R.id.toggle_mic);
        toggleCamera = (CustomToggleButton) view.findViewById(R.id.toggle_camera);
        btnCancle = (TextView) view.findViewById(R.id.btn_cancle);
        btnSure = (TextView) view.findViewById(R.id.btn_sure);
        ll_camera = (LinearLayout) view.findViewById(R.id.ll_camera);
        // The field is looked up and only hidden when unused, so reading its text on confirm still
        // works and yields an empty string if nothing was typed.
        etPwd = (EditText)view.findViewById(com.yantai.esx.R.id.etConfPwd);
        etPwd.setVisibility(showInputPwd ? View.VISIBLE : View.GONE);
        // The camera toggle starts switched on; the microphone keeps whatever default the toggle
        // view has.
        toggleCamera.setSwitchOn(true);
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isMicOn = toggleMic.isSwitchOn();
                boolean isCameraOn = toggleCamera.isSwitchOn();
                // Trimming means whitespace-only input counts as empty: "  " becomes "" and the
                // flag below is set to false.
                String confPwd = etPwd.getText().toString().trim();
                // Without a listener the press is ignored and the dialog stays open.
                if (null != joinConfClickListener) {
                    if (TextUtils.isEmpty(confPwd)) {
                        ConfigApp.getInstance().setConfPwdCallVoip(false);
                    } else {
                        ConfigApp.getInstance().setConfPwdCallVoip(true);
                    }
                    // Both branches call the three-argument overload, so the password is passed
                    // even when the field is hidden.
                    if (showInputPwd) {
                        joinConfClickListener.onConfirmClick(isMicOn, isCameraOn, confPwd);
                    } else {
                        joinConfClickListener.onConfirmClick(isMicOn, isCameraOn, confPwd);
                    }
                    // Dismissal happens only after the listener has been called.
                    dismiss();
                }
            }
        });
    }

    @Override
    public int bindLayout() {
        return R.layout.dialog_join_conf;
    }

    @Override
    public void setWindowStyle(Window window) {
        window.setBackgroundDrawableResource(R.color.translucent);
        window.setGravity(Gravity.CENTER);
    }

    public void setJoinConfClickListener(joinConfClickListener joinConfClickListener) {
        this.joinConfClickListener = joinConfClickListener;
    }

    /**
     * Implementers must provide both overloads, though this dialog only ever calls the one that
     * takes a password.
     */
    public interface joinConfClickListener {
        void onConfirmClick(boolean isMicOn, boolean isCameraOn);

        void onConfirmClick(boolean isMicOn, boolean isCameraOn, String confPwd);
    }
}
