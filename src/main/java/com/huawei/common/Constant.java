/*
 * Holds process-wide login flags as static fields. Access goes through class-level synchronized
 * methods, so screens on different threads see the last value written.
 */
package com.huawei.common;

/**
 * Flags of the current login session that the screens share.
 */
public final class Constant
{
    /** Whether the current login is the anonymous one. */
    private static boolean anonymousAccount = false;

    /** Set when the user logs out, so the session's data is dropped. */
    private static boolean needToDelete = false;

    private Constant()
    {
    }

    /**
     * False until setAnonymousAccount is called.
     */
    public static synchronized boolean isAnonymousAccount()
    {
        return anonymousAccount;
    }

    public static synchronized void setAnonymousAccount(boolean isAnonymous)
    {
        anonymousAccount = isAnonymous;
    }

    public static synchronized void setNeedToDelete(boolean isNeedToDelete)
    {
        needToDelete = isNeedToDelete;
    }
}
