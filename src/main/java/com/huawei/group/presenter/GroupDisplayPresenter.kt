/*
 * Sends group requests through ConfService for a window: create, edit, fetch details with or
 * without filtering, join, quit and delete. Each request passes the login id and token from
 * ConfigApp. A new thread checks the response code against Urls.SUCEESS_CODE and turns any other
 * code into a RequestException. The chain then returns to the main thread, applies CustomCompose,
 * hides the loading dialog and calls onSuccess or onFailed on the given RequestResult. Create and
 * edit first join the users' sip numbers into one comma string. Detail results are sorted by
 * create time and given a rebuilt UserBean list.
 */
package com.huawei.group.presenter

import android.annotation.SuppressLint
import com.huawei.app.net.api.ConfApi
import com.huawei.app.net.bean.UserBean
import com.huawei.app.net.service.ConfService
import com.huawei.common.ConfigApp
import com.huawei.group.RequestException
import com.huawei.group.data.respond.GroupDataDetail
import com.huawei.group.interfaces.RequestResult
import com.huawei.group.interfaces.WindowInteractive
import com.huawei.util.SecurityUtil
import com.hw.baselibrary.net.RetrofitManager
import com.hw.baselibrary.net.Urls
import com.hw.baselibrary.rx.scheduler.CustomCompose
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 展示群组对应的Presenter数据处理类
 */
class GroupDisplayPresenter(windowInteractive: WindowInteractive) : BaseDataPresenter(windowInteractive) {

    /**
     * Read from ConfigApp on first use and then cached for the life of this presenter, so a later
     * change in ConfigApp is not seen by these requests.
     */
    private val userLoginId: String by lazy {
        ConfigApp.getInstance().certification
    }

    /**
     * Cached lazily like userLoginId, and also reused by queryBlackWhiteList.
     */
    private val userToken: String by lazy {
        ConfigApp.getInstance().userToken
    }

    /**
     * 新建群组
     *
     * @param groupName   群组名称
     * @param elementUser 用户列表
     */
    fun createGroup(groupName: String, elementUser: List<UserBean>, requestResult: RequestResult<Unit>) {
        // With users whose sipNum values are 1001 and 1002 the request carries "1001,1002"; an
        // empty user list sends an empty string.
        val sipNums = obtainSipNumFormat(elementUser)
        createGroupRequest(groupName, sipNums, requestResult)
    }

    /**
     * 编辑群组
     *
     * @param groupName   群组名称
     * @param groupId     群组ID
     * @param elementUser 用户列表
     */
    fun editGroup(groupName: String, groupId: String, elementUser: List<UserBean>, requestResult: RequestResult<Unit>) {
        val sipNums = obtainSipNumFormat(elementUser)
        editGroupRequest(groupName, groupId, sipNums, requestResult)
    }

    /**
     * 新建群组相关请求
     */
    @SuppressLint("CheckResult")
    private fun createGroupRequest(groupName: String, sipNums: String, requestResult: RequestResult<Unit>) {
        // Shown before the call is made, because both the success and the error branch below hide
        // it.
        windowInteractive.showLoadingDialog()
        ConfService.saveGroup(userLoginId, userToken, groupName, sipNums)
                .observeOn(Schedulers.newThread())
                .flatMap<Boolean> { baseRespond ->
                    val code = baseRespond.code
                    val msg = baseRespond.msg
                    // Any code other than the success code becomes a RequestException carrying the
                    // server's code and msg, so it reaches the error callback instead of
                    // onSuccess.
                    if (Urls.SUCEESS_CODE == code) {
                        Observable.just(true)
                    } else {
                        Observable.error<Boolean>(RequestException(code, msg))
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .compose(CustomCompose())
                .subscribe({
                    windowInteractive.hideLoadingDialog()
                    requestResult.onSuccess()
                }, { e ->
                    windowInteractive.hideLoadingDialog()
                    if (e is RequestException) {
                        // When the server message is null, onFailed still receives an empty
                        // message.
                        requestResult?.onFailed(e.code, e.message ?: "")
                    } else {
                        // Any other throwable, such as one raised by the service call itself, is
                        // reported with the fixed code 16 and the throwable's own message.
                        requestResult?.onFailed(16, e.message ?: "")
                    }
                })
    }

    /**
     * 编辑群组请求相关
     */
    @SuppressLint("CheckResult")
    private fun editGroupRequest(groupName: String, groupId: String, sipNums: String, requestResult: RequestResult<Unit>) {
        windowInteractive.showLoadingDialog()
        // Same flow as createGroupRequest, with the group id added to the service call.
        ConfService.editGroup(userLoginId, userToken, groupName, groupId, sipNums)
                .observeOn(Schedulers.newThread())
                .flatMap<Boolean> { baseRespond ->
                    val code = baseRespond.code
                    val msg = baseRespond.msg
                    if (Urls.SUCEESS_CODE == code) {
                        Observable.just(true)
                    } else {
                        Observable.error<Boolean>(RequestException(code, msg))
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .compose(CustomCompose())
                .subscribe({
                    windowInteractive.hideLoadingDialog()
                    requestResult.onSuccess()
                }, { e ->
                    windowInteractive.hideLoadingDialog()
                    if (e is RequestException) {
                        // Server failures keep the server's code, so callers can tell them apart
                        // from code 16.
                        requestResult?.onFailed(e.code, e.message ?: "")
                    } else {
                        requestResult?.onFailed(16, e.message ?: "")
                    }
                })
    }

    /**
     * 查询群组详情
     *
     * @param groupId      当前选中的群组
     * @param requestResult 异步请求结果回调
     */
    @Deprecated("不带筛查黑白名单的群组详情请求")
    @SuppressLint("CheckResult")
    fun groupDetailRequest(groupId: String, requestResult: RequestResult<GroupDataDetail>) {
        ConfService.groupDetail(userLoginId, userToken, groupId)
                .observeOn(Schedulers.newThread())
                .flatMap { baseRespond ->
                    val code = baseRespond.code
                    val msg = baseRespond.msg
                    val respondData = baseRespond.data
                    if (Urls.SUCEESS_CODE == code) {
                        // conversionGroupDetail sorts the members and fills userBeanList before
                        // the result leaves the worker thread.
                        Observable.just(conversionGroupDetail(respondData))
                    } else {
                        Observable.error<GroupDataDetail>(RequestException(code, msg))
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .compose(CustomCompose())
                .subscribe({ detail ->
                    windowInteractive.hideLoadingDialog()
                    requestResult.onSuccess(detail)
                }, { e ->
                    windowInteractive.hideLoadingDialog()
                    if (e is RequestException) {
                        requestResult.onFailed(e.code, e.message ?: "")
                    } else {
                        requestResult.onFailed(16, e.message ?: "")
                    }
                })
    }

    /**
     * 获取群组详情，并按黑白名单过滤群组成员
     *   @param groupId            群组Id
     *   @param requestResult      请求结果异步回调
     */
    @SuppressLint("CheckResult")
    fun groupDetailByBlackWhiteFilterRequest(groupId: String, requestResult: RequestResult<GroupDataDetail>) {
        // Filled inside the first flatMap, before the group detail request is made, so the second
        // flatMap always sees the finished list.
        val whiteIds = mutableListOf<String>()
        // If this query fails, its RequestException goes straight to the error callback and the
        // group detail request is never sent.
        queryBlackWhiteList()
                .flatMap { whiteUserList ->
                    whiteIds.addAll(whiteUserList.split(","))
                    ConfService.groupDetail(userLoginId, userToken, groupId)
                }.observeOn(Schedulers.newThread())
                .flatMap { baseRespond ->
                    val code = baseRespond.code
                    val msg = baseRespond.msg
                    val respondData = baseRespond.data
                    if (Urls.SUCEESS_CODE == code) {
                        // Members are removed before conversion, so the sorting and the UserBean
                        // list cover only the remaining members. With members whose terUri values
                        // are a and c and a list of "a,b", only c is kept.
                        if (whiteIds.isNotEmpty()) {
                            // A filtered copy replaces siteEnty on the response object itself.
                            respondData.siteEnty =
                                respondData.siteEnty.filter {
                                    !whiteIds.contains(it.terUri)
                                }.toMutableList()
                        }
                        Observable.just(conversionGroupDetail(respondData))
                    } else {
                        Observable.error<GroupDataDetail>(RequestException(code, msg))
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .compose(CustomCompose())
                .subscribe({ detail ->
                    windowInteractive.hideLoadingDialog()
                    requestResult.onSuccess(detail)
                }, { e ->
                    windowInteractive.hideLoadingDialog()
                    if (e is RequestException) {
                        requestResult.onFailed(e.code, e.message ?: "")
                    } else {
                        requestResult.onFailed(16, e.message ?: "")
                    }
                })
    }

    /**
     * 加入群组
     *
     * @param groupId      当前选中的群组
     * @param requestResult 异步请求结果回调
     */
    @SuppressLint("CheckResult")
    fun joinGroupRequest(groupId: String, requestResult: RequestResult<Any>) {
        ConfService.joinGroup(userLoginId, userToken, groupId)
                .observeOn(Schedulers.newThread())
                .flatMap { baseRespond ->
                    val code = baseRespond.code
                    val msg = baseRespond.msg
                    val data = baseRespond.data
                    if (Urls.SUCEESS_CODE == code) {
                        // RxJava 2 rejects null in just; flatMap turns that into an error, which
                        // ends in onFailed with code 16.
                        Observable.just(data)
                    } else {
                        Observable.error<Any>(RequestException(code, msg))
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .compose(CustomCompose())
                .subscribe({ o ->
                    windowInteractive.hideLoadingDialog()
                    // Whatever data the server returned is passed on unchanged as Any.
                    requestResult.onSuccess(o)
                }, { e ->
                    windowInteractive.hideLoadingDialog()
                    if (e is RequestException) {
                        requestResult.onFailed(e.code, e.message ?: "")
                    } else {
                        requestResult.onFailed(16, e.message ?: "")
                    }
                })
    }

    /**
     * 退出群组
     *
     * @param groupId      当前选中的群组
     * @param requestResult 异步请求结果回调
     */
    @SuppressLint("CheckResult")
    fun quitGroupRequest(groupId: String, requestResult: RequestResult<Any>) {
        // Same flow as joinGroupRequest; only the service call differs.
        ConfService.quitGroup(userLoginId, userToken, groupId)
                .observeOn(Schedulers.newThread())
                .flatMap { baseRespond ->
                    val code = baseRespond.code
                    val msg = baseRespond.msg
                    val data = baseRespond.data
                    if (Urls.SUCEESS_CODE == code) {
                        Observable.just(data)
                    } else {
                        Observable.error<Any>(RequestException(code, msg))
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .compose(CustomCompose())
                .subscribe({ o ->
                    windowInteractive.hideLoadingDialog()
                    requestResult.onSuccess(o)
                }, { e ->
                    windowInteractive.hideLoadingDialog()
                    if (e is RequestException) {
                        requestResult.onFailed(e.code, e.message ?: "")
                    } else {
                        requestResult.onFailed(16, e.message ?: "")
                    }
                })
    }

    /**
     * 删除群组
     *
     * @param groupId       当前选中的群组
     * @param requestResult 异步请求结果回调
     */
    @SuppressLint("CheckResult")
    fun deleteGroupRequest(groupId: String, requestResult: RequestResult<Any>) {
        // On success the response data is handed to onSuccess as it is, like join and quit.
        ConfService.deleteGroup(userLoginId, userToken, groupId)
                .observeOn(Schedulers.newThread())
                .flatMap { baseRespond ->
                    val code = baseRespond.code
                    val msg = baseRespond.msg
                    val data = baseRespond.data
                    if (Urls.SUCEESS_CODE == code) {
                        Observable.just(data)
                    } else {
                        Observable.error<Any>(RequestException(code, msg))
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .compose(CustomCompose())
                .subscribe({ o ->
                    windowInteractive.hideLoadingDialog()
                    requestResult.onSuccess(o)
                }, { e ->
                    windowInteractive.hideLoadingDialog()
                    if (e is RequestException) {
                        requestResult.onFailed(e.code, e.message ?: "")
                    } else {
                        requestResult.onFailed(16, e.message ?: "")
                    }
                })
    }

    /**
     * 查询黑白名单列表
     */
    private fun queryBlackWhiteList(): Observable<String> {
        // Computed on every call instead of taken from userLoginId, and AES-encrypted with
        // SecurityUtil when Urls.isSecureEncryptFlag is set.
        val loginId = if (Urls.isSecureEncryptFlag) {
            SecurityUtil.aesEncrypt(ConfigApp.getInstance().certification)
        } else ConfigApp.getInstance().certification
        // Calls ConfApi built by RetrofitManager against Urls.BASE_URL directly rather than going
        // through ConfService.
        val confApi = RetrofitManager.create(ConfApi::class.java, Urls.BASE_URL)
        // Returns the chain without switching back to the main thread or subscribing;
        // groupDetailByBlackWhiteFilterRequest chains it and receives the raw comma-separated data
        // string.
        return confApi.queryBlackWhiteList(loginId, userToken)
                .observeOn(Schedulers.newThread())
                .flatMap { baseRespond ->
                    val code = baseRespond.code
                    val msg = baseRespond.msg
                    val data = baseRespond.data
                    if (Urls.SUCEESS_CODE == code) {
                        Observable.just(data)
                    } else {
                        Observable.error<String>(RequestException(code, msg))
                    }
                }
    }
    /**
     * 工具类函数实现部分
     */

    /**
     * 设置需要提交的用户的列表
     *
     * @param elementUser 提交的用户列表
     * @return 格式化后的用户列表
     */
    private fun obtainSipNumFormat(elementUser: List<UserBean>): String {
        // Sip numbers are collected in the same order as the users were given.
        val sipNums = ArrayList<String>()
        elementUser.forEach {
            sipNums.add(it.sipNum)
        }
        return if (sipNums.isEmpty()) "" else sipNums.joinToString(",")
    }

    /**
     * 处理返回的详情部分
     *
     * @param groupDataDetail 请求之后返回的数据
     * @return 转换之后的GroupDataDetail对象
     */
    private fun conversionGroupDetail(groupDataDetail: GroupDataDetail): GroupDataDetail {
        // The list is sorted in place, so the sort also changes the siteEnty list that the caller
        // receives.
        val siteEntyList = groupDataDetail.siteEnty
        val pointCount = siteEntyList.size
        // Largest create value comes first: create values 5, 9 and 7 end up in the order 9, 7, 5.
        // Zero or one entry needs no sorting.
        if (pointCount > 1) { //进行排序
            siteEntyList.sortByDescending { it.create }
        }
        // With no members, userBeanList is not assigned and keeps whatever value the response
        // object already had.
        if (siteEntyList.isNotEmpty()) {
            val userList = ArrayList<UserBean>()
            // Each member becomes a UserBean whose second argument joins telephone and unitId with
            // an underscore, so telephone 555 and unitId u1 give "555_u1". The bean also takes
            // siteName, unitId, unitName, terUri and create; the other arguments are blank strings
            // or false.
            siteEntyList.forEach {
                //id未定义
                val userBean = UserBean(
                        0, it.telephone + "_" + it.unitId, it.siteName,
                        it.unitId, it.unitName, "", false, it.terUri, "", "", "", "", "", "", "",
                        "", "", it.create
                )
                userList.add(userBean)
            }
            // Replaces any earlier userBeanList with one entry per member, in the sorted order.
            groupDataDetail.userBeanList = userList
        }
        // The same object that was passed in is returned, now changed in place.
        return groupDataDetail
    }
}
