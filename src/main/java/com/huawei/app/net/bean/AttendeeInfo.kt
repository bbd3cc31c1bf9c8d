/*
 * Mutable record of one conference site: its URI, name and string-valued status flags.
 */
package com.huawei.app.net.bean

data class AttendeeInfo(
    var siteUri: String,
    var siteName: String,
    var siteStatus: String,
    var handStatus: String,
    var broadcastStatus: String,
    var isRollCall: String
)
