/*
 * Fetches the group list using the current user's certification and token, and shows a loading
 * dialog while the request runs. On a new thread, the response is unwrapped: a success code passes
 * its data on, and any other code becomes a RequestException carrying the response's code and msg.
 * The result then switches to the main thread and goes to the RequestResult. The loading dialog is
 * hidden before either callback runs, so it closes on success and on failure alike.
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

/**
 *群操作相关
 */
class GroupDataPresenter(windowInteractive: WindowInteractive) :
    BaseDataPresenter(windowInteractive) {
    /**
     * 获取群列表
     */
    fun obtainGroupList(obtainResult: RequestResult<List<GroupBean>>) {
        windowInteractive.showLoadingDialog()
        ConfService.queryGroupListByPost(
            ConfigApp.getInstance().certification,
            ConfigApp.getInstance().userToken
        )
            .observeOn(Schedulers.newThread())
            .flatMap {
                val code = it.code
                val msg = it.msg
                if (Urls.SUCEESS_CODE == code) {
                    Observable.just(it.data)
                } else {
                    Observable.error(RequestException(code, msg))
                }
            }.observeOn(AndroidSchedulers.mainThread())
            .compose(CustomCompose())
            .subscribe({
                windowInteractive.hideLoadingDialog()
                obtainResult.onSuccess(it)
            }, {
                windowInteractive.hideLoadingDialog()
                // Server-reported failures keep the code from the response. Every other error,
                // such as a transport failure, is reported with the fixed code 16.
                if (it is RequestException) {
                    // If the error has no message, onFailed still receives an empty message.
                    obtainResult.onFailed(it.code,it.message?:"")
                }else{
                    obtainResult.onFailed(16,it.message?:"")
                }
            })
    }

}
