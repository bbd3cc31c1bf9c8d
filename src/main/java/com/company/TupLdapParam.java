/*
 * Converts between Java objects and the string formats the native LDAP layer uses: an XML config
 * block, a comma list of cipher codes, and an XML result block that TupLdapParse can read back.
 */
package com.company;

public class TupLdapParam {
	public static final class LdapEvent {
		public static final int LDAP_E_EVT_STARTSERVICE_INFO = 0x1;
	}

	/**
	 * Each value is inserted as its string form, so null strings appear as the text null, and a
	 * CRLF follows each closing tag. A null tupConfig throws NullPointerException at the first
	 * getter.
	 */
	public static String getLdapConfig(TupLdapConfig tupConfig) {
		return "<tupLdap>" + "<config><serveraddr>"
				+ tupConfig.getLdapServerAddr() + "</serveraddr>\r\n"
				+ "<baseon>" + tupConfig.getLdapBaseDn() + "</baseon>\r\n"

				+ "<username>" + tupConfig.getLdapUserName() + "</username>\r\n"
				+ "<userpass>" + tupConfig.getLdapUserPass() + "</userpass>\r\n"
				+ "<searchattrlList>" + tupConfig.getSearchAttrlList() + "</searchattrlList>\r\n"
				+ "<ucisusessl>" + tupConfig.getUcIsUseSSL() + "</ucisusessl>\r\n"

				+ "<ucldapauthtype>" + tupConfig.getUcLdapAuthType() + "</ucldapauthtype>\r\n"
				+ "<usldapserverport>" + tupConfig.getUsLdapServerPort() + "</usldapserverport>\r\n"
				+ "<usmaxsearchnum>" + tupConfig.getUsMaxSearchNum() + "</usmaxsearchnum>\r\n"
				+ "<ucldapwaittime>" + tupConfig.getUcLdapWaitTime() + "</ucldapwaittime>\r\n"
				+ "<tlsversion>" + tupConfig.getUcSupportSslVer() + "</tlsversion>\r\n"
				+ "<tlstimeout>" + tupConfig.getSslTimeout() + "</tlstimeout>\r\n"
				+ "</config>\r\n" + "</tupLdap>";
	}

	/**
	 * Null input yields an empty string. {0x0300002f, 0x03000035} yields "50331695,50331701" with
	 * no trailing comma, because the separator is added only before each element after the first.
	 */
	public static String getLdapCiperArray(int[] ciperArray) {
		StringBuffer buffer = new StringBuffer();
		if (null == ciperArray) {
			return buffer.toString();
		}

		for (int i = 0; i < ciperArray.length; i++) {
			if (i > 0) {
				buffer.append(",");
			}
			buffer.append(ciperArray[i]);
		}
		return buffer.toString();
	}


	/**
	 * Writes the same element names that TupLdapParse reads except cookie, so a string produced
	 * here parses back with the cookie field left unset.
	 */
	public static String getLdapResultValue(TupResultValue tup) {
		return "<tupLdap>" +
				"<ResultValue>" +
				"<ulMsgId>"+tup.getUlMsgId()+"</ulMsgId>\r\n"+
				"<ulVersion>"+tup.getUlVersion()+"</ulVersion>\r\n"+
				"<ulSeqNo>"+tup.getUlSeqNo()+"</ulSeqNo>\r\n"+
				"<ulRetCode>"+tup.getUlRetCode()+"</ulRetCode>\r\n"+
                "<ulFlag>"+tup.getUlFlag()+"</ulFlag>\r\n"+
                "<ulCode>"+tup.getUlCode()+"</ulCode>\r\n"+
                "<ulIndex>"+tup.getUlIndex()+"</ulIndex>\r\n"+
                "<ulNum>"+tup.getUlNum()+"</ulNum>\r\n"+
				"<caAttribute>"+tup.getCaAttribute()+"</caAttribute>\r\n"+
				"<caValue>"+tup.getCaValue()+"</caValue>\r\n"+
				"</ResultValue>\r\n"+
				"</tupLdap>";
	}
}
