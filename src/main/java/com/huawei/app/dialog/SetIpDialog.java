package com.huawei.app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.huawei.app.dialog.basedialog.BaseDialog;
import com.huawei.common.ConfigApp;
import com.huawei.util.ToastHelper;
import com.hw.baselibrary.net.Urls;
import com.icbc.esx.R;

/**
 * 设置服务器地址对话框
 */

public class SetIpDialog extends BaseDialog {
    private TextView tvHint;
    private EditText etIp;
    private Button btConfirm;
    private Button btCancle;

    public SetIpDialog(Context context) {
        super(context);
    }

    @Override
    public void initView(BaseDialog dialog, View view) {
        // Views are looked up on the dialog itself rather than through the passed view.
        tvHint = (TextView) findViewById(R.id.tvHint);
        etIp = (EditText) findViewById(R.id.etIp);
        btConfirm = (Button) findViewById(R.id.btConfirm);
        btCancle = (Button) findViewById(R.id.btCancle);

        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String ip = etIp.getText().toString().trim();
                // Input is trimmed first, so an entry of only spaces counts as empty.
                if (TextUtils.isEmpty(ip)) {
                    ToastHelper.INSTANCE.showShort("请输入ip");
                    return;
                }

                boolean isHttps = ip.startsWith("https://");
                boolean isHttp = ip.startsWith("http://");
                if (!isHttps && !isHttp) {
                    ToastHelper.INSTANCE.showShort("请检查输入的地址是否正确");
                    return;
                }

                // The builder holds exactly the trimmed input, so both settings get the same
                // string.
                StringBuilder sbIp = new StringBuilder();

                sbIp.append(ip);

                Log.e("wzc", "设置服务器地址：" + ip);

                Urls.INSTANCE.setBASE_URL(sbIp.toString());


                ConfigApp.getInstance().setHttpIp(sbIp.toString());
                ToastHelper.INSTANCE.showShort("设置ip成功");
                SetIpDialog.this.dismiss();
            }
        });
        btCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetIpDialog.this.dismiss();
            }
        });
    }

    @Override
    public void setWindowStyle(Window window) {
        window.setBackgroundDrawableResource(R.color.translucent);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public int bindLayout() {
        return R.layout.dialog_set_ip;
    }
}
