/*
 * Re-enables each view in an array and makes its background fully opaque with alpha 255; a null
 * array or element is logged and skipped, and views without a background are only enabled.
 */
package com.huawei.util;

import android.view.View;

import com.huawei.common.LogUI;

/**
 * View 启用帮助类。
 */
public final class ViewEnableUtil {

    private ViewEnableUtil() {
        
    }
    
    /** 
     * views 恢复为正常状态
     */
    public static void resumeViews(View[] views){
        if (null == views) {
            LogUI.e("views is null");
            return;
        }
        for(View v : views){
            resumeView(v);
        }
    }

    /** 
     * view 恢复为正常状态
     */
    private static void resumeView(View view) {
        if (null == view) {
            LogUI.e("view is null");
            return;
        }
        view.setEnabled(true);
        if (view.getBackground() != null) {
            view.getBackground().setAlpha(255);
        }
    }

}
