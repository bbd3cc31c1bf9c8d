/*
 * Computes camera rotation from the camera sensor orientation and the default display's rotation.
 * getDisplayOrientation uses the current rotation, while calcCamOrieantation uses the rotation
 * saved by setDefaultVideoDisplayRotate. That method should therefore be called first; until it
 * is, the saved value is 0.
 */
package com.huawei.util;

import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;

import com.huawei.application.BaseApp;

/**
 * 摄像头与屏幕方向的换算
 */
@SuppressWarnings("deprecation")
public final class OrieantationUtil
{
    private static final OrieantationUtil INS = new OrieantationUtil();

    /**
     * 界面获得焦点时记录的屏幕旋转角度
     */
    private int defaultDisplayRotate;

    private OrieantationUtil()
    {
    }

    public static OrieantationUtil getIns()
    {
        return INS;
    }

    /**
     * 记录当前屏幕的旋转角度，作为视频方向换算的基准
     */
    public void setDefaultVideoDisplayRotate()
    {
        // Stores 0, 90, 180 or 270.
        defaultDisplayRotate = getDisplayRotation();
    }

    /**
     * 预览画面应设置的旋转角度（Camera.setDisplayOrientation）
     *
     * @param facing Camera.CameraInfo.CAMERA_FACING_FRONT或CAMERA_FACING_BACK
     */
    public int getDisplayOrientation(int facing)
    {
        Camera.CameraInfo info = findCamera(facing);
        int degrees = getDisplayRotation();
        // When no camera has the given facing, the result is 0.
        if (null == info)
        {
            return 0;
        }
        if (Camera.CameraInfo.CAMERA_FACING_FRONT == info.facing)
        {
            // The front camera preview is mirrored, so the sum is reversed; for example
            // orientation 270 with display 0 gives 360 - 270 = 90.
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // Back camera example: orientation 90 with display 270 gives (90 - 270 + 360) % 360 = 180.
        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * 摄像头相对屏幕的方向，以90度为单位（0..3）
     *
     * @param cameraType 摄像头序号
     */
    public int calcCamOrieantation(int cameraType)
    {
        Camera.CameraInfo info = null;
        // An out-of-range index skips the lookup and falls back to the saved rotation alone.
        if (cameraType >= 0 && cameraType < Camera.getNumberOfCameras())
        {
            info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraType, info);
        }
        if (null == info)
        {
            // Example: a saved rotation of 270 gives 3.
            return defaultDisplayRotate / 90 % 4;
        }
        int degrees;
        if (Camera.CameraInfo.CAMERA_FACING_FRONT == info.facing)
        {
            // Unlike getDisplayOrientation, the front case is not reversed; for example
            // orientation 270 with saved 0 gives 270, so the result is 3.
            degrees = (info.orientation + defaultDisplayRotate) % 360;
        }
        else
        {
            // Back example: orientation 90 with saved 90 gives 0, so the result is 0.
            degrees = (info.orientation - defaultDisplayRotate + 360) % 360;
        }
        return degrees / 90;
    }

    private static Camera.CameraInfo findCamera(int facing)
    {
        // Returns the first camera with the given facing, in index order.
        int count = Camera.getNumberOfCameras();
        for (int i = 0; i < count; i++)
        {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == facing)
            {
                return info;
            }
        }
        return null;
    }

    private static int getDisplayRotation()
    {
        Context context = BaseApp.getApp();
        // With no application context or no window service, the rotation is 0.
        WindowManager wm = null == context ? null : (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (null == wm)
        {
            return 0;
        }
        switch (wm.getDefaultDisplay().getRotation())
        {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }
}
