/*
 * Callbacks for control results, carrying the list position and the site. Both default to doing
 * nothing.
 */
package com.huawei.ms.notify;

import evvovex.object.SiteInfo;

/**
 * Usage: 点名点播回调
 */
public interface EvvoVexNotify {
  default void ctrlActionSuccess(int position, SiteInfo rollCallEntity) {

  }

  default void ctrlActionFailed(int position, SiteInfo rollCallEntity) {

  }
}
