/*
 * Holds one server entry of address, port and an int SSL flag, starting as "", 0, 0.
 * TupLdapAdaptParam writes each value as element text, with the flag as a number.
 */
package com.company;

public class TupIpAddress {

	private String m_ipAddr;
	private int m_port;
	private int m_isUseSSL;
	
	public TupIpAddress(){
		m_ipAddr = "";
		m_port = 0;
		m_isUseSSL = 0;
	}
	
	public String getIpAddr()
	{
		return m_ipAddr;
	}
	
	public void setIpAddr(String ipAddr){
		m_ipAddr = ipAddr;
	}
	
	public int getPort(){
		return m_port;
	}
	
	public void setPort(int port){
		m_port = port;
	}
	
	public int getIsUseSSL(){
		return m_isUseSSL;
	}
	
	public void setIsUseSSL(int isUseSSL){
		m_isUseSSL = isUseSSL;
	}
}
