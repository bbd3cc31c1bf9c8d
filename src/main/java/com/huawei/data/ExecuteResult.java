/*
 * Pairs a success flag with an optional MsgCallback. getID and cancelRequest act on the callback
 * only once setCb has supplied one. cancelRequest returns true either way.
 */
package com.huawei.data;

import com.huawei.ecs.mip.proxy.MsgCallback;

public class ExecuteResult {
  private boolean result = false;
  private MsgCallback cb = null;

  public ExecuteResult(boolean result) {
    super();
    this.result = result;
  }

  public void setCb(MsgCallback cb) {
    this.cb = cb;
  }

  public int getID() {
    return (cb != null) ? cb.id() : 0;
  }

  public boolean getResult() {
    return result;
  }

  public void setResult(boolean result) {
    this.result = result;
  }

  public boolean cancelRequest() {
    if (cb != null) {
      cb.cancel();
    }
    return true;
  }

}
