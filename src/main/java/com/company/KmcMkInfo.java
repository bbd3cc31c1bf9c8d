/*
 * Holds one master key's details as returned through KmcMasterKey.GetMkDetail. Type and status are
 * plain ints carrying the getValue codes of KMC_KEY_TYPE_ENUM and KMC_KEY_STATUS_ENUM, so compare
 * them with getValue and not with the ordinal. All ints start at 0 and both times start null.
 */
package com.company;

//主密钥信息
public class KmcMkInfo {
	private int ulDomainId;  // 密钥所属域 
	private int ulKeyId;     /* 主密钥标识 */
	private int usType;      /* 主密钥类型: 见 KMC_KEY_TYPE_ENUM*/
	private int ucStatus;    /* 主密钥状态: 见 KMC_KEY_STATUS_ENUM*/
	private int ucGenStyle;  /* 主密钥生成方式: 选择输入生成(KMC_KEY_GEN_STYLE_DESIGNATED)或随机生成
	                          (KMC_KEY_GEN_STYLE_RANDOM) */
	private KmcSystemTime MkCreateTimeUtc;       /* 主密钥UTC创建时间 */
	private KmcSystemTime MkExpiredTimeUtc;      /* 主密钥UTC过期时间 */
	
	public KmcMkInfo(){
		ulDomainId = 0;
		ulKeyId = 0;
		usType = 0;
		ucStatus = 0;
		ucGenStyle = 0;
		// The times stay null until set, so callers must check before reading their fields.
		MkCreateTimeUtc = null;
		MkExpiredTimeUtc = null;
	}
	
	public int getDomainId(){
		return ulDomainId;
	}
	
	public void setDomainId(int ulDomainId){
		this.ulDomainId = ulDomainId;
	}
	
	public int getKeyId()
	{
		return ulKeyId;
	}
	
	public void setKeyId(int ulKeyId)
	{
		this.ulKeyId = ulKeyId;
	}
	
	/**
	 * Returns a getValue code; for example 0x03 means both encryption and integrity.
	 */
	public int getType()
	{
		return usType;
	}
	
	public void setType(int usType)
	{
		this.usType = usType;
	}
	
	/**
	 * 0 and 1 correspond to KMC_KEY_STATUS_INACTIVE and KMC_KEY_STATUS_ACTIVE.
	 */
	public int getStatus(){
		return ucStatus;
	}
	
	public void setStatus(int ucStatus){
		this.ucStatus = ucStatus;
	}
	
	public int getGenStyle()
	{
		return ucGenStyle;
	}
	
	public void setGenStyle(int ucGenStyle)
	{
		this.ucGenStyle = ucGenStyle;
	}
	
	public KmcSystemTime getMkCreateTimeUtc()
	{
		return MkCreateTimeUtc;
	}
	
	public void setMkCreateTimeUtc(KmcSystemTime MkCreateTimeUtc){
		this.MkCreateTimeUtc = MkCreateTimeUtc;
	}
	
	public KmcSystemTime getMkExpiredTimeUtc(){
		return MkExpiredTimeUtc;
	}
	
	public void setMkExpiredTimeUtc(KmcSystemTime MkExpiredTimeUtc)
	{
		this.MkExpiredTimeUtc = MkExpiredTimeUtc;
	}
}
