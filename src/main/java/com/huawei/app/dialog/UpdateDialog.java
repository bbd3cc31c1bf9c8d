/*
 * Tells the user a new version exists, showing its version name and notes from the ContentBean.
 * Confirm calls the update listener, if set, then closes; the close icon only closes. In forced
 * mode the close icon is hidden and neither the back key nor an outside touch cancels, so confirm
 * is left as the only way out.
 */
package com.huawei.app.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.app.dialog.basedialog.BaseDialog;
import com.huawei.app.net.bean.VersionBean;
import com.icbc.esx.R;

/**
 * 有新版本时弹出更新提示
 */

public class UpdateDialog extends BaseDialog {

    private VersionBean.ContentBean contentBean;
    private TextView tvVersionName;

    private TextView tvUpdateContent;

    private Button btConfirm;
    private ImageView ivClose;

    private boolean isForceUpdate;
    private onUpdateListener updateListener;

    /**
     * initView reads contentBean, so it must be non-null by the time the view is built.
     */
    public UpdateDialog(Context context, VersionBean.ContentBean contentBean, boolean isForceUpdate) {
        super(context);
        this.contentBean = contentBean;
        this.isForceUpdate = isForceUpdate;
    }

    private View mContentView;

    @Override
    public void initView(BaseDialog dialog, View view) {
        mContentView = view;


        tvVersionName = (TextView) view.findViewById(R.id.tv_version_name);
        tvUpdateContent = (TextView) view.findViewById(R.id.tv_update_content);
        // This id comes from com.yantai.esx.R, not from the com.icbc.esx.R used for the other
        // views.
        btConfirm = (Button) view.findViewById(com.yantai.esx.R.id.bt_confirm);
        // The close icon is looked up on the dialog rather than through the passed view.
        ivClose = (ImageView) findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateDialog.this.dismiss();
            }
        });
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (updateListener != null) {
                    updateListener.onUpdate();
                }
                UpdateDialog.this.dismiss();

            }
        });

        hiddenTopDivider();


        // Example: a version name of "2.1.0" is shown as "V2.1.0".
        tvVersionName.setText("V" + contentBean.getVersionName());
        tvUpdateContent.setText(contentBean.getContext());

        // Both modes set cancel and outside-touch explicitly, so the flag alone decides how the
        // dialog can be closed.
        if (isForceUpdate) {
            ivClose.setVisibility(View.GONE);
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        } else {
            ivClose.setVisibility(View.VISIBLE);
            setCancelable(true);
            setCanceledOnTouchOutside(true);
        }


    }


    @Override
    public void setWindowStyle(Window window) {
        window.setBackgroundDrawableResource(R.color.translucent);
    }

    /**
     * 设置点击更新按钮的回调
     *
     * @param listener 更新回调
     */
    public void setUpdateListener(onUpdateListener listener) {
        // Read at click time, so it may be set after the dialog is shown.
        this.updateListener = listener;
    }

    @Override
    public int bindLayout() {
        return R.layout.dialog_update;
    }

    public interface onUpdateListener {
        void onUpdate();
    }
}
