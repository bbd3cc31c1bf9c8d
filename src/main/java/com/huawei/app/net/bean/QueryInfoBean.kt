package com.huawei.app.net.bean

import java.util.ArrayList

/**
 * Meeting number validity data entity class
 */
data class QueryInfoBean(
    var confStatus:Int,
    var accessCode:String,
    var name:String,
    val conferenceType:Int,
    var userLoginId:String,
    var confPassword:String,
    var chairmanPwd:String,
    var siteInfoList :ArrayList<AttendeeInfo>
)
