/*
 * Holds the video capabilities and display settings for a call: camera choice, rotation, playback
 * values, display fit and total bandwidth, along with constant tables for frame sizes, bandwidths,
 * rates and modes. Both constructors store the preview and orientation flags and take the call
 * bandwidth from a VOIPConfigParamsData. That config is either passed in or fetched from the
 * running service's call manager. getDisplayType and getMirrorType derive display behaviour from
 * the preview flag, the Android version and the camera index. The static setScreenRatio sets a
 * class-wide screenRatio of 16 or 4 from the screen size, shared by all instances.
 */
package com.huawei.voip.data;

import com.huawei.common.LogSDK;
import com.huawei.service.eSpaceService;
import com.huawei.utils.PlatformInfo;

import java.util.HashMap;

public class VideoCaps
{
    private boolean isLand = true;

    public static class CAPTURER_FUN_TYPE
    {
        public final static int CAPTURER = 0;
        public final static int DATA = 1;
    }

    /**
     * Stays at 512 when initData finds no VOIPConfigParamsData.
     */
    private int totalBandWidth = BAND_WIDTH.BW_512;

    private int cameraIndex = CAMERA_TYPE.CAMERA_BACK;

    private int cameraRotation = 0;

    private int playbackLocal = 255;

    private int playbackRemote = 255;

    /**
     * Fixed at _720P (11); the class has no setter for it, so getEncodeFramesize returns that
     * value.
     */
    private int encodeFramesize = FRAME_SIZE._720P;

    private boolean isVideoPreview = false; // 是否是视频预览
    
    private int remoteRoate = 0;
    private int localRoate = 0;
    /**
     * Static and shared across instances; it is 0 until setScreenRatio runs with two nonzero
     * sides.
     */
    public static int screenRatio;

    /**
     * Sixteen width/height pairs indexed by FRAME_SIZE, from _MIN (0) to _16VGA (15); _MAX (16)
     * would be out of range. Low sizes use shorter heights here than in the other table, for
     * example _QVGA (4) is 320x176 here and 320x240 there. From index 11 up the two tables match
     * except at 12, which is 1280x720 here and 1280x960 there.
     */
    public static final int[][] FRAME_SIZE_WIDTH_HEIGHT_16_9 = { { 0, 0 }, { 128, 80 }, { 160, 96 }, { 176, 96 },
            { 320, 176 }, { 320, 176 }, { 352, 192 }, { 480, 272 }, { 640, 368 }, { 640, 368 }, { 704, 400 },
            { 1280, 720 }, { 1280, 720 }, { 1408, 1152 }, { 1920, 1080 }, { 2560, 1920 } };
    /**
     * Same indexing as the table above, with the taller heights, for example _CIF (6) gives
     * 352x288.
     */
    public static final int[][] FRAME_SIZE_WIDTH_HEIGHT = { { 0, 0 }, { 128, 96 }, { 160, 120 }, { 176, 144 },
            { 320, 240 }, { 320, 240 }, { 352, 288 }, { 480, 360 }, { 640, 480 }, { 640, 480 }, { 704, 576 },
            { 1280, 720 }, { 1280, 960 }, { 1408, 1152 }, { 1920, 1080 }, { 2560, 1920 } };

    /**
     * Defaults to border. Clipping is used when previewing, or when PlatformInfo reports an
     * Android version below 11; for example, a non-preview view on version 10 gets clipping.
     */
    public int getDisplayType()
    {
        int displayType = DISPLAY_TYPE.DISPLAY_TYPE_BORDER;

        if (isVideoPreview || PlatformInfo.getAndroidVersion() < 11)
        {
            displayType = DISPLAY_TYPE.DISPLAY_TYPE_CLIPPING;
        }

        return displayType;
    }

    // FRAME_SIZE -> FAST_FRAME_SIZE
    public static final HashMap<Integer, Integer> FRAME_SIZE_MAP = new HashMap<Integer, Integer>()
    {
        {
            // The FAST_FRAME_SIZE numbering follows a different order, for example _720P 11 maps
            // to 9 and _240P 5 maps to 13. _MIN and _MAX have no entry, so looking them up returns
            // null.
            put(FRAME_SIZE._SQCIF, FAST_FRAME_SIZE._SQCIF);
            put(FRAME_SIZE._QQVGA, FAST_FRAME_SIZE._QQVGA);
            put(FRAME_SIZE._QCIF, FAST_FRAME_SIZE._QCIF);
            put(FRAME_SIZE._QVGA, FAST_FRAME_SIZE._QVGA);
            put(FRAME_SIZE._CIF, FAST_FRAME_SIZE._CIF);
            put(FRAME_SIZE._240P, FAST_FRAME_SIZE._240P);
            put(FRAME_SIZE._360P, FAST_FRAME_SIZE._360P);
            put(FRAME_SIZE._VGA, FAST_FRAME_SIZE._VGA);
            put(FRAME_SIZE._4CIF, FAST_FRAME_SIZE._4CIF);
            put(FRAME_SIZE._480P, FAST_FRAME_SIZE._480P);
            put(FRAME_SIZE._720P, FAST_FRAME_SIZE._720P);
            put(FRAME_SIZE._4VGA, FAST_FRAME_SIZE._4VGA);
            put(FRAME_SIZE._16CIF, FAST_FRAME_SIZE._16CIF);
            put(FRAME_SIZE._1080P, FAST_FRAME_SIZE._1080P);
            put(FRAME_SIZE._16VGA, FAST_FRAME_SIZE._16VGA);
        }
    };

    public static final int FRAME_RATE_MIN = 10;
    public static final int FRAME_RATE_SOFT = 15;
    public static final int FRAME_SIZE_SOFT = 10;
    public static final int FRAME_SIZE_HARD = 10;
    public static final int FRAME_RATE_HARD = 15;

    public static final int DATA_DEFAULT_FRAMESIZE = 11;
    public static final int DATA_MIN_FRAMESIZE = 3;
    public static final int DATA_RATE_SOFT = 384;
    public static final int DATA_RATE_HARD = 384;
    public static final int DATA_RATE_BFCP = 150;

    /**
     * The BFCP data rate range runs from 150 to 300, twice the base rate.
     */
    public final static int DATA_RATE_BFCP_MIN = DATA_RATE_BFCP;
    public final static int DATA_RATE_BFCP_MAX = DATA_RATE_BFCP * 2;

    public final static int INVALID_VALUE = -1;
    public final static int DOUBLE_CPU_CORES = 2;

    public static class DISPLAY_TYPE
    {
        public static final int DISPLAY_TYPE_STRETCH = 0;

        public static final int DISPLAY_TYPE_BORDER = 1;

        public static final int DISPLAY_TYPE_CLIPPING = 2;
        
        public static final int DISPLAY_TYPE_NONE = 3;
    }

    
    public static class PROFILE_LEVEL_ID
    {
        public static final int _QCIF_15FPS = 0x0A;
        public static final int _CIF_7FPS = 0x0B;
        public static final int _CIF_15FPS = 0x0C;
        public static final int _CIF_30FPS = 0x0D;
        public static final int _4CIF_12FPS = 0x16;
        public static final int _4CIF_25FPS = 0x1E;
        public static final int _720P_30FPS = 0x1F;
    }

    public static class VideoMode
    {

        public static final int SMOOTH_PRI = 0;
        public static final int QUALITY_PRI = 1;
    }

    public static class FrameRate
    {
        public static final int RATE_BFCP = 3;
        public static final int RATE_QUALITYPRI = 15;
        public static final int RATE_SMOOTHPRI = 30;
    }

    /**
     * These values index the two width/height tables and the keys of FRAME_SIZE_MAP; _MAX equals
     * the table length.
     */
    public static class FRAME_SIZE
    {
        // 正常顺序码流大小
        public static final int _MIN = 0;

        public static final int _SQCIF = 1;

        public static final int _QQVGA = 2;

        public static final int _QCIF = 3;

        public static final int _QVGA = 4;

        public static final int _240P = 5;

        public static final int _CIF = 6;

        public static final int _360P = 7;

        public static final int _VGA = 8;

        public static final int _480P = 9;

        public static final int _4CIF = 10;

        public static final int _720P = 11;

        public static final int _4VGA = 12;

        public static final int _16CIF = 13;

        public static final int _1080P = 14;

        public static final int _16VGA = 15;

        public static final int _MAX = 16;

    }

    public static class MIRROR_TYPE
    {
        public final static int MIRROR_NONE = 0;

        public final static int MIRROR_UP_DOWN = 1;

        public final static int MIRROR_LEFT_RIGHT = 2;
    }

    /**
     * Same values as VOIPConfigParamsData.PRIORITY_RTP.
     */
    public static class PRIORITY_RTP
    {
        public static final int RTP = 1;

        public static final int SRTP = 2;

        public static final int AUTO = 3;
    }

    public static class CAMERA_TYPE
    {
        public static final int CAMERA_BACK = 0;

        public static final int CAMERA_FRONT = 1;
    }

    /**
     * Only CAMERA_FRONT gives left-right mirroring; any other index, including unknown values,
     * gives MIRROR_NONE.
     */
    public int getMirrorType()
    {
        int type = MIRROR_TYPE.MIRROR_NONE; // 后置摄像头不翻转
        if (CAMERA_TYPE.CAMERA_FRONT == cameraIndex)
        {
            type = MIRROR_TYPE.MIRROR_LEFT_RIGHT; // 前置摄像头左右翻转
        }
        return type;
    }

    public int getCameraIndex()
    {
        return cameraIndex;
    }

    public void setCameraIndex(int cameraIndex)
    {
        this.cameraIndex = cameraIndex;
    }

    public int getCameraRotation()
    {
        return cameraRotation;
    }

    public void setCameraRotation(int cameraRotation)
    {
        this.cameraRotation = cameraRotation;
    }

    public int getPlaybackLocal()
    {
        return playbackLocal;
    }

    public void setPlaybackLocal(int playbackLocal)
    {
        this.playbackLocal = playbackLocal;
    }

    public int getPlaybackRemote()
    {
        return playbackRemote;
    }

    public void setPlaybackRemote(int playbackRemote)
    {
        this.playbackRemote = playbackRemote;
    }

    public static class BAND_WIDTH
    {
        public static final int BW_1536 = 1536;

        public static final int BW_1024 = 1024;

        public static final int BW_768 = 768;

        public static final int BW_512 = 512;

        public static final int BW_384 = 384;

        public static final int BW_256 = 256;

        public static final int BW_128 = 128;

        public static final int BW_2560 = 2560;

        public static final int BW_1920 = 1920;

        public static final int BW_1792 = 1792;

        public static final int BW_64 = 64;

    }

    public int getTotalBandWidth()
    {
        return totalBandWidth;
    }

    /**
     * With no config passed, initData looks one up from the running service.
     */
    public VideoCaps(boolean isVideoPreview, boolean isLand)
    {
        initData(isVideoPreview, isLand, null);
    }
    public VideoCaps(boolean isVideoPreview, boolean isLand, VOIPConfigParamsData voipConfigParamsData)
    {
        initData(isVideoPreview, isLand, voipConfigParamsData);
    }
    /**
     * With no config passed, the running service's call manager is asked for one; if neither
     * exists totalBandWidth stays at 512. The isVideoPreview and isLand arguments are stored
     * first.
     */
    private void initData(boolean isVideoPreview, boolean isLand, VOIPConfigParamsData voipConfigParamsData)
    {
        this.isVideoPreview = isVideoPreview;
        this.isLand = isLand;
        // The service and its callManager are both checked before use; getVoipConfig may still
        // return null, which the next check handles.
        if(null==voipConfigParamsData&&eSpaceService.getService()!=null&&eSpaceService.getService().callManager!=null){
            voipConfigParamsData = eSpaceService.getService().callManager.getVoipConfig();
        }
        if(null==voipConfigParamsData){
            return;
        }
        // Comes from the config's callBandWidth, which is 768 unless VOIPConfigParamsData.initData
        // or setCallBandWidth changed it.
        totalBandWidth = voipConfigParamsData.getCallBandWidth();
        LogSDK.i("VideoCaps totalBandWidth : " + totalBandWidth);
    }
    public int getRemoteRoate()
    {
        return remoteRoate;
    }

    public void setRemoteRoate(int remoteRoate)
    {
        this.remoteRoate = remoteRoate;
    }

    public int getLocalRoate()
    {
        return localRoate;
    }

    public void setLocalRoate(int localRoate)
    {
        this.localRoate = localRoate;
    }

    public boolean isLand()
    {
        return isLand;
    }

    public void setLand(boolean isLand)
    {
        this.isLand = isLand;
    }

    public int getEncodeFramesize()
    {
        return encodeFramesize;
    }

    public static class VideoViewRect
    {
        private int width;
        private int height;
        public VideoViewRect(int width,int height){
            this.width = width;
            this.height = height;
        }
        public int getWidth()
        {
            return width;
        }
        public void setWidth(int width)
        {
            this.width = width;
        }
        public int getHeight()
        {
            return height;
        }
        public void setHeight(int height)
        {
            this.height = height;
        }
        
    }
    
    /**
     * Leaves screenRatio unchanged if either side is 0. Otherwise the longer side is divided by
     * the shorter and compared with 14/9 (about 1.556): above it gives 16, otherwise 4. For
     * example, 1080x1920 gives 1.778, so 16, and 1024x768 gives 1.333, so 4.
     */
    public static void setScreenRatio(int screenW, int screenH)
    {
        if(0 == screenH || 0 == screenW)
        {
           return;
        }
        
        final float bigSideSize;
        final float smallSideSize;
        
        // Picking the longer side first makes the result the same in portrait and landscape.
        if(screenW > screenH)
        {
            bigSideSize = screenW;
            smallSideSize = screenH;
        }
        else
        {
            bigSideSize = screenH;
            smallSideSize = screenW;
        }
        
        float ratio = bigSideSize / smallSideSize - (14f/9f);

        if(ratio > 0)
        {
            VideoCaps.screenRatio = 16;
        }
        else
        {
            VideoCaps.screenRatio = 4;
        }
        
        LogSDK.d("the screen w:h=" +  screenW + ":" + screenH + " the result ratio=" + VideoCaps.screenRatio);
    }

    public void setIsVideoPreview(boolean isVideoPreview)
    {
        this.isVideoPreview = isVideoPreview;
    }
    private boolean isCloseLocalCamera = false;
    public boolean isCloseLocalCamera()
    {
        return isCloseLocalCamera;
    }

    public void setIsCloseLocalCamera(Boolean isCloseLocalCamera)
    {
        this.isCloseLocalCamera = isCloseLocalCamera;
    }

    public static class FEC_INIT_RED_RATE
    {
        public final static int RED_RATE_DATA = 0xff;

        // 用于配置video初始的fec red值
        public final static int RED_RATE_VIDEO = 0x40;
    }

    /**
     * Uses a different numbering from FRAME_SIZE; FRAME_SIZE_MAP converts FRAME_SIZE values into
     * these.
     */
    public static class FAST_FRAME_SIZE
    {
        /** SQCIF=1 */
        public static final int _SQCIF = 1;

        /** QCIF=2 */
        public static final int _QCIF = 2;

        /** CIF=3 */
        public static final int _CIF = 3;

        /** 4CIF=4 */
        public static final int _4CIF = 4;

        /** 16CIF=5 */
        public static final int _16CIF = 5;

        /** QQVGA=6 */
        public static final int _QQVGA = 6;

        /** QVGA=7 */
        public static final int _QVGA = 7;

        /** VGA=8 */
        public static final int _VGA = 8;

        /** 720P=9 */
        public static final int _720P = 9;

        /** 4VGA=10 */
        public static final int _4VGA = 10;

        /** 1080P=11 */
        public static final int _1080P = 11;

        /** 16VGA=12 */
        public static final int _16VGA = 12;

        /*-- 240P=13 */
        public static final int _240P = 13;

        /*--  360P=14 */
        public static final int _360P = 14;

        /*-- 480P=15 */
        public static final int _480P = 15;
    }
}
