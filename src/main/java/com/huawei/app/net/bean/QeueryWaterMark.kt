/*
 * Holds a watermark query response: status code, message and result string.
 */
package com.huawei.app.net.bean

data class QeueryWaterMark(
    val code: Int,
    val message: String,
    val result: String
)
