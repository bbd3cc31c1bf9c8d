/*
 * Plain mutable bean for a stored account. Fields start null and 0 until set. getUserPassWord
 * reads the field written by setUserWordPass.
 */
package com.huawei.common;

/**
 * 本地保存的账号信息：账号、密码、未读未接来电数
 */
public class UserInfo
{
    private String account;

    private String userWordPass;

    /**
     * Starts at 0; nothing here keeps it non-negative.
     */
    private int missCallCounts;

    public String getAccount()
    {
        return account;
    }

    public void setAccount(String account)
    {
        this.account = account;
    }

    public String getUserPassWord()
    {
        return userWordPass;
    }

    public void setUserWordPass(String userWordPass)
    {
        this.userWordPass = userWordPass;
    }

    public int getMissCallCounts()
    {
        return missCallCounts;
    }

    public void setMissCallCounts(int missCallCounts)
    {
        this.missCallCounts = missCallCounts;
    }
}
