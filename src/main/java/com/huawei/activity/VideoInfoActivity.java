/*
 * Reads the current call's state once when the screen opens and fills four text views: the number,
 * the conference name from BaseApp.name, audio or video, and the media encryption state. Nothing
 * refreshes them while the screen stays open.
 */
package com.huawei.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.huawei.app.application.BaseActivity;
import com.huawei.application.BaseApp;
import com.huawei.common.CommonManager;
import com.huawei.logic.CallLogic;
import com.icbc.esx.R;

/**
 * 通话信息界面：对端号码、会议名称、呼叫类型及媒体是否加密
 */
public class VideoInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_info_activity);
        findViewById(R.id.video_info_back).setOnClickListener(v -> finish());
        showInfo();
    }

    private void showInfo() {
        // The CallLogic instance holds the current call. A null or empty BaseApp.name is shown as
        // empty text.
        CallLogic callLogic = CallLogic.getIns();
        ((TextView) findViewById(R.id.video_info_number)).setText(callLogic.getCallNumber());
        ((TextView) findViewById(R.id.video_info_conf_name)).setText(
                TextUtils.isEmpty(BaseApp.name) ? "" : BaseApp.name);
        ((TextView) findViewById(R.id.video_info_type)).setText(
                callLogic.isVideoCall() ? R.string.home_call_type_video : R.string.home_call_type_audio);
        // 1 means the media stream of the current call is encrypted.
        ((TextView) findViewById(R.id.video_info_encrypt)).setText(
                CommonManager.getInstance().getVoip().getMediaSEncryptState() == 1
                        ? R.string.home_media_encrypted : R.string.home_media_not_encrypted);
    }

    @Override
    public void clearData() {
    }
}
