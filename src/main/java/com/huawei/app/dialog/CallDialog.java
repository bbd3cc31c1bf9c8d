/*
 * Shows a dialog pinned to the bottom of the screen with video, voice and cancel rows for one
 * person. Each tap passes that row's code and the person to the listener. BaseDialog inflates the
 * layout named by bindLayout, applies setWindowStyle and then calls initView, which wires the
 * three rows. None of the click handlers here calls dismiss, so closing the sheet on every path,
 * cancel included, is up to the listener.
 */
package com.huawei.app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.huawei.app.dialog.basedialog.BaseDialog;
import com.huawei.app.net.bean.UserBean;
import com.icbc.esx.R;

/**
 * Bottom sheet asking how to call a person of the address book: voice, video or cancel.
 */
public class CallDialog extends BaseDialog {

    /**
     * Gets the choice; it dismisses the dialog itself.
     */
    private SelectCallDialogItem selectCallDialogItem;

    /**
     * Every click reports this person, and it is fixed at construction, so offering the sheet for
     * someone else takes a new dialog.
     */
    private UserBean userBean;

    public CallDialog(Context context, SelectCallDialogItem listener, UserBean userBean) {
        super(context);
        this.selectCallDialogItem = listener;
        this.userBean = userBean;
    }

    /**
     * Click codes sent to the listener, as in GroupPeopleCallDialog: 0 for video, 1 for voice, 2
     * for cancel (the listeners dial message 1, video, for 0 and message 2, voice, for 1).
     */
    @Override
    public void initView(BaseDialog dialog, View view) {
        view.findViewById(R.id.tv_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCallDialogItem.selectType(0, userBean);
            }
        });
        view.findViewById(R.id.tv_voice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCallDialogItem.selectType(1, userBean);
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCallDialogItem.selectType(2, userBean);
            }
        });
    }

    @Override
    public void setWindowStyle(Window window) {
        // The translucent background lets the screen behind stay visible around the sheet, and
        // bottom gravity places the window at the lower edge.
        window.setBackgroundDrawableResource(R.color.translucent);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public int bindLayout() {
        return R.layout.dialog_call;
    }

    /**
     * Callback for the call-type choice, with the person given to the constructor.
     */
    public interface SelectCallDialogItem {
        void selectType(int type, UserBean userBean);
    }
}
