/*
 * Shows the front camera preview on a SurfaceView inside a fragment whose host activity is cast to
 * HomeActivity. Surface callbacks drive the camera: surfaceCreated clears isLock, and the next
 * surfaceChanged, when the preview should show, opens the camera or, if one is open, stops and
 * releases it, then locks until the surface is created again. openOrCloseCamera switches the
 * preview from outside. HomeActivity.setClickable(true) is called when an open or close finishes
 * or fails, and the opening work is posted to the fragment's Handler.
 */
package com.huawei.activity;

import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.common.LogUI;
import com.huawei.util.OrieantationUtil;
import com.icbc.esx.R;

import java.io.IOException;

public class PreviewFragment extends Fragment implements SurfaceHolder.Callback {
    private ViewGroup rootView;

    private SurfaceView surfaceView;

    private SurfaceHolder surfaceHolder;

    private Camera camera;

    // 是否锁定摄像头
    private boolean isLock;

    /**
     * True when the preview should be shown; openOrCloseCamera and startCamera set it, stopCamera
     * clears it.
     */
    private boolean isCameraShow;

    // 是否首次显示预览
    private boolean isFirstShow = true;

    private Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = (ViewGroup) inflater.inflate(R.layout.video_layout, container, false);
        initComp();
        return rootView;
    }

    private void initComp() {
        if (null == rootView) {
            return;
        }
        surfaceView = (SurfaceView) rootView.findViewById(R.id.surfaceLocalCarame);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        // Push-buffer type used for camera preview surfaces; newer platforms set it automatically.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Acts at most once per created surface, because isLock is set here and cleared only in
        // surfaceCreated.
        if (isCameraShow && !isLock) {
            isLock = true;
            if (null == camera) {
                startCameraPreview();
            } else {
                stopCamera();
                releaseCamera();
            }
            // Color.alpha(0) is 0, so the black background set in openOrCloseCamera becomes fully
            // transparent and no longer covers the preview.
            surfaceView.setBackgroundColor(Color.alpha(0));
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        isLock = false;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Stops and releases an open camera when the surface goes away; a RuntimeException here
        // only re-enables clicks on the host.
        try {
            if (null != camera) {
                camera.stopPreview();
                releaseCamera();
            }
        } catch (RuntimeException e) {
            ((HomeActivity) getActivity()).setClickable(true);
        }

    }

    /**
     * The first call only paints the view black and marks the preview to show, without touching
     * the camera. Later, true closes an open camera and detaches the views, while false
     * re-attaches the SurfaceView on black and marks it to show, so the surface callbacks that
     * follow can open the camera.
     */
    public void openOrCloseCamera(boolean isCameraOpened) {

        if (null == rootView) {
            return;
        }

        if (isFirstShow) {
            surfaceView.setBackgroundColor(Color.BLACK);
            isFirstShow = false;
            isCameraShow = true;
            return;
        }

        if (isCameraOpened) {
            // With no camera open there is nothing to close, so only clicks are re-enabled.
            if (null == camera) {
                // 摄像头未开启
                ((HomeActivity) getActivity()).setClickable(true);
            } else {
                // 之前已经开启
                stopCamera();
                releaseCamera();
                rootView.removeAllViews();
                ((HomeActivity) getActivity()).setClickable(true);
            }

        } else {
            surfaceView.setBackgroundColor(Color.BLACK);
            rootView.removeAllViews();
            rootView.addView(surfaceView);
            isCameraShow = true;
        }

    }

    // stop and release the camera when this fragment is destroyed
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != camera) {
            stopCamera();
            releaseCamera();
        }
    }

    /**
     * Expects camera to be open; called at the end of the posted opening work.
     */
    private void startCamera() {
        camera.startPreview();
        isCameraShow = true;
        ((HomeActivity) getActivity()).setClickable(true);
    }

    /**
     * Clears isCameraShow only when stopPreview succeeds.
     */
    private void stopCamera() {
        try {
            camera.stopPreview();
            isCameraShow = false;
        } catch (RuntimeException e) {
            ((HomeActivity) getActivity()).setClickable(true);
        }
    }

    /**
     * Setting camera to null lets the null checks elsewhere open a fresh camera next time.
     */
    private void releaseCamera() {
        camera.release();
        camera = null;
    }

    /**
     * Returns true at once; the opening runs later on the handler, and its failures only show as
     * setClickable(true) on the host.
     */
    private boolean startCameraPreview() {

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (null == rootView) {
                    return;
                }

                try {
                    // Camera.open throws when the camera cannot be reached, for example while
                    // another client holds it; the attempt then ends here.
                    camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
                } catch (Exception e) {
                    LogUI.i("Open Camera Failed can not connect to Camera service");
                    ((HomeActivity) getActivity()).setClickable(true);
                    return;
                }

                if (null == surfaceView) {
                    return;
                }

                // Re-attaches the SurfaceView if openOrCloseCamera removed it.
                if (null == surfaceView.getParent()) {
                    rootView.addView(surfaceView);
                }

                try {
                    camera.setPreviewDisplay(surfaceHolder);
                    // The display rotation for the front camera comes from OrieantationUtil.
                    camera.setDisplayOrientation(OrieantationUtil.getIns().getDisplayOrientation(
                            Camera.CameraInfo.CAMERA_FACING_FRONT));
                } catch (IOException e) {
                    LogUI.i("set PreviewDisplay Exception");
                    ((HomeActivity) getActivity()).setClickable(true);
                    return;
                } catch (Exception e) {
                    ((HomeActivity) getActivity()).setClickable(true);
                    return;
                }

                startCamera();
            }
        });

        return true;
    }

}
