/*
 * Holds a response envelope whose data payload is a plain String.
 */
package com.huawei.app.net.bean

data class WhiteBlackPersonBean(val code: Int, val data: String, val msg: String)
