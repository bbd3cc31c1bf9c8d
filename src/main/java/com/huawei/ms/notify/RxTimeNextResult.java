/*
 * Callback for timed query results. Both methods default to doing nothing, so implementers
 * override only what they need.
 */
package com.huawei.ms.notify;

/**
 * Usage: 定时器请求回调
 */
public interface RxTimeNextResult<T> {
  default void onSuccess(T t) {

  }

  default void onFailed(int errorCode, String errorMsg) {

  }
}
