/*
 * Holds one conference record as a data class that implements Serializable, so a whole record can
 * be passed on through Java serialization.
 */
package com.huawei.app.net.bean

import java.io.Serializable

/**
 * Equality, hashCode and copy cover every constructor property, including showTime, which is the
 * only var; changing it after construction changes the object's hash. Serializing a ConfBean also
 * serializes each UserBean in siteHelps, so that type must be serializable too.
 */
data class ConfBean(
    val agreement: String,
    val applyPeopleId: Int,
    val applyPeopleName: String,
    val applyPeopleTel: String,
    val appointmentState: Int,
    val attendees: String,
    val auditState: Int,
    val auxAgreement: String,
    val auxFormat: String,
    val auxStream: String,
    val beginTime: String,
    val confParametersId: Int,
    val confPwd: String,
    val chairmanPassword: String,
    val confState: Int,
    val confStateName: String,
    val confType: Int,
    val confTypeName: String,
    val conferenceType: Int,
    val createTime: String,
    val delState: Int,
    val duration: Int,
    val endTime: String,
    val format: String,
    val id: Int,
    val isDataConference: String,
    val isHD: String,
    val isLiveBroadcast: String,
    val isRecording: String,
    val name: String,
    val operatorId: Int,
    val operatorName: String,
    val operatorUnitId: Int,
    val rate: String,
    val readState: Int,
    val staffCount: Int,
    val accessCode: String,
    var showTime: String,
    val siteHelps: List<UserBean>
) : Serializable
