/*
 * Incoming-call screen: each delivered intent fills in the caller name, number and call type and
 * wires up the answer and decline buttons. A tap passes the stored call id to the VoIP layer and
 * closes the screen. queryConfInfo is a separate static helper that reduces a dialled number to
 * its conference id and asynchronously stores that conference's name and creator in shared state.
 * The number of the latest call stays in the static incomingNumber, so other code can read it
 * after this screen is gone.
 */
package com.huawei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.huawei.app.application.BaseActivity;
import com.huawei.app.net.service.ConfService;
import com.huawei.application.BaseApp;
import com.huawei.common.ActivityStackManager;
import com.huawei.common.CommonManager;
import com.huawei.common.ConfigApp;
import com.huawei.common.LogUI;
import com.huawei.logic.VideoHandler;
import com.huawei.util.SecurityUtil;
import com.huawei.voip.SIPRegister;
import com.hw.baselibrary.net.Urls;
import com.icbc.esx.R;

/**
 * 来电界面：显示来电号码和类型，可语音接听、视频接听或拒绝
 */
public class CallComingActivity extends BaseActivity implements View.OnClickListener {
    /** 来电类型 4 为视频来电，0 为语音来电 */
    private static final int TYPE_VIDEO = 4;

    /** 最近一次来电的号码 */
    public static String incomingNumber;

    /**
     * Call id from the latest intent; onClick passes it to rejectCall or callAnswer, and clearData
     * sets it to null.
     */
    private String callId;

    private boolean isVideoComing;

    /**
     * 查询号码所在会议的信息（会议名称、创建者），供通话界面显示
     */
    public static void queryConfInfo(String number) {
        // An empty or null number skips the query, and the shared name and creator keep their old
        // values.
        if (TextUtils.isEmpty(number)) {
            return;
        }
        // Reduces the number to the bare conference id. For example, "12345*6789@host" with the
        // prefix already removed is cut at the first '*' to give "12345", and any '@' part left
        // over is cut next.
        String confId = number;
        if (confId.startsWith(SIPRegister.CALL_PREFIX)) {
            confId = confId.substring(SIPRegister.CALL_PREFIX.length());
        }
        int asterisk = confId.indexOf('*');
        if (asterisk > -1) {
            confId = confId.substring(0, asterisk);
        }
        int at = confId.indexOf('@');
        if (at > -1) {
            confId = confId.substring(0, at);
        }
        String certification = ConfigApp.getInstance().getCertification();
        // When the secure flag is on, the certification is sent AES-encrypted; otherwise it is
        // sent as stored.
        if (Urls.INSTANCE.isSecureEncryptFlag()) {
            certification = SecurityUtil.aesEncrypt(certification);
        }
        // The request puts the prefix back in front of the bare id.
        ConfService.INSTANCE.getConfSitesBySmcConfId(SIPRegister.CALL_PREFIX + confId, certification,
                ConfigApp.getInstance().getUserToken())
                .subscribe(bean -> {
                    // Only a non-null reply whose code equals the success code and that carries
                    // data updates the shared name and creator. Any other reply is dropped
                    // silently, and an error is only logged.
                    if (bean != null && bean.getCode() == Urls.INSTANCE.getSUCEESS_CODE() && bean.getData() != null) {
                        BaseApp.name = bean.getData().getName();
                        ConfigApp.getInstance().setCreateId(bean.getData().getUserLoginId());
                    }
                }, throwable -> LogUI.i("queryConfInfo failed: " + throwable.getMessage()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.call_coming_activity);
        showComingCall(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest call rather than the intent the screen was
        // created with.
        setIntent(intent);
        showComingCall(intent);
    }

    private void showComingCall(Intent intent) {
        incomingNumber = intent.getStringExtra("callInNumber");
        callId = intent.getStringExtra("callID");
        // Any comingType other than 4 is treated as a voice call, and that includes a missing
        // extra, which is read as 0.
        isVideoComing = intent.getIntExtra("comingType", 0) == TYPE_VIDEO;
        String displayName = intent.getStringExtra("callInDisplayname");
        ((TextView) findViewById(R.id.call_coming_name)).setText(
                TextUtils.isEmpty(displayName) ? incomingNumber : displayName);
        ((TextView) findViewById(R.id.call_coming_number)).setText(incomingNumber);
        ((TextView) findViewById(R.id.call_coming_type)).setText(
                isVideoComing ? R.string.home_video_coming : R.string.home_audio_coming);
        View videoAnswer = findViewById(R.id.call_coming_answer_video);
        // The video answer button is hidden for voice calls, which leaves only audio answer and
        // decline.
        videoAnswer.setVisibility(isVideoComing ? View.VISIBLE : View.GONE);
        videoAnswer.setOnClickListener(this);
        findViewById(R.id.call_coming_answer_audio).setOnClickListener(this);
        findViewById(R.id.call_coming_decline).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The cached intent is consumed once the user has chosen, so it is not shown again.
        ConfigApp.getInstance().setCallcomingIntent(null);
        if (id == R.id.call_coming_decline) {
            CommonManager.getInstance().getVoip().rejectCall(callId);
        } else {
            // Every button except decline answers the call, with video only when the video button
            // was tapped.
            boolean video = id == R.id.call_coming_answer_video;
            CommonManager.getInstance().getVoip().callAnswer(callId, video,
                    VideoHandler.getIns().getCaps(), VideoHandler.getIns().getDataCaps());
            ActivityStackManager.INSTANCE.bringHomeActivityToFront(this);
        }
        // The screen closes after either choice, and since Back is ignored, a button is the only
        // way to leave.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Leaving the screen is not a choice: the call stays until it is answered or declined.
    }

    @Override
    public void clearData() {
        callId = null;
    }
}
