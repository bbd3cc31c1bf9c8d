/*
 * Holds the list of addresses to probe and hands it as an array to the native tupStartDetectIps,
 * returning the native result object.
 */
package com.company;

import java.util.List;

public class TupIpDetectManager {
  
	private List<TupIpAddress> m_AddrsToDetect;
	
	/**
	 * Copies into a new array on each call, but the array holds the same TupIpAddress objects; the
	 * list must be non-null.
	 */
	public TupIpAddress[] getAddrsToDetect(){
		TupIpAddress[] ipAddrArray = new TupIpAddress[m_AddrsToDetect.size()];
		m_AddrsToDetect.toArray(ipAddrArray);
		
		return ipAddrArray;
	}
	
	public void setAddrsToDetect(List<TupIpAddress> addrs){
		m_AddrsToDetect = addrs;
	}
	
	public TupIpDetectManager(List<TupIpAddress> addr){
		m_AddrsToDetect = addr;
	}
	
	/**
	 * totalTime and intivalTime pass through unchanged, and their units are not defined here.
	 */
	public TupIpDetectResult startDetectIpAddres(int totalTime, int intivalTime)
	{
	    return tupStartDetectIps(getAddrsToDetect(), totalTime, intivalTime);	
	}
	
	
	private native TupIpDetectResult tupStartDetectIps(TupIpAddress[] ipToDetect, int totalTime, int intivalTime);
	
}
