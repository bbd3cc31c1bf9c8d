/*
 * Handles the peer's request to turn a voice call into video: voiceToVideo asks the user in a
 * dialog on the current activity, and the buttons answer through the CVoip engine. Accepting
 * builds the video windows with VideoHandler and passes both caps, and declining refuses the
 * upgrade. modifyRequestFalied closes any open dialog and shows a failure toast. The only state
 * kept is the permission listener and the last dialog.
 */
package com.huawei.logic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.huawei.app.ui.UpToVideoListener;
import com.huawei.common.ActivityStackManager;
import com.huawei.common.CommonManager;
import com.huawei.common.LogUI;
import com.huawei.voip.data.VideoCaps;
import com.icbc.esx.R;

/**
 * 通话中语音与视频的切换：对方请求升级为视频时询问用户并答复
 */
public class VoipCallModifyLogic
{
    /**
     * Optional; when it is set, it is asked about camera permission before an upgrade is accepted.
     */
    private UpToVideoListener upToVideoListener;

    private AlertDialog voiceToVideoDialog;

    public void setUpToVideoListener(UpToVideoListener listener)
    {
        this.upToVideoListener = listener;
    }

    public boolean isShowing()
    {
        return null != voiceToVideoDialog && voiceToVideoDialog.isShowing();
    }

    /**
     * 对方请求升级为视频：接受时先检查摄像头权限，权限没有时由权限结果再答复
     */
    public void voiceToVideo()
    {
        final Activity activity = ActivityStackManager.INSTANCE.getCurrentActivity();
        if (null == activity)
        {
            LogUI.e("voiceToVideo: no activity");
            return;
        }
        // Not cancelable, so the user must press one of the buttons and the request cannot be left
        // unanswered with back.
        voiceToVideoDialog = new AlertDialog.Builder(activity)
            .setTitle(R.string.video_chat)
            .setCancelable(false)
            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    // The engine is read at click time, not when the dialog opens; if it is null
                    // by then, the click sends nothing.
                    CVoip voip = CommonManager.getInstance().getVoip();
                    if (null == voip)
                    {
                        return;
                    }
                    if (null != upToVideoListener && !upToVideoListener.upToVideoCheckPermission(false))
                    {
                        return;
                    }
                    // initCallVideo returns the existing caps when the windows are already set up,
                    // so accepting twice creates no new views.
                    VideoCaps caps = VideoHandler.getIns().initCallVideo(activity);
                    voip.agreeUpgradeVideo(caps, VideoHandler.getIns().getDataCaps());
                }
            })
            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    CVoip voip = CommonManager.getInstance().getVoip();
                    if (null != voip)
                    {
                        voip.disAgreeUpgradeVideo();
                    }
                }
            })
            .create();
        voiceToVideoDialog.show();
    }

    /**
     * 升级请求失败或被对方取消：关闭询问框并提示
     */
    public void modifyRequestFalied()
    {
        if (isShowing())
        {
            voiceToVideoDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so isShowing is false afterwards.
        voiceToVideoDialog = null;
        // The toast uses whatever activity is current now, which may not be the one that showed
        // the dialog; with none, nothing is shown.
        Activity activity = ActivityStackManager.INSTANCE.getCurrentActivity();
        if (null != activity)
        {
            Toast.makeText(activity, R.string.oper_failure, Toast.LENGTH_SHORT).show();
        }
    }
}
