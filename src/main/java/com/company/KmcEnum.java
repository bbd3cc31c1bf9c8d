/*
 * Groups the enum types used for key management: algorithm types, log levels, key types, key
 * change types, key statuses and notification codes. The last four carry fixed int codes read
 * through getValue; the first two have only their ordinal. KmcMkInfo stores type and status as
 * these plain ints.
 */
package com.company;

public class KmcEnum {
	/*密钥算法类型，*/
	public enum KMC_SDP_ALG_TYPE_ENUM
	{
	    SDP_ALG_ENCRPT,			/* 加密算法类型*/
	    
	    SDP_ALG_INTEGRITY,			/* 完整性保护算法类型*/
	    
	    SDP_ALG_PWD_PROTECT		/* 密码保护算法类型*/
	}

	/*日志输出等级*/
	public enum WSEC_LOG_LEVEL_ENUM
	{
	    WSEC_LOG_INFO,          /*信息*/
	    WSEC_LOG_WARN,              /*警告*/
	    WSEC_LOG_ERR               /*错误*/
	}

	/*KMC的密钥类型*/
	public enum KMC_KEY_TYPE_ENUM
	{
	    /**
	     * 0x03 numerically equals 0x01 | 0x02.
	     */
	    KMC_KEY_TYPE_ENCRPT(0x01),	        /*加密密钥*/
	    
	    KMC_KEY_TYPE_INTEGRITY(0x02),      /*完整性密钥*/
	    
	    KMC_KEY_TYPE_ENCRPT_INTEGRITY(0x03);/*加密和完整性密钥*/
	
		private final int value;
		KMC_KEY_TYPE_ENUM(int value)
		{
			this.value = value;
		}
		
		/**
		 * getValue returns the code given in the constructor, so reordering the constants does not
		 * change it.
		 */
		public int getValue()
		{
			return value;
		}
	}

	/*KMC的密钥变化类型 */
	public enum KMC_KEY_CHANGE_TYPE_ENUM
	{
	    /**
	     * These codes start at 0, so here they happen to match the ordinals.
	     */
	    KMC_KEY_ACTIVATED(0), /* 密钥生效*/
	    
	    KMC_KEY_INACTIVATED(1), /* 密钥失效*/
	    
	    KMC_KEY_REMOVED(2); /* 密钥删除*/
	
		private final int value;
		KMC_KEY_CHANGE_TYPE_ENUM(int value)
		{
			this.value = value;
		}
		
		public int getValue()
		{
			return value;
		}
	}

	/*KMC的密钥状态 */
	public enum KMC_KEY_STATUS_ENUM
	{	
	    /**
	     * The status int in KmcMkInfo refers to these codes.
	     */
	    KMC_KEY_STATUS_INACTIVE(0), /* 非活动状态*/
	    
	    KMC_KEY_STATUS_ACTIVE(1); /* 活动状态*/
	
		private final int value;
		KMC_KEY_STATUS_ENUM(int value)
		{
			this.value = value;
		}
		
		public int getValue()
		{
			return value;
		}
	}

	//密钥通知码
	public enum WSEC_NTF_CODE_ENUM   /*校验主密钥数量,及存活时间，过期版本号等*/
	{
		/**
		 * Codes start at 1, so getValue is one more than the ordinal; use getValue when matching
		 * native codes.
		 */
		WSEC_KMC_NTF_RK_EXPIRE (1),		/*RK即将过期*/
	
		WSEC_KMC_NTF_MK_EXPIRE (2),		/*最大版本主密钥即将过期*/

		WSEC_KMC_NTF_MK_CHANGED (3),	/*激活主密钥版本号更新*/

		WSEC_KMC_NTF_USING_EXPIRED_MK (4),	/*本域使用一个过期的主密钥*/

		WSEC_KMC_NTF_KEY_STORE_CORRUPT (5),	/*KEY文件文件被破坏*/

		WSEC_KMC_NTF_CFG_FILE_CORRUPT (6),	/*配置文件被破坏*/

		WSEC_KMC_NTF_WRI_KEY_STORE_FAIL (7),	/*写KEY文件失败*/

		WSEC_KMC_NTF_WRI_CFG_FILE_FAIL (8),	/*写配置文件失败*/

		WSEC_KMC_NTF_MK_NUM_OVERFLOW (9);	/*MK的数量超过最大值*/
		
		private final int value;
		WSEC_NTF_CODE_ENUM(int value)
		{
			this.value = value;
		}
		
		public int getValue()
		{
			return value;
		}
	}


}
