/*
 * Immutable value carrying scIp, sipNum, sipPassword and token as non-null strings.
 */
package com.huawei.app.net.bean

data class Data(
    val scIp: String,
    val sipNum: String,
    val sipPassword: String,
    val token: String
)
