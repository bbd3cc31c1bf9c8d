/*
 * Keeps one shared holder, created on the first getIns call, for the login account, the VoIP
 * account and the conference info. Both account getters create a blank object on first read, so
 * they never return null.
 */
package com.huawei.common;

import com.huawei.entity.AccountLogin;
import com.huawei.entity.AccountVoip;

import evvovex.object.ConfInfo;

public class ConfigAccount
{
	private static ConfigAccount ins;

	private AccountLogin accountLogin;

	private AccountVoip accountVoip;

	private ConfInfo confInfo;
	

	public synchronized static ConfigAccount getIns()
	{
		if (ins == null)
		{
			ins = new ConfigAccount();
		}
		return ins;
	}

	public AccountLogin getLoginAccount()
	{
		if (accountLogin == null)
		{
			accountLogin = new AccountLogin();
		}
		return accountLogin;
	}

	public void setLoginAccount(AccountLogin login)
	{
		accountLogin = login;
	}

	public AccountVoip getVoipAccount()
	{
		if (accountVoip == null)
		{
			accountVoip = new AccountVoip();
		}
		return accountVoip;
	}

	/**
	 * The accounts are reset in place, so references callers already hold stay shared; only the
	 * conference info is dropped, and getConfInfo returns null until setConfInfo is called again.
	 */
	public void clear()
	{
		if (accountLogin != null)
		{
			accountLogin.clear();
		}

		if (accountVoip != null)
		{
			accountVoip.resetData();
		}

		confInfo = null;
	}	
	
	public ConfInfo getConfInfo()
    {
        return confInfo;
    }
	
	public void setConfInfo(ConfInfo confInfo)
    {
        this.confInfo = confInfo;
    }
}
