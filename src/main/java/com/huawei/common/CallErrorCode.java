/*
 * Holds the string result codes of call attempts and sorts them into failure or not through
 * isFail.
 */
package com.huawei.common;

/**
 * 使用错误码来描述呼叫失败的情况。
 */
public class CallErrorCode
{
    /**
     * 呼叫成功，MCU或会议服务器已下发VideoIp
     */
    public static final String CALL_SUCCESS = "0";
    
    /**
     * 呼叫失败，联系管理员
     */
    public static final String CALL_ERROR_FAILURE = "-1";
    
    /**
     * 当用户为V6版本时，返回该错误，联系管理员打开开关
     */
    public static final String CALL_ERROR_AMRV6 = "-2";
    
    /**
     * iMaster IP地址变更
     */
    public static final String CALL_ERROR_IP_CHANGE = "-7";
    
    /**
     * 应用宝更新带宽低
     */
    public static final String UPDATE_FAIL_LOW_BW = "-2001";
    
    /** 判断错误码 */
    public static boolean isFail(String code)
    {
        // Only null and the three listed failure codes count as failures. "0" and every other
        // string, including UPDATE_FAIL_LOW_BW ("-2001"), return false.
        boolean bIsFail = false;
        
        if (null == code)
        {
            bIsFail = true;
        }
        else
        {
            if (code.equals(CALL_SUCCESS))
            {
                bIsFail = false;
            }
            else if (code.equals(CALL_ERROR_FAILURE) || code.equals(CALL_ERROR_AMRV6)
                || code.equals(CALL_ERROR_IP_CHANGE))
            {
                bIsFail = true;
            }
        }
        return bIsFail;
    }
}
