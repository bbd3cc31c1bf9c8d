/*
 * Searches groups by a key and passes the matching list to the caller on the main thread. The
 * loading dialog is shown only when showDialog is true, and it is hidden on success or failure
 * under the same flag, so show and hide stay paired. A non-success response code becomes a
 * RequestException carrying the server's code and message.
 */
package com.huawei.group.presenter

import com.huawei.app.net.bean.GroupBean
import com.huawei.app.net.service.ConfService
import com.huawei.common.ConfigApp
import com.huawei.group.RequestException
import com.huawei.group.interfaces.RequestResult
import com.huawei.group.interfaces.WindowInteractive
import com.hw.baselibrary.net.Urls
import com.hw.baselibrary.rx.scheduler.CustomCompose
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GroupSearchPresenter : BaseDataPresenter {


    constructor(windowInteractive: WindowInteractive) : super(windowInteractive)

    /**
     * 群搜索
     */
    fun searchGroupByKey(groupCode: String,showDialog:Boolean=false, obtainResult: RequestResult<List<GroupBean>>) {
        if (showDialog) windowInteractive.showLoadingDialog()
        // Credentials are read from ConfigApp on each call, so every search uses the current
        // certification and token.
        val userId = ConfigApp.getInstance().certification
        val token = ConfigApp.getInstance().userToken
        ConfService.searchGroupByKey(groupCode,userId, token)
                .observeOn(Schedulers.newThread())
                .flatMap { groupList ->
                    val code = groupList.code
                    val msg = groupList.msg
                    if (Urls.SUCEESS_CODE == code) {
                        // Only the data payload of the response is passed on to onSuccess.
                        Observable.just(groupList.data)
                    } else {
                        Observable.error(RequestException(code, msg))
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .compose(CustomCompose())
                .subscribe({
                    if (showDialog) windowInteractive.hideLoadingDialog()
                    obtainResult.onSuccess(it)
                }, { e ->
                    if (showDialog) windowInteractive.hideLoadingDialog()
                    // A RequestException carries the server code; any other error is reported with
                    // code 16, and errors without a message are reported with an empty one.
                    when (e) {
                        is RequestException -> obtainResult?.onFailed(e.code, e.message ?: "")
                        else -> obtainResult?.onFailed(16, e.message ?: "")
                    }

                })
    }

}
