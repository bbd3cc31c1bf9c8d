/*
 * Callback contract with three hooks for log output, notifications and event processing, which
 * WsecInit forwards to and registers natively.
 */
package com.company;

public interface WsecFPCallBack {
	void WSEC_FP_WriLog(int ulLevel, KmcStringParam pNotSafeType, KmcStringParam pThreadInfo, int usProccessId, KmcStringParam pLogContent);

	void WSEC_FP_Notify(int ulCmd, KmcStringParam pText, int pData);

	void WSEC_FP_DoEvents();
}
