/*
 * Holds a detection result: an address and an index, starting as null and -1 until set.
 */
package com.company;

public class TupIpDetectResult {
    
	private TupIpAddress m_ipAddr;
	private int m_index;
	
	public TupIpDetectResult(){
		m_ipAddr = null;
		m_index =  -1;
	}
	
	
	public TupIpAddress getIpAddr()
	{
		return m_ipAddr;
	}
	
	public void setIpAddr(TupIpAddress ipAddr){
		 this.m_ipAddr = ipAddr;
	}
	
	public int getIndex(){
		return m_index;
	}
	
	public void setIndex(int index){
		this.m_index = index;
	}
}
