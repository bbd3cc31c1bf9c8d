package com.huawei.ms.notify;

/**
 * Usage: 定时器回调
 */
public interface RxTimeNext {
  /**
   * @param intervalTag
   */
  void timeNext(String intervalTag);
}
