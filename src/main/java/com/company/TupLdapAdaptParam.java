/*
 * Builds CRLF-separated tag text from a TupLdapAdaptConfig for the native LDAP calls. Both
 * builders number each address's three elements by its list position and report the address count
 * in serverListLen. getLdapAdaptConfig also writes ulIpNum and ulTimeOut as stored, whatever the
 * list length, plus the LDAP and TLS settings, with the four string settings passed through
 * escapeText.
 */
package com.company;

public class TupLdapAdaptParam 
{
	final int TupLdapIPNumMax = 8;
	
	
    public static String getLdapAdaptConfig(TupLdapAdaptConfig pLdapAdaptCfg)
    {
    	StringBuilder ipstr = new StringBuilder();
    	
    	// getAddrsToDetect throws if the configuration's address list was never set.
    	TupIpAddress[] ipToDetect = pLdapAdaptCfg.getAddrsToDetect();
    	int uladdrNum = ipToDetect.length;
    	if(ipToDetect != null)
    	{
    		for(int i =0; i< (int)uladdrNum;i++)
    		{
    			// For entry 0 with address "host1", port 636 and SSL 1, this writes
    			// "<ipAddr0>host1</ipAddr0>\r\n<ipPort0>636</ipPort0>\r\n<isUseSsl0>1</isUseSsl0>\r\n".
    			ipstr.append("<ipAddr").append(i).append(">").append(ipToDetect[i].getIpAddr()).append("</ipAddr").append(i).append(">").append("\r\n");
    			ipstr.append("<ipPort").append(i).append(">").append(ipToDetect[i].getPort()).append("</ipPort").append(i).append(">").append("\r\n");
    			ipstr.append("<isUseSsl").append(i).append(">").append(ipToDetect[i].getIsUseSSL()).append("</isUseSsl").append(i).append(">").append("\r\n");
    		}
    	}
    	
    	String serverList = ipstr.toString();
    	    	
    	// ulIpNum comes from getIpNum, not from the list, while serverListLen carries the actual
    	// count; e.g. two listed addresses and ipNum 0 give <ulIpNum>0</ulIpNum> and
    	// <serverListLen>2</serverListLen>.
    	return "<tupLdapAdapt>\r\n" +"<config>\r\n" +"<ulIpNum>" +pLdapAdaptCfg.getIpNum()+ "</ulIpNum>\r\n"+
    		    "<ulTimeOut>" + pLdapAdaptCfg.getTimeOut() +"</ulTimeOut>\r\n" +"<serverList>"+serverList +"</serverList>\r\n"+
    		    "<serverListLen>"+uladdrNum+"</serverListLen>\r\n"+
    		    "<basedn>"+escapeText(pLdapAdaptCfg.getLdapBaseDn())+"</basedn>\r\n"+"<username>" +  escapeText(pLdapAdaptCfg.getLdapUserName()) + "</username>\r\n" +
    		    "<userpass>"+escapeText(pLdapAdaptCfg.getLdapUserPass())+"</userpass>\r\n" +"<searchattrlList>" + escapeText(pLdapAdaptCfg.getSearchAttrlList())+"</searchattrlList>\r\n"+
    		    "<ucldapauthtype>" + pLdapAdaptCfg.getUcLdapAuthType() + "</ucldapauthtype>\r\n" +"<usmaxsearchnum>"+ pLdapAdaptCfg.getUsMaxSearchNum()+ "</usmaxsearchnum>\r\n" +
    		    "<ucldapwaittime>"+pLdapAdaptCfg.getUcLdapWaitTime()+ "</ucldapwaittime>\r\n" +
    		    "<tlsVer>" + pLdapAdaptCfg.getSslVer() + "</tlsVer>\r\n" +
    		    "<lSocketTyle>" + pLdapAdaptCfg.getSocketType() + "</lSocketTyle>\r\n" +
    		    "<tlsTimeout>" + pLdapAdaptCfg.getSslTimeout() + "</tlsTimeout>\r\n" +
    		    "</config>\r\n" + "</tupLdapAdapt>";
    }  

    /**
     * "&" is replaced first so the entities added afterwards are not escaped again; "a<b&c"
     * becomes "a&lt;b&amp;c", and a null value becomes "null".
     */
    private static String escapeText(Object value)
    {
    	String s = String.valueOf(value);
    	return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * Writes the same numbered server block as getLdapAdaptConfig but only that block and its
     * length, with no other settings.
     */
    public static String getLdapAdaptDetect(TupLdapAdaptConfig pLdapAdaptCfg){
    	StringBuilder ipstr = new StringBuilder();
    	
    	TupIpAddress[] ipToDetect = pLdapAdaptCfg.getAddrsToDetect();
    	int uladdrNum = ipToDetect.length;
    	if(ipToDetect != null)
    	{
    		for(int i =0; i< (int)uladdrNum;i++)
    		{
    			ipstr.append("<ipAddr").append(i).append(">").append(ipToDetect[i].getIpAddr()).append("</ipAddr").append(i).append(">").append("\r\n");
    			ipstr.append("<ipPort").append(i).append(">").append(ipToDetect[i].getPort()).append("</ipPort").append(i).append(">").append("\r\n");
    			ipstr.append("<isUseSsl").append(i).append(">").append(ipToDetect[i].getIsUseSSL()).append("</isUseSsl").append(i).append(">").append("\r\n");
    		}
    	}
    	
    	String serverList = ipstr.toString();
    	
    	return "<tupLdapAdapt>\r\n" +"<config>\r\n"+"<serverList>"+serverList +"</serverList>\r\n"+
    	"<serverListLen>"+uladdrNum+"</serverListLen>\r\n"+
    	"</config>\r\n" + "</tupLdapAdapt>";
    }
    
    
}
