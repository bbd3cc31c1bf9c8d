/*
 * Loads one group's detail for display, after first fetching a comma-separated list of member IDs
 * from the black/white list service. The IDs are collected into whiteIds in the first flatMap and
 * read in the second, so the list request must finish before the detail request starts. Members
 * whose terUri appears in that list are dropped. The rest are sorted and turned into UserBean
 * rows, and the result goes to RequestResult on the main thread. Any failure along the chain hides
 * the loading dialog and reports a code and message.
 */
package com.huawei.group.presenter

import com.huawei.app.net.api.ConfApi
import com.huawei.app.net.bean.UserBean
import com.huawei.app.net.service.ConfService
import com.huawei.common.ConfigApp
import com.huawei.group.RequestException
import com.huawei.group.data.respond.GroupDataDetail
import com.huawei.group.data.respond.SiteEnty
import com.huawei.group.interfaces.RequestResult
import com.huawei.group.interfaces.WindowInteractive
import com.huawei.util.SecurityUtil
import com.hw.baselibrary.net.RetrofitManager
import com.hw.baselibrary.net.Urls
import com.hw.baselibrary.rx.scheduler.CustomCompose
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GroupElementSelectPresenter : BaseDataPresenter {
    /**
     * Read lazily from ConfigApp on first use, so later requests reuse the certification and token
     * present at that moment.
     */
    private val userLoginId by lazy { ConfigApp.getInstance().certification }
    private val userToken by lazy { ConfigApp.getInstance().userToken }


    constructor(windowInteractive: WindowInteractive) : super(windowInteractive)

    fun groupDetailRequest(groupId: String, requestResult: RequestResult<GroupDataDetail>) {

        //白名单列表
        val whiteIds = mutableListOf<String>()
        // If the list request fails, its error skips the detail request and goes straight to the
        // error handler below.
        queryBlackWhiteList()
                .flatMap { whitelistid ->
                    run {
                        //切割提取白名单
                        whiteIds.addAll(whitelistid.split(","))

                        // Example: a list string "a,b" makes whiteIds [a, b] before the detail for
                        // groupId is requested.
                        ConfService.groupDetail(userLoginId, userToken, groupId = groupId)
                    }
                }
                .observeOn(Schedulers.newThread())
                .flatMap { resultData ->
                    val code = resultData.code
                    val msg = resultData.msg
                    val data = resultData.data
                    if (Urls.SUCEESS_CODE == code) {

                        //过滤掉白名单中的成员
                        if (whiteIds.isNotEmpty()) {
                            val filtered = data.siteEnty.filter { enty ->
                                //群详细中的成员过滤白名单
                                !whiteIds.contains(enty.terUri)
                            }
                            // The filtered list replaces siteEnty, so conversionGroupDetail only
                            // sorts and converts the remaining members.
                            data.siteEnty = filtered as MutableList<SiteEnty>

                        }

                        //成功
                        Observable.just(conversionGroupDetail(data))
                    } else {
                        // A non-success code becomes a RequestException, so the error handler
                        // reports the server's own code and message.
                        Observable.error(RequestException(code, msg))
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .compose(CustomCompose())
                .subscribe({ groupDetail ->
                    windowInteractive.hideLoadingDialog()
                    requestResult.onSuccess(groupDetail)

                }, { e ->
                    windowInteractive.hideLoadingDialog()
                    // Errors with no message are reported with an empty one, and non-request
                    // errors are reported with code 16.
                    when (e) {
                        is RequestException -> requestResult?.onFailed(e.code, e.message ?: "")
                        else -> requestResult?.onFailed(16, e.message ?: "")
                    }

                })
    }

    /**
     * 请求屏蔽的人员列表
     */
    private fun queryBlackWhiteList(): Observable<String> {
        // With Urls.isSecureEncryptFlag set, the certification is AES-encrypted for this call
        // only, while groupDetail receives the plain userLoginId.
        val userAppId = if(Urls.isSecureEncryptFlag) {
            SecurityUtil.aesEncrypt(ConfigApp.getInstance().certification)
        }else{
            ConfigApp.getInstance().certification
        }

        return RetrofitManager.create(ConfApi::class.java, Urls.BASE_URL)
                .queryBlackWhiteList(userLoginId = userAppId, userToken = userToken)
                .observeOn(Schedulers.newThread())
                .flatMap { data ->
                    val code = data.code
                    val msg = data.msg
                    val whitelistid = data.data
                    if (Urls.SUCEESS_CODE == code) {
                        // Emits the raw data string unchanged; splitting it into IDs is left to
                        // groupDetailRequest.
                        Observable.just(whitelistid)
                    } else {
                        Observable.error(RequestException(code, msg))
                    }
                }

    }

    /**
     * Sorts siteEnty in place and builds one UserBean per member. Its second field joins telephone
     * and unitId, so telephone 100 with unitId 7 gives "100_7". With an empty member list,
     * userBeanList is left as it was.
     */
    private fun conversionGroupDetail(groupDataDetail: GroupDataDetail): GroupDataDetail {
        val detailList = groupDataDetail.siteEnty

        //对成员列表通过创建时间进行排序
        if (detailList.size > 1) {
            // The largest create value comes first, and the caller's siteEnty list is modified
            // itself.
            detailList.sortByDescending{
                it.create
            }
        }

        if (!detailList.isNullOrEmpty()) {
            val userBeanList = mutableListOf<UserBean>()
            detailList.forEach { info ->
                userBeanList.add(UserBean(0, "${info.telephone}_${info.unitId}", info.siteName,
                        info.unitId, info.unitName, "", false, info.terUri, "", "", "", "", "", "", "",
                        info.unitName, info.networkType, info.create))
            }
            groupDataDetail.userBeanList = userBeanList
        }
        return groupDataDetail
    }

}
