/*
 * Holds settings for the LDAP adaptation service: the addresses to probe, LDAP credentials and
 * search limits, and socket/TLS parameters. TupLdapAdaptParam reads them through the getters to
 * build the text passed to native calls. getLdapAdaptConfig writes every field, while
 * getLdapAdaptDetect uses only the address list. The address list has no default and must be set
 * before either is built.
 */
package com.company;

import java.util.List;

public class TupLdapAdaptConfig {
	
    // 结果通知 ulIpNum,ulTimeOut不需要填写，只有测试结果回调才有效
	private int ulIpNum;                /* ip列表的长度 */
	private int ulTimeOut;           /* 超时时间(单位秒) */
	/**
	 * Null until setAddrsToDetect is called; getAddrsToDetect dereferences it, so calling that
	 * first throws NullPointerException.
	 */
	private List<TupIpAddress> m_AddrsToDetect;
	
	// ldap配置信息
	private String ldapBaseDn;                      /* ldap默认Base DN */
	private String ldapUserName;                    /* ldap查询用户 */
	private String ldapUserPass;                /* ldap查询用户密码 */
	private String searchAttrlList;       /* 查询条件 */
	private int ucLdapAuthType;                     /* Ldap服务器登录方式 */
	private int usMaxSearchNum;                     /* Ldap服务器单次查询上限 */
	private int ucLdapWaitTime;                     /* Ldap服务单次查询等待时间, 0表示不涉及此配置 */
	
	// ssl tlv 参数
	private int  lSocketType;						/* socket类型 */
	/**
	 * The LDAP_TLS_VER_* constants are distinct single bits; the value is written as a decimal int
	 * in <tlsVer>, so TLSV12 appears as 16.
	 */
	private int lSslVer;                                          /* ssl加密通信协议，取值见 LDAP_TLS_VER_* */	
	private int ucSslTimeout;	/* ssl超时时间 */
	
	/**
	 * Only some ints are reset here; the strings, the list, lSocketType and lSslVer keep Java
	 * defaults (null or 0).
	 */
	public TupLdapAdaptConfig(){
		ulIpNum = 0;
		ulTimeOut = 0;

		ucLdapAuthType = 0;
		usMaxSearchNum = 0;
		ucLdapWaitTime = 0;

		ucSslTimeout = 0;
	}

	/**
	 * These are instance fields, not static, so they are reached through an object.
	 */
	public final int LDAP_TLS_VER_SSLV2= 0x00000001;	/*SSLv2协议标志位*/
	public final  int LDAP_TLS_VER_SSLV3= 0x00000002;	/*SSLv3协议标志位*/
	public final int  LDAP_TLS_VER_TLSV10= 0x00000004;	/*TLS1.0协议标志位*/
	public final int  LDAP_TLS_VER_TLSV11= 0x00000008;	/*TLS1.1协议标志位*/
	public final int  LDAP_TLS_VER_TLSV12= 0x00000010;	/*TLS1.2协议标志位*/
	public final int  LDAP_TLS_VER_SSLV23= 0x00000020;	/*SSLv23协议标志位*/
	
	public int getIpNum()
	{
		return ulIpNum;
	}
	
	public void setIpNum(int ulIpNum)
	{
		this.ulIpNum = ulIpNum;
	}
	
	public int getTimeOut(){
		return ulTimeOut;
	}
	
	public void setTimeOut(int ulTimeout)
	{
		this.ulTimeOut = ulTimeout;
	}
	
	/**
	 * Returns a fresh array on each call; the elements are the list's own objects.
	 */
	public TupIpAddress[] getAddrsToDetect()
	{
		TupIpAddress[] ipsArray = new TupIpAddress[m_AddrsToDetect.size()];
		m_AddrsToDetect.toArray(ipsArray);
		return ipsArray;
	}

	
	public void setAddrsToDetect(List<TupIpAddress> addrsToDetect ){
		this.m_AddrsToDetect = addrsToDetect;
	}
	
	public String getLdapBaseDn(){
		return ldapBaseDn;
	}
	
	public void setLdapBaseDn(String ldapBaseDn)
	{
		this.ldapBaseDn = ldapBaseDn;
	}
	
	public String getLdapUserName(){
		return ldapUserName;
	}
	
	public void setLdapUserName(String ldapUserName)
	{
		this.ldapUserName = ldapUserName;
	}
	
	public String getLdapUserPass()
	{
		return ldapUserPass;
	}
	
	public void setLdapUserPass(String ldapUserPass)
	{
		this.ldapUserPass = ldapUserPass;
	}
	
	public String getSearchAttrlList()
	{
		return searchAttrlList;
	}

	public void setSearchAttrlList(String searchAttrlList)
	{
		this.searchAttrlList = searchAttrlList;
	}
	
	/**
	 * Serialized under the lowercase tag <ucldapauthtype>.
	 */
	public int getUcLdapAuthType()
	{
		return ucLdapAuthType;
	}
	
	public void setUcLdapAuthType(int ucLdapAuthType)
	{
		this.ucLdapAuthType = ucLdapAuthType;
	}
	
	public int getUsMaxSearchNum()
	{
		return usMaxSearchNum;
	}
	
	public void setUsMaxSearchNum(int usMaxSearchNum)
	{
		this.usMaxSearchNum = usMaxSearchNum;
	}
	
	
	public int getUcLdapWaitTime()
	{
		return ucLdapWaitTime;
	}
	
	public void setUcLdapWaitTime(int ucLdapWaitTime)
	{
		this.ucLdapWaitTime = ucLdapWaitTime;
	}
	
	/**
	 * Serialized under the tag <lSocketTyle>.
	 */
	public int getSocketType(){
		return lSocketType;
	}
	
	public void setSocketType(int lSocketType)
	{
		this.lSocketType = lSocketType;
	}
	
	public int getSslVer(){
		return lSslVer;
	}
	
	public void setSslVer(int lSslVer)
	{
		this.lSslVer = lSslVer;
	}
	
	public int getSslTimeout()
	{
		return ucSslTimeout;
	}
	
	public void setSslTimeout(int ucSslTimeout)
	{
		this.ucSslTimeout = ucSslTimeout;
	}
	
	
}
