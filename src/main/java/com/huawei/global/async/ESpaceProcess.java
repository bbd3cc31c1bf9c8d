/*
 * Base task that can be cancelled: cancelCallback sets a flag that makes doInBackground skip
 * processInBackground and return false. The same flag makes postUpdateUI pass false to
 * processInUI, whatever value it was given.
 */
package com.huawei.global.async;

public abstract class ESpaceProcess implements IAsynProcess {
	private boolean isDiscard;

	public synchronized void cancelCallback() {
		isDiscard = true;
	}

	@Override
	public boolean doInBackground() {
	    if (isDiscard) {
            return false;
        }
		return processInBackground();
	}

	@Override
	public void postUpdateUI(boolean isFinished) {
		if (isDiscard) {
            processInUI(false);
        } else {
            processInUI(isFinished);
        }
	}
	
	@Override
	public void onPreProcess() {
	}

	 /**
     * 异步处理方法
     * 此方法运行在后台进程，尽量避免阻塞
     * 
     * @return 若成功，则返回true，失败则返回false，返回对刷新UI没有影响
     */
	public abstract boolean processInBackground();
	
	/**
     * 后处理方法
     * 此方法运行在UI进程，此方法是为更新UI而实现的方法
     * @param isFinished 用于让子进程增加自定义操作的可能以选择性的更新UI，是doInBackground方法的返回
     */
	public abstract void processInUI(boolean isFinished);
}
