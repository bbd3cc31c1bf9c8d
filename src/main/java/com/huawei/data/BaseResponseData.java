/*
 * Carries a response's status and description together with the message it answers. status stays
 * COMMON_ERROR until setStatus is called. getID reports the message id, or 0 when the message is
 * null.
 */
package com.huawei.data;

import com.huawei.common.ResponseCodeHandler.ResponseCode;
import com.huawei.ecs.mip.common.BaseMsg;

import java.io.Serializable;

public class BaseResponseData implements Serializable {
  private static final long serialVersionUID = 3552686326281481879L;
  protected ResponseCode status = ResponseCode.COMMON_ERROR;
  protected String desc;
  protected BaseMsg msg = null;

  public BaseResponseData(BaseMsg msg) {
    this.msg = msg;
  }

  public ResponseCode getStatus() {
    return status;
  }

  public void setStatus(ResponseCode status) {
    this.status = status;
  }

  public String getDesc() {
    return desc;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }

  public int getID() {
    return (msg != null) ? msg.id() : 0;
  }

}
