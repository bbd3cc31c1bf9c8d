/*
 * Builds the watermark-switch request for the current user. It reads the SIP number and
 * certification from ConfigApp, encrypts the certification when the secure flag is on, and returns
 * the API observable with CustomCompose applied.
 */
package com.huawei.app.net.service

import com.huawei.app.net.api.ConfControlApi
import com.huawei.app.net.bean.BaseDataNoList
import com.huawei.common.ConfigApp
import com.huawei.util.SecurityUtil
import com.hw.baselibrary.net.RetrofitManager
import com.hw.baselibrary.net.Urls
import com.hw.baselibrary.rx.scheduler.CustomCompose
import io.reactivex.Observable

/**
 * 会控相关请求, for the user logged in now (ConfigApp)
 */
object ConfControlService {

    /**
     * 查询水印开关 of the current user's site
     */
    fun waterMarkBySwitch(): Observable<BaseDataNoList> {
        val sipNum = ConfigApp.getInstance().sipNum
        val certification = ConfigApp.getInstance().certification
        // aesEncrypt gives null for an empty text (no user logged in yet): the empty id is sent.
        val userLoginId = (if (Urls.isSecureEncryptFlag) SecurityUtil.aesEncrypt(certification) else certification) ?: ""
        // The SIP number is passed as both the first and the last argument, and the app type is
        // sent as a string.
        return RetrofitManager.create(ConfControlApi::class.java, Urls.BASE_URL)
            .waterMarkBySwitch(sipNum, Urls.APP_TYPE.toString(), userLoginId, sipNum)
            .compose(CustomCompose())
    }
}
