/*
 * Holds the main and spare key-store file names; both start as empty strings, so the getters
 * return "" rather than null until set.
 */
package com.company;

public class KmcKeyStoreFileName {

	private String FileNameMain;  /* 主KEY存储文件名 */
	private String FileNameSpare; /* 备用KEY存储文件名 */
	
	public KmcKeyStoreFileName(){
		FileNameMain = "";
		FileNameSpare = "";
	}
	
	
	public String getFileNameMain()
	{
		return FileNameMain;
	}
	
	public void setFileNameMain(String str)
	{
		this.FileNameMain = str;	
	}
	
	public String getFileNameSpare(){
		return FileNameSpare;
	}
	
	public void setFileNameSpare(String str){
		this.FileNameSpare = str;
	}
	
}
