/*
 * Callbacks for gating, starting and ending a pull-down drag, plus tab visibility.
 */
package com.huawei.app.view;

public interface PullDownController {
    public boolean isMoveEnabled();

    public void pullDownStart();

    public void pullDownEnd();

    public void setTabvisible(boolean visible);

    public boolean isTabVisible();

}
