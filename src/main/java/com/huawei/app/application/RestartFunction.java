/*
 * Relaunches the app at LoginActivity from any Context; the class cannot be instantiated.
 * RESTART_TYPE and the TYPE_ constants name restart causes, non-negative for default, language and
 * network changes and negative for core and exception cases, though restartAppation puts no extra
 * on its intent.
 */
package com.huawei.app.application;

import android.content.Context;
import android.content.Intent;

import com.huawei.activity.LoginActivity;

/**
 * 应用重启
 */
public final class RestartFunction
{
    public static final String RESTART_TYPE = "isRestart";
    
    //// 默认恢复类型
    public static final int TYPE_DEFAULT = 0;//默认恢复
    
    //// 语言修改恢复类型
    public static final int TYPE_LANGUAGE_CHANGED = 1;//语言修改恢复
    public static final int TYPE_NETWORK_CHANGED =  2;//网络修改导致恢复
    public static final int TYPE_CORE =  -1;//内核修改导致恢复
    public static final int TYPE_INDEXOUTOFBOUND = -2;//数组越界导致恢复
    public static final int TYPE_NULLPOINT = -3;//空指针导致恢复

    /**
     * 初始化
     */
    private RestartFunction()
    {
    }

    /**
     * 重启应用
     * @param context context
     */
    public static void restartAppation(Context context)
    {
        Intent intent = new Intent(context, LoginActivity.class);
        //执行重启
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity Context, such as the application, start the
        // activity.
        context.startActivity(intent);
    }
    
}
