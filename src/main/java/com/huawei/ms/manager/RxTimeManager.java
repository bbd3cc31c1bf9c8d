/*
 * Runs repeating timers on the main thread, each named by a string tag, and lets callers stop them
 * by that tag. interval stores each subscription's Disposable in a static map shared by all
 * callers. cancel looks that Disposable up, disposes it and removes the entry.
 */
package com.huawei.ms.manager;

import android.annotation.SuppressLint;

import com.huawei.ms.notify.RxTimeNext;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * Usage: 定时器
 */
public class RxTimeManager {
  @SuppressLint("StaticFieldLeak")
  private static RxTimeManager INSTANCE;
  private static HashMap<String, Disposable> disposableMaps = new HashMap<>();
  public static RxTimeManager getInstance() {
    if (INSTANCE == null) {
      synchronized (RxTimeManager.class) {
        if (INSTANCE == null) {
          INSTANCE = new RxTimeManager();
        }
      }
    }
    return INSTANCE;
  }

  /**
   * 按固定间隔定时执行
   * @param delayTime
   * @param intervalTag
   */
  public void interval(long delayTime, final String intervalTag, final RxTimeNext rxTimeNext) {
    // delayTime is both the first wait and the period, in milliseconds. With 1000, timeNext runs
    // at about 1 s, 2 s and 3 s until cancelled. The tick count itself is ignored.
    Observable.interval(delayTime, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<Long>() {
          @Override
          public void onSubscribe(Disposable d) {
            // Reusing a tag overwrites the stored Disposable, so cancel then reaches only the
            // newest timer with that tag.
            disposableMaps.put(intervalTag, d);
          }
          @Override
          public void onNext(Long value) {
            rxTimeNext.timeNext(intervalTag);
          }
          @Override
          public void onError(Throwable e) {

            cancel(intervalTag);
          }
          @Override
          public void onComplete() {
          }
      });
  }

  public void cancel(String intervalTag) {
    Disposable disposable = disposableMaps.get(intervalTag);
    if (disposable == null){
      return;
    }
    if (disposable.isDisposed()){
      return;
    }
    disposable.dispose();
    disposableMaps.remove(intervalTag);
  }
}
