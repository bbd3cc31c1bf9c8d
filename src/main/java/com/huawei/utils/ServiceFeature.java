/*
 * Records which SDK abilities are enabled in CommonVariables, using the ability's toString as the
 * key. isSupport reports false while eSpaceService.getService() returns null, whatever has been
 * added.
 */
package com.huawei.utils;

import com.huawei.common.CommonVariables;
import com.huawei.module.SDKConfigParam;
import com.huawei.service.eSpaceService;

/**
 * 功能特性类
 */
public class ServiceFeature
{
    /**
     * 添加支持的功能特性
     */
    public static void addFeature(SDKConfigParam.Ability ability)
    {
        if (null != ability)
        {
            CommonVariables.getIns().setFeature(ability.toString(), true);
        }
    }
    
    /**
     * 判断某个功能是否支持
     */
    public static boolean isSupport(SDKConfigParam.Ability key)
    {
        if (null != eSpaceService.getService())
        {
            return CommonVariables.getIns().isFeatureSupport(key);
        }
        
        return false;
    }
}
