/*
 * Mutable int box that KmcMasterKey passes to native methods so a value can come back alongside
 * the int status.
 */
package com.company;

public class KmcIntParam {
	private int param;
	
	public void setIntParam(int param)
	{
		this.param = param;
	}
	
	public int getIntParam()
	{
		return this.param;
	}
	
}
