/*
 * Process-wide holder of call video state: the two VideoCaps objects, the four SurfaceViews of a
 * call and the capacity of each camera. initCallVideo creates the views and gives every caps slot
 * a render index; clearCallVideo detaches and drops them so the next call starts fresh. Camera
 * orientation goes to the engine through the CVoip from CommonManager, with lastRotate suppressing
 * repeated angles, while switchCamera and orientationPreChange force a resend. Most methods
 * synchronize on the single instance.
 */
package com.huawei.logic;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.huawei.common.CommonManager;
import com.huawei.common.LogUI;
import com.huawei.util.OrieantationUtil;
import com.huawei.utils.DeviceUtil;
import com.huawei.voip.data.VideoCaps;

/**
 * 通话视频窗口：本地、远端、辅流（BFCP）与隐藏的本地采集窗口，以及摄像头的选择与方向
 */
@SuppressWarnings("deprecation")
public final class VideoHandler
{
    /**
     * Created eagerly; the constructor is private, so getIns is the only way to reach the
     * instance.
     */
    private static final VideoHandler INS = new VideoHandler();

    /**
     * 摄像头可用且性能足够
     */
    private static final int CAMERA_OK = 0;

    /**
     * 设备性能不足以切换摄像头
     */
    private static final int CAMERA_LOW_PERFORMANCE = 1;

    /**
     * Caps of the main call video, created lazily by getCaps.
     */
    private VideoCaps caps;

    /**
     * Caps of the auxiliary BFCP stream, created lazily by getDataCaps.
     */
    private VideoCaps dataCaps;

    private SurfaceView localCallView;

    private SurfaceView remoteCallView;

    private SurfaceView remoteBfcpView;

    private SurfaceView localHideView;

    private ViewGroup remoteVideoView;

    private boolean isInit;

    /**
     * 窗口的渲染序号，每个新窗口取下一个
     */
    private int nextRenderIndex;

    /**
     * 上次下发给引擎的屏幕角度，-1表示需要重新下发
     */
    private int lastRotate = -1;

    /**
     * Indexes 0 and 1 hold the capacity of the first two cameras; null until checkCameraBeforeCall
     * has run.
     */
    private int[] cameraCapacity;

    private VideoHandler()
    {
    }

    public static VideoHandler getIns()
    {
        return INS;
    }

    public synchronized VideoCaps getCaps()
    {
        if (null == caps)
        {
            // With more than one camera the front one is chosen first; with a single camera the
            // VideoCaps default is kept.
            caps = new VideoCaps(false, true);
            if (Camera.getNumberOfCameras() > 1)
            {
                caps.setCameraIndex(VideoCaps.CAMERA_TYPE.CAMERA_FRONT);
            }
        }
        return caps;
    }

    public synchronized VideoCaps getDataCaps()
    {
        if (null == dataCaps)
        {
            dataCaps = new VideoCaps(false, true);
        }
        return dataCaps;
    }

    public synchronized boolean isInit()
    {
        return isInit;
    }

    /**
     * 有摄像头才能进行视频通话
     */
    public boolean isSupportVideo()
    {
        return Camera.getNumberOfCameras() > 0;
    }

    /**
     * 创建视频窗口并为每个窗口分配渲染序号
     *
     * @return 本地视频的能力参数
     */
    public synchronized VideoCaps initCallVideo(Context context)
    {
        // A second call while the windows exist returns the current caps without new views or
        // render indexes.
        if (isInit)
        {
            return getCaps();
        }
        localCallView = new SurfaceView(context);
        // The local preview is shown over the remote video, so its surface goes into the media
        // overlay layer.
        localCallView.setZOrderMediaOverlay(true);
        remoteCallView = new SurfaceView(context);
        remoteBfcpView = new SurfaceView(context);
        localHideView = new SurfaceView(context);
        // nextRenderIndex is never reset, so every call takes four new indexes: the first call
        // gets 0 to 3 (local, remote, data local, BFCP remote), the next 4 to 7.
        getCaps().setPlaybackLocal(nextRenderIndex++);
        caps.setPlaybackRemote(nextRenderIndex++);
        getDataCaps().setPlaybackLocal(nextRenderIndex++);
        dataCaps.setPlaybackRemote(nextRenderIndex++);
        isInit = true;
        LogUI.i("initCallVideo local:" + caps.getPlaybackLocal() + " remote:" + caps.getPlaybackRemote()
            + " bfcp:" + dataCaps.getPlaybackRemote());
        return caps;
    }

    /**
     * 通话结束，释放视频窗口
     */
    public synchronized void clearCallVideo()
    {
        // The views are taken out of their parent layouts before being dropped, so no layout keeps
        // holding them.
        removeFromParent(localCallView);
        removeFromParent(remoteCallView);
        removeFromParent(remoteBfcpView);
        removeFromParent(localHideView);
        localCallView = null;
        remoteCallView = null;
        remoteBfcpView = null;
        localHideView = null;
        isInit = false;
        // Reset so that the next call sends its orientation even if the angle has not changed.
        lastRotate = -1;
    }

    public synchronized SurfaceView getLocalCallView()
    {
        return localCallView;
    }

    public synchronized SurfaceView getRemoteCallView()
    {
        return remoteCallView;
    }

    public synchronized SurfaceView getRemoteBfcpView()
    {
        return remoteBfcpView;
    }

    public synchronized SurfaceView getLocalHideView()
    {
        return localHideView;
    }

    /**
     * 通话界面中放远端视频的容器
     */
    public synchronized void setRemoteVideoView(ViewGroup remoteVideoView)
    {
        this.remoteVideoView = remoteVideoView;
    }

    public int getCameraIndex()
    {
        return getCaps().getCameraIndex();
    }

    /**
     * 切换前后摄像头，失败时恢复原来的摄像头
     */
    public boolean switchCamera()
    {
        CVoip voip = CommonManager.getInstance().getVoip();
        if (null == voip)
        {
            return false;
        }
        VideoCaps videoCaps = getCaps();
        int old = videoCaps.getCameraIndex();
        // Toggles between front and back: any index other than front becomes front.
        videoCaps.setCameraIndex(VideoCaps.CAMERA_TYPE.CAMERA_FRONT == old ? VideoCaps.CAMERA_TYPE.CAMERA_BACK
            : VideoCaps.CAMERA_TYPE.CAMERA_FRONT);
        if (!voip.switchCamera(videoCaps))
        {
            // On failure the old index is put back, so the caps still match the camera the engine
            // is using.
            videoCaps.setCameraIndex(old);
            return false;
        }
        // 新摄像头的方向需要重新下发
        orientationPreChange();
        return true;
    }

    /**
     * 启动时检查摄像头，记录各摄像头的能力
     */
    public synchronized void checkCameraBeforeCall(Activity activity)
    {
        int count = Camera.getNumberOfCameras();
        // Fewer cores than DOUBLE_CPU_CORES marks every present camera as low performance.
        boolean lowPerformance = DeviceUtil.getInstance().getNumCores() < VideoCaps.DOUBLE_CPU_CORES;
        cameraCapacity = new int[] {VideoCaps.INVALID_VALUE, VideoCaps.INVALID_VALUE};
        // Bounded by both the array length and the camera count: with one camera only index 0 is
        // set and index 1 stays INVALID_VALUE, and cameras beyond the second are not recorded.
        for (int i = 0; i < cameraCapacity.length && i < count; i++)
        {
            cameraCapacity[i] = lowPerformance ? CAMERA_LOW_PERFORMANCE : CAMERA_OK;
        }
        LogUI.i("checkCameraBeforeCall cameras:" + count + " lowPerformance:" + lowPerformance);
    }

    /**
     * 摄像头能力：-1不可用，1性能不足，0可用
     */
    public synchronized int getCameraCapacty(int index)
    {
        if (null == cameraCapacity)
        {
            // Filled on first use when no check has run yet; the activity argument is null here.
            checkCameraBeforeCall(null);
        }
        // An index outside 0 and 1 gives INVALID_VALUE instead of throwing.
        return index >= 0 && index < cameraCapacity.length ? cameraCapacity[index] : VideoCaps.INVALID_VALUE;
    }

    /**
     * 手机转动后按新的角度调整摄像头方向，角度未变时不下发
     */
    public void orientationChange(int rotate)
    {
        CVoip voip = CommonManager.getInstance().getVoip();
        // Negative angles and a repeat of the last sent angle are skipped; two events of 90 in a
        // row send only once.
        if (null == voip || rotate < 0 || rotate == lastRotate)
        {
            return;
        }
        lastRotate = rotate;
        voip.setCameraEx(rotate, getCameraIndex());
    }

    /**
     * 界面方向改变后，按当前屏幕方向重新下发摄像头方向
     */
    public void orientationPreChange()
    {
        OrieantationUtil.getIns().setDefaultVideoDisplayRotate();
        // Resends the last angle, or 0 when none was sent; lastRotate is cleared first so
        // orientationChange does not drop it as a repeat.
        int rotate = lastRotate < 0 ? 0 : lastRotate;
        lastRotate = -1;
        orientationChange(rotate);
    }

    /**
     * 通话结束或转为语音，下次重新下发方向
     */
    public void resetTurnDirc()
    {
        lastRotate = -1;
    }

    private static void removeFromParent(SurfaceView view)
    {
        // Only views that are still inside a ViewGroup are removed; null or detached views are
        // left alone.
        if (null != view && view.getParent() instanceof ViewGroup)
        {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
