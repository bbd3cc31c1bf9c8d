/*
 * Wraps the conference and group endpoints as functions that return RxJava Observables. Apart from
 * the empty-access-code check in getConfSitesBySmcConfId, each function builds the ConfApi or
 * ConfControlApi proxy through RetrofitManager against Urls.BASE_URL, forwards its arguments in
 * the order that interface declares, and applies CustomCompose. Most conference functions read
 * Urls.isSecureEncryptFlag on every call and, when it is set, send
 * SecurityUtil.aesEncrypt(userLoginId) in place of the plain login id. Some control and group
 * functions encrypt regardless of the flag, and others never encrypt. The object keeps no state,
 * so calls need no particular order, and the caller supplies the token and login id every time.
 */
package com.huawei.app.net.service

import android.text.TextUtils

import com.huawei.app.net.api.ConfApi
import com.huawei.app.net.api.ConfControlApi
import com.huawei.app.net.bean.BaseData
import com.huawei.app.net.bean.BaseDataNoList
import com.huawei.app.net.bean.ConfBean
import com.huawei.app.net.bean.GroupBeanList
import com.huawei.app.net.bean.GroupListData
import com.huawei.app.net.bean.QueryInfoBaseBean
import com.huawei.group.RequestException
import com.huawei.group.data.respond.BaseRespond
import com.huawei.group.data.respond.GroupDataDetail
import com.huawei.util.SecurityUtil
import com.hw.baselibrary.net.RetrofitManager
import com.hw.baselibrary.net.Urls
import com.hw.baselibrary.rx.scheduler.CustomCompose

import io.reactivex.Observable

/**
 * A Kotlin object has a single instance, and it holds no fields, so concurrent callers share
 * nothing here beyond what RetrofitManager and Urls keep.
 */
object ConfService {

    /**
     * Creates a conference that starts now. Because rate has a default of 512K but comes before
     * the required chairmanPwd, a caller who keeps the default rate must pass chairmanPwd as a
     * named argument.
     */
    fun createConf(
        name: String,
        duration: Int,
        confType: Int,
        confPwd: String,
        unitIdsAndSiteIds: String,
        userLoginId: String,
        token: String,
        rate: String = "512K",
        chairmanPwd: String
    ): Observable<BaseDataNoList> {
        // The flag is read on each call, so changing it affects only requests built afterwards.
        // When it is set, the encryption runs as soon as this function is invoked, before anyone
        // subscribes to the returned Observable.
        if (Urls.isSecureEncryptFlag) {
            // Despite its name, tmpPwd holds the encrypted login id and fills the userLoginId slot
            // of the request.
            val tmpPwd: String = SecurityUtil.aesEncrypt(userLoginId)
            // Arguments are positional: APP_TYPE is sent as a string after rate and before
            // chairmanPwd, and any reordering would shift values into the wrong fields of
            // ConfApi.createConf.
            return RetrofitManager.create(ConfApi::class.java, Urls.BASE_URL).createConf(
                name, duration, confType, confPwd, unitIdsAndSiteIds, tmpPwd,
                token, rate, Urls.APP_TYPE.toString(), chairmanPwd
            )
                .compose(CustomCompose())
        } else {
            // This is the same request with the login id sent unencrypted when the flag is off.
            return RetrofitManager.create(ConfApi::class.java, Urls.BASE_URL).createConf(
                name, duration, confType, confPwd, unitIdsAndSiteIds, userLoginId,
                token, rate, Urls.APP_TYPE.toString(), chairmanPwd
            )
                .compose(CustomCompose())
        }
    }

    /**
     * Works like createConf but adds beginTime, which is passed through in whatever format the
     * caller gives. The same named-argument rule applies to chairmanPwd after the defaulted rate.
     */
    fun createScheduleConf(
        name: String,
        beginTime: String,
        duration: Int,
        confType: Int,
        confPwd: String,
        unitIdsAndSiteIds: String,
        userLoginId: String,
        token: String,
        rate: String = "512K",
        chairmanPwd: String
    ): Observable<BaseDataNoList> {
        // The encryption choice mirrors createConf: the flag is read per call and applies only to
        // the login id.
        if (Urls.isSecureEncryptFlag) {
            val tmpPwd: String = SecurityUtil.aesEncrypt(userLoginId)
            // beginTime sits between name and duration here, so the argument positions differ from
            // createConf by one.
            return RetrofitManager.create(ConfApi::class.java, Urls.BASE_URL).createScheduleConf(
                name, beginTime, duration, confType, confPwd, unitIdsAndSiteIds,
                tmpPwd, token, rate, Urls.APP_TYPE.toString(), chairmanPwd
            )
                .compose(CustomCompose())
        } else {
            return RetrofitManager.create(ConfApi::class.java, Urls.BASE_URL).createScheduleConf(
                name, beginTime, duration, confType, confPwd, unitIdsAndSiteIds,
                userLoginId, token, rate, Urls.APP_TYPE.toString(), chairmanPwd
            )
                .compose(CustomCompose())
        }
    }

    /**
     * confPwd is a String, as in createConf and createScheduleConf, so a leading zero is kept.
     */
    fun editFutureConf(
        confId: Int,
        name: String,
        beginTime: String,
        duration: Int,
        confType: Int,
        confPwd: String,
        unitIdsAndSiteIds: String,
        userLoginId: String,
        token: String,
        chairPwd: String,
        rate: String = "512K"
    ): Observable<BaseDataNoList> {
        // Unlike the create calls, this one puts APP_TYPE before rate and chairPwd last, matching
        // ConfApi.editFutureConf. Both rate and the app type are Strings, so swapping them would
        // compile but send each value in the other's field.
        if (Urls.isSecureEncryptFlag) {
            val tmpPwd: String = SecurityUtil.aesEncrypt(userLoginId)
            // confId is the numeric id of the conference being edited, and it is forwarded
            // unchanged.
            return RetrofitManager.create(ConfApi::class.java, Urls.BASE_URL).editFutureConf(
                confId, name, beginTime, duration, confType, confPwd,
                unitIdsAndSiteIds, tmpPwd, token, Urls.APP_TYPE.toString(), rate,
                chairPwd
            )
                .compose(CustomCompose())
        } else {
            // The plain login id goes in the same slot that tmpPwd fills in the branch above.
            return RetrofitManager.create(ConfApi::class.java, Urls.BASE_URL).editFutureConf(
                confId, name, beginTime, duration, confType, confPwd,
                unitIdsAndSiteIds, userLoginId, token, Urls.APP_TYPE.toString(), rate,
                chairPwd
            )
                .compose(CustomCompose())
        }
    }

    /**
     * This call identifies the conference by its Int confId rather than an access code, so it
     * skips checkAccessCode and sends no APP_TYPE.
     */
    fun cancelConf(
        confId: Int,
        userLoginId: String,
        token: String
    ): Observable<BaseDataNoList> {
        // Only the login id is encrypted; confId and token are sent as given.
        if (Urls.isSecureEncryptFlag) {
            val tmpPwd: String = SecurityUtil.aesEncrypt(userLoginId)
            return RetrofitManager.create(ConfApi::class.java, Urls.BASE_URL).cancelConf(
                confId, tmpPwd, token
            ).compose(CustomCompose())
        } else {
            return RetrofitManager.create(ConfApi::class.java, Urls.BASE_URL).cancelConf(
                confId, userLoginId, token
            ).compose(CustomCompose())
        }
    }

    /**
     * Here confId is a String and goes through checkAccessCode, unlike cancelConf's Int id, and
     * APP_TYPE is sent as a string last.
     */
    fun stopConf(confId: String, userLoginId: String, token: String): Observable<BaseDataNoList> {
        if (Urls.isSecureEncryptFlag) {
            val tmpPwd: String = SecurityUtil.aesEncrypt(userLoginId)
            return RetrofitManager.create(ConfApi::class.java, Urls.BASE_URL).stopConf(
                checkAccessCode(confId), tmpPwd, token, Urls.APP_TYPE.toString()
            ).compose(CustomCompose())
        } else {
            return RetrofitManager.create(ConfApi::class.java, Urls.BASE_URL).stopConf(
                checkAccessCode(confId),
                userLoginId, token, Urls.APP_TYPE.toString()
            ).compose(CustomCompose())
        }
    }

    /**
     * Page numbers and sizes are forwarded without any range check, so the server decides how to
     * treat zero or negative values. The response is typed as BaseData<ConfBean>.
     */
    fun queryConfList(
        pageNum: Int,
        pageSize: Int,
        userLoginId: String,
        token: String
    ): Observable<BaseData<ConfBean>> {
        // When the flag is set, the encrypted id takes the third position, after pageSize.
        if (Urls.isSecureEncryptFlag) {
            val tmpPwd: String = SecurityUtil.aesEncrypt(userLoginId)
            return RetrofitManager.create(ConfApi::class.java, Urls.BASE_URL)
                .queryConfList(pageNum, pageSize, tmpPwd, token).compose(CustomCompose())
        } else {
            return RetrofitManager.create(ConfApi::class.java, Urls.BASE_URL)
                .queryConfList(pageNum, pageSize, userLoginId, token).compose(CustomCompose())
        }
    }

    /**
     * APP_TYPE is passed as its own type rather than via toString, so ConfApi.prolongConf declares
     * it that way. proTime is sent with no local limit.
     */
    fun prolongConf(
        userLoginId: String,
        accessCode: String,
        token: String,
        proTime: Int
    ): Observable<BaseDataNoList> {
        // The access code is passed through checkAccessCode in both branches, so the two requests
        // differ only in the login id.
        if (Urls.isSecureEncryptFlag) {
            val tmpPwd: String = SecurityUtil.aesEncrypt(userLoginId)
            return RetrofitManager.create(ConfApi::class.java, Urls.BASE_URL).prolongConf(
                Urls.APP_TYPE, tmpPwd, checkAccessCode(accessCode), token,
                proTime
            )
                .compose(CustomCompose())
        } else {
            return RetrofitManager.create(ConfApi::class.java, Urls.BASE_URL).prolongConf(
                Urls.APP_TYPE, userLoginId, checkAccessCode(accessCode), token,
                proTime
            )
                .compose(CustomCompose())
        }
    }

    /**
     * Only the login id is ever encrypted; chairPassword is sent exactly as received, whatever the
     * flag.
     */
    fun setChairman(
        userLoginId: String,
        accessCode: String,
        token: String,
        sipNum: String,
        chairPassword: String
    ): Observable<BaseDataNoList> {
        // The argument order is app type, login id, access code, token, site number, password;
        // releaseChairman, removeSite, handUp and handDown use the same first five positions.
        if (Urls.isSecureEncryptFlag) {
            val tmpPwd: String = SecurityUtil.aesEncrypt(userLoginId)
            return RetrofitManager.create(ConfApi::class.java, Urls.BASE_URL).setChairman(
                Urls.APP_TYPE,
                tmpPwd, checkAccessCode(accessCode), token, sipNum, chairPassword
            )
                .compose(CustomCompose())
        } else {
            return RetrofitManager.create(ConfApi::class.java, Urls.BASE_URL).setChairman(
                Urls.APP_TYPE,
                userLoginId, checkAccessCode(accessCode), token, sipNum, chairPassword
            )
                .compose(CustomCompose())
        }
    }

    /**
     * Takes the same inputs as setChairman except the password; sipNum names the site the request
     * applies to.
     */
    fun releaseChairman(
        userLoginId: String,
        accessCode: String,
        token: String,
        sipNum: String
    ): Observable<BaseDataNoList> {
        if (Urls.isSecureEncryptFlag) {
            val tmpPwd: String = SecurityUtil.aesEncrypt(userLoginId)
            return RetrofitManager.create(ConfApi::class.java, Urls.BASE_URL).releaseChairman(
                Urls.APP_TYPE,
                tmpPwd, checkAccessCode(accessCode), token, sipNum
            )
                .compose(CustomCompose())
        } else {
            return RetrofitManager.create(ConfApi::class.java, Urls.BASE_URL).releaseChairman(
                Urls.APP_TYPE,
                userLoginId, checkAccessCode(accessCode), token, sipNum
            )
                .compose(CustomCompose())
        }
    }

    /**
     * Shares its shape with releaseChairman; only the ConfApi method invoked differs.
     */
    fun removeSite(
        userLoginId: String,
        accessCode: String,
        token: String,
        sipNum: String
    ): Observable<BaseDataNoList> {
        if (Urls.isSecureEncryptFlag) {
            val tmpPwd: String = SecurityUtil.aesEncrypt(userLoginId)
            return RetrofitManager.create(ConfApi::class.java, Urls.BASE_URL).removeSite(
                Urls.APP_TYPE,
                tmpPwd, checkAccessCode(accessCode), token, sipNum
            )
                .compose(CustomCompose())
        } else {
            return RetrofitManager.create(ConfApi::class.java, Urls.BASE_URL).removeSite(
                Urls.APP_TYPE,
                userLoginId, checkAccessCode(accessCode), token, sipNum
            )
                .compose(CustomCompose())
        }
    }

    /**
     * Shares its shape with releaseChairman; the site is chosen by sipNum.
     */
    fun handUp(
        userLoginId: String,
        accessCode: String,
        token: String,
        sipNum: String
    ): Observable<BaseDataNoList> {
        if (Urls.isSecureEncryptFlag) {
            val tmpPwd: String = SecurityUtil.aesEncrypt(userLoginId)
            return RetrofitManager.create(ConfApi::class.java, Urls.BASE_URL).handUp(
                Urls.APP_TYPE,
                tmpPwd, checkAccessCode(accessCode), token, sipNum
            )
                .compose(CustomCompose())
        } else {
            return RetrofitManager.create(ConfApi::class.java, Urls.BASE_URL).handUp(
                Urls.APP_TYPE,
                userLoginId, checkAccessCode(accessCode), token, sipNum
            )
                .compose(CustomCompose())
        }
    }

    /**
     * This is the counterpart of handUp with identical arguments, calling ConfApi.handDown
     * instead.
     */
    fun handDown(
        userLoginId: String,
        accessCode: String,
        token: String,
        sipNum: String
    ): Observable<BaseDataNoList> {
        if (Urls.isSecureEncryptFlag) {
            val tmpPwd: String = SecurityUtil.aesEncrypt(userLoginId)
            return RetrofitManager.create(ConfApi::class.java, Urls.BASE_URL).handDown(
                Urls.APP_TYPE,
                tmpPwd, checkAccessCode(accessCode), token, sipNum
            )
                .compose(CustomCompose())
        } else {
            return RetrofitManager.create(ConfApi::class.java, Urls.BASE_URL).handDown(
                Urls.APP_TYPE,
                userLoginId, checkAccessCode(accessCode), token, sipNum
            )
                .compose(CustomCompose())
        }
    }

    /**
     * ctrlType is an Int forwarded without any local check, whereas ctrlBroadcast takes its
     * ctrlType as a String.
     */
    fun ctrlMic(
        userLoginId: String,
        accessCode: String,
        token: String,
        sipNum: String,
        ctrlType: Int
    ): Observable<BaseDataNoList> {
        if (Urls.isSecureEncryptFlag) {
            val tmpPwd: String = SecurityUtil.aesEncrypt(userLoginId)
            return RetrofitManager.create(ConfApi::class.java, Urls.BASE_URL).ctrlMic(
                Urls.APP_TYPE,
                tmpPwd, checkAccessCode(accessCode), token, sipNum, ctrlType
            )
                .compose(CustomCompose())
        } else {
            return RetrofitManager.create(ConfApi::class.java, Urls.BASE_URL).ctrlMic(
                Urls.APP_TYPE,
                userLoginId, checkAccessCode(accessCode), token, sipNum, ctrlType
            )
                .compose(CustomCompose())
        }
    }


    /**
     * Uses ConfControlApi instead of ConfApi and never encrypts the login id, whatever
     * isSecureEncryptFlag says. The access code comes first in this signature.
     */
    fun getConfSitesBySmcConfId(
        accessCode: String,
        userLoginId: String,
        token: String
    ): Observable<QueryInfoBaseBean> {
        // TextUtils.isEmpty is true only for a null or zero-length string, so a code of "  " still
        // reaches the server. For example, "" yields an Observable that fails with a
        // RequestException of code 100 when subscribed, with no network call and no CustomCompose
        // applied.
        if (TextUtils.isEmpty(accessCode)) {
            return Observable.error(
                RequestException(
                    100,
                    "会议接入码为空"
                )
            )
        } else {
            // Only non-empty access codes reach this request, and they still pass through
            // checkAccessCode.
            return RetrofitManager.create(ConfControlApi::class.java, Urls.BASE_URL)
                .getConfSitesBySmcConfId(
                    checkAccessCode(accessCode),
                    userLoginId, token
                ).compose(CustomCompose())
        }
    }

    /**
     * Encrypts the login id even when isSecureEncryptFlag is off. type and ctrlType are Strings
     * forwarded unchanged, and the access code comes first.
     */
    fun ctrlBroadcast(
        accessCode: String,
        userLoginId: String,
        type: String,
        token: String,
        sipNum: String,
        ctrlType: String
    ): Observable<BaseDataNoList> {
        // Encryption happens eagerly at call time, so any failure in aesEncrypt surfaces to the
        // caller directly rather than through the Observable.
        val tmpPwd: String = SecurityUtil.aesEncrypt(userLoginId)
        return RetrofitManager.create(ConfApi::class.java, Urls.BASE_URL).ctrlBroadcast(
            checkAccessCode(accessCode),
            tmpPwd, type, token, sipNum, ctrlType
        )
            .compose(CustomCompose())
    }

    /**
     * Follows ctrlBroadcast without ctrlType and also encrypts unconditionally.
     */
    fun ctrlRollCall(
        accessCode: String,
        userLoginId: String,
        type: String,
        token: String,
        sipNum: String
    ): Observable<BaseDataNoList> {
        val tmpPwd: String = SecurityUtil.aesEncrypt(userLoginId)
        return RetrofitManager.create(ConfApi::class.java, Urls.BASE_URL).ctrlRollCall(
            checkAccessCode(accessCode),
            tmpPwd, type, token, sipNum
        )
            .compose(CustomCompose())
    }

    /**
     * This group query follows the flag, but queryGroupListByPost below always encrypts, so the
     * two send the login id differently when the flag is off.
     */
    fun queryGroupList(userLoginId: String, token: String): Observable<GroupBeanList> {
        if (Urls.isSecureEncryptFlag) {
            val tmpPwd: String = SecurityUtil.aesEncrypt(userLoginId)
            return RetrofitManager.create(ConfApi::class.java, Urls.BASE_URL).queryGroupList(
                Urls.APP_TYPE,
                tmpPwd, token
            )
                .compose(CustomCompose())
        } else {
            return RetrofitManager.create(ConfApi::class.java, Urls.BASE_URL).queryGroupList(
                Urls.APP_TYPE,
                userLoginId, token
            )
                .compose(CustomCompose())
        }
    }

    /**
     * Always sends the encrypted login id, and its response is typed GroupListData rather than
     * GroupBeanList.
     */
    fun queryGroupListByPost(
        userLoginId: String,
        token: String
    ): Observable<GroupListData> {
        val tmpPwd: String = SecurityUtil.aesEncrypt(userLoginId)
        return RetrofitManager.create(ConfApi::class.java, Urls.BASE_URL).queryGroupListByPost(
            Urls.APP_TYPE,
            tmpPwd, token
        )
            .compose(CustomCompose())
    }

    /**
     * sipNums is a single String forwarded as is, so whatever separator the server expects must
     * already be in it. The login id is always encrypted.
     */
    fun saveGroup(
        userLoginId: String,
        token: String,
        groupName: String,
        sipNums: String
    ): Observable<BaseRespond<Any>> {
        val tmpPwd: String = SecurityUtil.aesEncrypt(userLoginId)
        return RetrofitManager.create(ConfApi::class.java, Urls.BASE_URL).saveGroup(
            Urls.APP_TYPE,
            tmpPwd, token, groupName, sipNums
        )
            .compose(CustomCompose())
    }


    /**
     * groupName comes before groupId in both this signature and the request, and the login id is
     * always encrypted.
     */
    fun editGroup(
        userLoginId: String,
        token: String,
        groupName: String,
        groupId: String,
        sipNums: String
    ): Observable<BaseRespond<Any>> {
        val tmpPwd: String = SecurityUtil.aesEncrypt(userLoginId)
        return RetrofitManager.create(ConfApi::class.java, Urls.BASE_URL).editGroup(
            Urls.APP_TYPE,
            tmpPwd, token, groupName, groupId, sipNums
        )
            .compose(CustomCompose())
    }

    /**
     * Sends the plain login id regardless of the flag, as do joinGroup, quitGroup and deleteGroup.
     */
    fun groupDetail(
        userLoginId: String,
        token: String,
        groupId: String
    ): Observable<BaseRespond<GroupDataDetail>> {
        return RetrofitManager.create(ConfApi::class.java, Urls.BASE_URL).groupDetail(
            Urls.APP_TYPE,
            userLoginId, token, groupId
        )
            .compose(CustomCompose())
    }

    /**
     * Forwards the group id and plain login id, and the result carries no typed payload
     * (BaseRespond<Any>).
     */
    fun joinGroup(
        userLoginId: String,
        token: String,
        groupId: String
    ): Observable<BaseRespond<Any>> {
        return RetrofitManager.create(ConfApi::class.java, Urls.BASE_URL).joinGroup(
            Urls.APP_TYPE,
            userLoginId, token, groupId
        )
            .compose(CustomCompose())
    }

    /**
     * Has the same shape as joinGroup, calling ConfApi.quitGroup.
     */
    fun quitGroup(userLoginId: String, token: String, groupId: String): Observable<BaseRespond<Any>> {
        return RetrofitManager.create(ConfApi::class.java, Urls.BASE_URL).quitGroup(
            Urls.APP_TYPE,
            userLoginId, token, groupId
        )
            .compose(CustomCompose())
    }

    /**
     * Has the same shape as joinGroup, calling ConfApi.deleteGroup.
     */
    fun deleteGroup(userLoginId: String, token: String, groupId: String): Observable<BaseRespond<Any>> {
        return RetrofitManager.create(ConfApi::class.java, Urls.BASE_URL).deleteGroup(
            Urls.APP_TYPE,
            userLoginId, token, groupId
        )
            .compose(CustomCompose())
    }

    /**
     * groupCode is sent before the login id, which is the reverse of the other group calls, and
     * the id is always encrypted.
     */
    fun searchGroupByKey(
        groupCode: String,
        userLoginId: String,
        token: String
    ): Observable<GroupListData> {
        val tmpPwd: String = SecurityUtil.aesEncrypt(userLoginId)
        return RetrofitManager.create(ConfApi::class.java, Urls.BASE_URL).searchGroupByKey(
            Urls.APP_TYPE,
            groupCode, tmpPwd, token
        )
            .compose(CustomCompose())
    }

    // The access code is passed through unchanged, blank or not
    private fun checkAccessCode(confId: String): String {
        if (confId.isBlank()) {
        }
        return confId
    }
}
