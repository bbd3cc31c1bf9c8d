/*
 * Wraps the native master-key operations: each public method forwards its arguments unchanged to a
 * private native method and returns that method's int result. The native libraries must be loaded,
 * for example through loadLib, before any call, or the JVM throws UnsatisfiedLinkError.
 * KmcIntParam, KmcMkInfo and KmcStringParam arguments serve as holders for results.
 */
package com.company;

public class KmcMasterKey {
	
	/**
	 * System.loadLibrary maps each name to the platform's file-name form and throws
	 * UnsatisfiedLinkError if a library cannot be found; the libraries load in this order.
	 */
	public void loadLib() {
		System.loadLibrary("securec");
		System.loadLibrary("libipsi_osal");
		System.loadLibrary("libipsi_crypto");
	}
	
	/*
	 *本地算法通过调用注册主密钥接口注册主密钥，KMC服务返回主密钥标识(MK ID)。本地算法可输入主密钥
	 *也可以由KMC服务随机生成主密钥。主密钥保存到本地文本文件中。主密钥可用于本地算法对各自的密
	 *钥进行加密保护 
	 */
	public int RegisterMkEx(int ulDomainId, int usKeyType, String MKFileName, int ucGenStyle)
	{
		return kmcRegisterMkEx(ulDomainId, usKeyType, MKFileName, ucGenStyle);
	}
	
	/*
	 * 注册主密钥方式
	 * 1)输入主密钥
	 * 2)由KMC随机生成
	 */
	public int CreateMkEx(int ulDomainId, KmcIntParam mkid)
	{
		// mkid is the holder from which the caller reads the created key's id.
		return KmcCreateMkEx(ulDomainId, mkid);
	}
	
	/*
	 * 在指定域内设置主密钥激活状态
	 */
	public int SetMkStatus(int ulDomainId, int ulMkId, int enStatus)
	{
		return kmcSetMkStatus(ulDomainId, ulMkId, enStatus);
	}
	
    /*
	 * 在指定域内删除指定主密钥
	 */
	public int RmvMk(int ulDomainId, int ulMkId)
	{
		return kmcRmvMk(ulDomainId, ulMkId);
	}
	
	/*
	 * 得到指定域内当前最大版本的主密钥标识
	 */
	public int GetMaxMkId(int ulDomainId, KmcIntParam pulMkId)
	{
		// Read the id from pulMkId after the call; the int return is the status.
		return kmcGetMaxMkId(ulDomainId, pulMkId);
	}
	
	/*
	 * 得到指定域内指定主密钥详细信息
	 */
	public int GetMkDetail(int ulDomainId, int ulMkId, KmcMkInfo pstMkInfo, KmcStringParam strMKFileName, KmcIntParam ucMkLen)
	{
		// pstMkInfo, strMKFileName and ucMkLen are holders for the key's details, its file name
		// and its length.
		return kmcGetMkDetail(ulDomainId, ulMkId, pstMkInfo, strMKFileName, ucMkLen);
	}
	
	//native 方法
	private native int KmcCreateMkEx(int ulDomainId, KmcIntParam mkid);
	
	/*
	 * 注册主密钥方式
	 * 1)输入主密钥
	 * 2)由KMC随机生成
	 */
	private native int kmcRegisterMkEx(int ulDomainId, int usKeyType, String MKFileName, int ucGenStyle);
	
	private native int kmcSetMkStatus(int ulDomainId, int ulMkId, int enStatus);
	
	private native int kmcRmvMk(int ulDomainId, int ulMkId);
	
	private native int kmcGetMaxMkId(int ulDomainId, KmcIntParam pulMkId);
	
	private native int kmcGetMkDetail(int ulDomainId, int ulMkId, KmcMkInfo pstMkInfo,KmcStringParam strMKFileName, KmcIntParam ucMkLen);
	
}
