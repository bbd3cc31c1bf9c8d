/*
 * Shows a call-type picker anchored to the bottom of the screen with video, voice and cancel
 * entries. Each entry reports a fixed integer code, together with the group bean given at
 * construction, to the caller's SelectCallDialogItem listener. The click handlers do not dismiss
 * the dialog themselves, so the listener decides whether and when to close it.
 */
package com.huawei.app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.huawei.app.dialog.basedialog.BaseDialog;
import com.huawei.app.net.bean.GroupDetailBean;
import com.icbc.esx.R;

public class GroupPeopleCallDialog extends BaseDialog {

    SelectCallDialogItem selectCallDialogItem;

    TextView tvVideo;

    TextView tvVoice;

    TextView tvCancel;

    GroupDetailBean groupPeopleBean;

    /**
     * The listener and bean are kept as given and are handed back unchanged on every click.
     */
    public GroupPeopleCallDialog(Context context, SelectCallDialogItem listener, GroupDetailBean groupPeopleBean) {
        super(context);
        this.selectCallDialogItem = listener;
        this.groupPeopleBean = groupPeopleBean;
    }

    @Override
    public void initView(BaseDialog dialog, View view) {
        tvVideo = (TextView)findViewById(R.id.tv_video);
        tvVoice = (TextView)findViewById(R.id.tv_voice);
        tvCancel = (TextView)findViewById(R.id.tv_cancel);
        tvVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type code 0 means the video entry was chosen.
                selectCallDialogItem.selectType(0, groupPeopleBean);
            }
        });
        tvVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type code 1 means the voice entry was chosen.
                selectCallDialogItem.selectType(1, groupPeopleBean);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel is also routed to the listener, as type code 2, instead of closing the
                // dialog here.
                selectCallDialogItem.selectType(2, groupPeopleBean);
            }
        });
    }

    @Override
    public void setWindowStyle(Window window) {
        window.setBackgroundDrawableResource(R.color.translucent);
        // Bottom gravity over a translucent background makes the picker sit at the foot of the
        // screen.
        window.setGravity(Gravity.BOTTOM);
    }


    @Override
    public int bindLayout() {
        return R.layout.dialog_call;
    }

    /**
     * Callers switch on the type code 0, 1 or 2 to tell video, voice and cancel apart.
     */
    public interface SelectCallDialogItem {
        void selectType(int type, GroupDetailBean groupPeopleBean);

    }
}
