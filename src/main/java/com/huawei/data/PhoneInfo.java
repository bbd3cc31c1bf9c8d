/*
 * Immutable wrapper of one number string. toString returns that string as is, null included.
 */
package com.huawei.data;

/**
 * 联系人的一个电话号码
 */
public class PhoneInfo
{
    private final String number;

    public PhoneInfo(String number)
    {
        this.number = number;
    }

    @Override
    public String toString()
    {
        return number;
    }
}
