package com.huawei.common;

/**
 * 当前登录会话的全局状态
 */
public final class Constant
{
    /**
     * 是否匿名登录（账号为"_ANONYMITY_"）
     */
    private static volatile boolean anonymousAccount = false;

    /**
     * 注销时是否删除本地账号数据
     */
    private static volatile boolean needToDelete = false;

    private Constant()
    {
    }

    public static boolean isAnonymousAccount()
    {
        return anonymousAccount;
    }

    public static void setAnonymousAccount(boolean isAnonymous)
    {
        anonymousAccount = isAnonymous;
    }

    public static boolean isNeedToDelete()
    {
        return needToDelete;
    }

    public static void setNeedToDelete(boolean isNeedToDelete)
    {
        needToDelete = isNeedToDelete;
    }
}
