/*
 * Holds the DataconfParams for a conference call together with local device settings such as DPI,
 * directory paths and level values, exposed through plain getters and setters. The constructor
 * sets both level fields to 1, and clear() restores a subset of fields to defaults so the object
 * can be reused.
 */
package com.huawei.meeting;

import evvovex.object.DataconfParams;

/**
 * 呼叫信息类，用于本地呼叫相关参数
 *
 */
public class NewConfMsg {

    /**
     * 会议呼叫相关参数
     */
    private DataconfParams confUriData;


    //************本地设备相关属性*********************

    /**
     * 设备类型
     */
    private int deviceType;

    /**
     * 入会选择
     */
    private int option;

    /**
     * 组件
     */
    private int componentFlag;

    /**
     * Horizontal DPI; it is 0 after construction and becomes 160 only after clear() or an explicit
     * set.
     */
    private int xDpi;

    private int yDpi;

    private String confLogPath;

    private String confTempDir;
    /**
     * 硬件加速级别
     */
    private int nHmeLevel;

    /**
     * Set to 1 both in the constructor and in clear(), like nHmeLevel.
     */
    private int nSdkLevel;

    private String annoPath;


    /**
     * 构造函数
     * @param confUriData 呼叫参数信息
     */
    public NewConfMsg(DataconfParams confUriData){
        // confUriData is stored as given; the other int fields start at 0 and the strings at null.
        this.confUriData = confUriData;
        nHmeLevel = 1;
        nSdkLevel = 1;
    }

    public DataconfParams getConfUriData() {
        return confUriData;
    }

    public void setConfUriData(DataconfParams confUriData) {
        this.confUriData = confUriData;
    }


    public int getComponentFlag() {
        return componentFlag;
    }

    public void setComponentFlag(int componentFlag) {
        this.componentFlag = componentFlag;
    }

    public int getOption() {
        return option;
    }

    public void setOption(int option) {
        this.option = option;
    }

    public String getConfLogPath() {
		return confLogPath;
	}

	public void setConfLogPath(String logPath) {
		this.confLogPath = logPath;
	}

	public String getConfTempDir() {
		return confTempDir;
	}

	public void setConfTempDir(String confTempDir) {
		this.confTempDir = confTempDir;
	}


	public int getxDpi() {
        return xDpi;
    }

    public void setxDpi(int xDpi) {
        this.xDpi = xDpi;
    }

    public int getyDpi() {
        return yDpi;
    }

    public void setyDpi(int yDpi) {
        this.yDpi = yDpi;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getnHmeLevel() {
        return nHmeLevel;
    }

    public void setnHmeLevel(int nHmeLevel) {
        this.nHmeLevel = nHmeLevel;
    }

    public int getnSdkLevel() {
        return nSdkLevel;
    }

    public void setnSdkLevel(int nSdkLevel) {
        this.nSdkLevel = nSdkLevel;
    }

    public String getAnnoPath() {
        return annoPath;
    }

    public void setAnnoPath(String annoPath) {
        this.annoPath = annoPath;
    }


    /**
     * 清除呼叫参数
     */
    public void clear() {
        // Resets the component flag, both DPI values, the log path and both levels. confUriData,
        // deviceType, option, confTempDir and annoPath keep their current values. Example: after
        // clear(), getxDpi() returns 160 even if it was never set.
        componentFlag = 0;
        xDpi = 160;
        yDpi = 160;
        confLogPath = null;
        nHmeLevel = 1;
        nSdkLevel = 1;
    }

    /**
     * Log level constants numbered 0 for error through 4 for function level.
     */
    public static class ConfLogLevel {
        /**
         * 日志级别-错误
         */
        public static final int LOG_LEVEL_ERROR = 0;

        /**
         * 日志级别-警告
         */
        public static final int LOG_LEVEL_WARNING = 1;

        /**
         * 日志级别-提示
         */
        public static final int LOG_LEVEL_INFO = 2;

        /**
         * 日志级别-调试
         */
        public static final int LOG_LEVEL_DEBUG = 3;

        /**
         * 日志级别-函数
         */
        public static final int LOG_LEVEL_FUNC = 4;

    }

    @Override
    public String toString() {
        // Includes every field except confUriData and annoPath; confTempDir appears under the
        // label confTempFileLogPath.
        return "NewConfMsg [deviceType=, deviceType=" + deviceType + ", option=" + option
            + ", componentFlag=" + componentFlag + ", xDpi=" + xDpi + ", yDpi="
            + yDpi + ", confLogPath=" + confLogPath + ", confTempFileLogPath="
            + confTempDir + ", nHmeLevel=" + nHmeLevel + ", nSdkLevel=" + nSdkLevel
            + ", camera_back=" + "]";
    }
}
