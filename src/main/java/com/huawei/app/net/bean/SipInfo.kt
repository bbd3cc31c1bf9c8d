package com.huawei.app.net.bean

/**
 * Meeting numbering
 */
data class SipInfo(
    var sip :String,
    var name: String
)
