/*
 * Sends conference-control requests through ConfService, refreshes the app-wide site cache from
 * the reply and reports back through callbacks. The two control methods chain three steps: a
 * control call, a success-code check and a site-list query. Then, on the main thread, they update
 * EspaceApp's mSiteListMaps and the caller's SiteInfo before calling EvvoVexNotify.
 * requestConfSitesBySmcConfId runs the query alone and passes the bean to an RxTimeNextResult. All
 * three clear and refill the shared mSiteListMaps, keyed by site URI, whenever a non-empty list
 * arrives.
 */
package com.huawei.ms.manager;

import android.annotation.SuppressLint;
import android.util.Log;

import com.huawei.app.application.EspaceApp;
import com.huawei.app.net.bean.AttendeeInfo;
import com.huawei.app.net.bean.BaseDataNoList;
import com.huawei.app.net.bean.QueryInfoBaseBean;
import com.huawei.app.net.service.ConfService;
import com.huawei.ms.notify.EvvoVexNotify;
import com.huawei.ms.notify.RxTimeNextResult;
import com.hw.baselibrary.net.Urls;
import com.hw.baselibrary.rx.scheduler.CustomCompose;

import evvovex.object.SiteInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Usage: 多方通话管理类
 */
public class MsMeetingManager {
  @SuppressLint("StaticFieldLeak")
  private static MsMeetingManager INSTANCE;

  /**
   * Lazily creates the single instance. The second null check inside the lock stops two threads
   * that both saw null from each creating one.
   */
  public static MsMeetingManager getInstance() {
    if (INSTANCE == null) {
      synchronized (MsMeetingManager.class) {
        if (INSTANCE == null) {
          INSTANCE = new MsMeetingManager();
        }
      }
    }
    return INSTANCE;
  }

  /**
   * 控制广播
   *
   * @param accessCode
   * @param userLoginId
   * @param smcConfId
   * @param token
   * @param sipNum
   * @param broadcastParam
   * @param position
   */
  @SuppressLint("CheckResult")
  public void meetingBroadcastControl(String accessCode, String userLoginId, String smcConfId,
                                             String token, String sipNum, String broadcastParam, int position, SiteInfo siteInfo,
                                             EvvoVexNotify evvoVexNotify) {
    // The chain runs ctrlBroadcast, then turns the reply code into a Boolean by comparing it with
    // the success code, then starts a fresh site query. Its result is handled on the main thread,
    // and an error at any stage goes to the failure consumer.
    ConfService.INSTANCE.ctrlBroadcast(accessCode, userLoginId, smcConfId, token, sipNum,
        broadcastParam).observeOn(Schedulers.newThread()).flatMap(new Function<BaseDataNoList,
        ObservableSource<Boolean>>() {
      @Override
      public ObservableSource<Boolean> apply(BaseDataNoList baseCallResultEntity) throws Exception {
        return Observable.just(Urls.INSTANCE.getSUCEESS_CODE() == baseCallResultEntity.getCode());
      }
    }).flatMap(new Function<Boolean, ObservableSource<QueryInfoBaseBean>>() {
      @Override
      public ObservableSource<QueryInfoBaseBean> apply(Boolean aBoolean) throws Exception {
        return ConfService.INSTANCE.getConfSitesBySmcConfId(accessCode, userLoginId, token);
      }
    }).observeOn(AndroidSchedulers.mainThread()).compose(new CustomCompose<>()).subscribe(new Consumer<QueryInfoBaseBean>() {
      @Override
      public void accept(QueryInfoBaseBean queryInfoBaseBean) throws Exception {
        // The cache is rebuilt only when the reply holds at least one site. Null entries are
        // skipped, and a later site with the same URI replaces an earlier one in the map.
        ArrayList<AttendeeInfo> attendeeInfoList = queryInfoBaseBean.getData().getSiteInfoList();
        if (attendeeInfoList != null && attendeeInfoList.size() > 0) {
          // Clearing first makes sites missing from the reply drop out of the cache.
          EspaceApp.getIns().mSiteListMaps.clear();
          for (AttendeeInfo attendeeInfo : attendeeInfoList) {
            if (attendeeInfo == null){
              continue;
            }
            String sitetUri = attendeeInfo.getSiteUri();
            EspaceApp.getIns().mSiteListMaps.put(sitetUri, attendeeInfo);
          }
        }
        // Finds the site whose URI equals sipNum and copies its broadcast status, parsed as an
        // int, into the caller's SiteInfo. For example, a status of "1" sets isAutoBroad to 1.
        for (AttendeeInfo attendeeInfo1 : attendeeInfoList) {
          if (attendeeInfo1.getSiteUri().equals(sipNum)){
            siteInfo.setIsAutoBroad(Integer.parseInt(attendeeInfo1.getBroadcastStatus()));
            if (evvoVexNotify !=null) {
              evvoVexNotify.ctrlActionSuccess(position, siteInfo);
              break;
            }
          }
        }
      }
    }, new Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) throws Exception {
        // Reports failure with the position and SiteInfo the caller passed in. Errors from the
        // control call, the query or an exception thrown in the success consumer all end here.
        if (evvoVexNotify !=null) {
          evvoVexNotify.ctrlActionFailed(position, siteInfo);
        }
      }
    });
  }

  /**
   * 控制用户点名模式
   *
   * @param accessCode
   * @param userLoginId
   * @param smcConfId
   * @param token
   * @param sipNum
   * @param rollCallParam
   */
  @SuppressLint("CheckResult")
  public void meetingRollCallControl(String accessCode, String userLoginId, String smcConfId,
                                     String token, String sipNum, String rollCallParam, int position, SiteInfo siteInfo,
                                     EvvoVexNotify evvoVexNotify) {
    // Same chain as meetingBroadcastControl, with ctrlRollCall as the control call. Only the field
    // copied into SiteInfo differs.
    ConfService.INSTANCE.ctrlRollCall(accessCode, userLoginId, smcConfId, token, sipNum)
        .observeOn(Schedulers.newThread()).flatMap(new Function<BaseDataNoList,
        ObservableSource<Boolean>>() {
      @Override
      public ObservableSource<Boolean> apply(BaseDataNoList baseCallResultEntity) throws Exception {
        return Observable.just(Urls.INSTANCE.getSUCEESS_CODE() == baseCallResultEntity.getCode());
      }
    }).flatMap(new Function<Boolean, ObservableSource<QueryInfoBaseBean>>() {
      @Override
      public ObservableSource<QueryInfoBaseBean> apply(Boolean aBoolean) throws Exception {
        return ConfService.INSTANCE.getConfSitesBySmcConfId(accessCode, userLoginId, token);
      }
    }).observeOn(AndroidSchedulers.mainThread()).compose(new CustomCompose<>()).subscribe(new Consumer<QueryInfoBaseBean>() {
      @Override
      public void accept(QueryInfoBaseBean queryInfoBaseBean) throws Exception {
        ArrayList<AttendeeInfo> attendeeInfoList = queryInfoBaseBean.getData().getSiteInfoList();
        if (attendeeInfoList != null && attendeeInfoList.size() > 0) {
          EspaceApp.getIns().mSiteListMaps.clear();
          for (AttendeeInfo attendeeInfo : attendeeInfoList) {
            if (attendeeInfo == null){
              continue;
            }
            String sitetUri = attendeeInfo.getSiteUri();
            EspaceApp.getIns().mSiteListMaps.put(sitetUri, attendeeInfo);
          }
        }
        for (AttendeeInfo attendeeInfo1 : attendeeInfoList) {
          if (attendeeInfo1.getSiteUri().equals(sipNum)){
            //自动轮询
            siteInfo.setIsAutoView(Integer.parseInt(attendeeInfo1.isRollCall()));
            if (evvoVexNotify !=null) {
              evvoVexNotify.ctrlActionSuccess(position, siteInfo);
              break;
            }
          }
        }
      }
    }, new Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) throws Exception {
        if (evvoVexNotify !=null) {
          evvoVexNotify.ctrlActionFailed(position, siteInfo);
        }
      }
    });
  }


  /**
   * 请求方法
   *
   * @param accessCode
   * @param userLoginId
   * @param smcConfId
   * @param rxTimeNextResult
   */
  @SuppressLint("CheckResult")
  public void requestConfSitesBySmcConfId(String accessCode, String userLoginId, String smcConfId,
                                                 RxTimeNextResult<QueryInfoBaseBean> rxTimeNextResult) {
    // Runs the query alone with no control step. Unlike the control methods, it checks the reply
    // code itself and passes the bean on only when the code matches and the site list is
    // non-empty.
    ConfService.INSTANCE.getConfSitesBySmcConfId(accessCode, userLoginId, smcConfId).compose(new CustomCompose<>()).subscribe(new Consumer<QueryInfoBaseBean>() {
      @Override
      public void accept(QueryInfoBaseBean QueryInfoBaseBean) throws Exception {
        // A null bean, a non-success code or an empty list leaves the cache untouched and calls
        // nothing, so onFailed is never called from this method.
        if (QueryInfoBaseBean != null) {
          if (Urls.INSTANCE.getSUCEESS_CODE() == QueryInfoBaseBean.getCode()) {
            Log.e("轮询中===", "");
            ArrayList<AttendeeInfo> attendeeInfoList = QueryInfoBaseBean.getData().getSiteInfoList();
            if (attendeeInfoList != null && attendeeInfoList.size() > 0) {
              EspaceApp.getIns().mSiteListMaps.clear();
              // 缓存与会者列表
              for (AttendeeInfo attendeeInfo : attendeeInfoList) {
                if (attendeeInfo == null){
                  continue;
                }
                String sitetUri = attendeeInfo.getSiteUri();
                EspaceApp.getIns().mSiteListMaps.put(sitetUri, attendeeInfo);
              }
              if (rxTimeNextResult != null) {
                // onSuccess receives the whole bean after the cache has been refilled, so
                // mSiteListMaps is already current when it runs.
                rxTimeNextResult.onSuccess(QueryInfoBaseBean);
              }
            }
          }
        }
      }
    }, new Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) throws Exception {
        // Errors are only logged and the caller is not notified.
        Log.e("获取状态失败===", "" + throwable.getMessage());
      }
    });
  }

}
