/*
 * Holds network settings: success code and result, the JSON media type for request bodies, base
 * URL, app type, an encryption flag and FTP values.
 */
package com.hw.baselibrary.net

import okhttp3.MediaType

/**
 * 网址和常量
 */
object Urls {

    val SUCEESS_CODE = 0

    val SUCEESS_RESULT = "success"

    val MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8")

    var BASE_URL = "http://203.0.113.10:8081/"

    var APP_TYPE = 1

    var isSecureEncryptFlag = true

    const val FTP_BASE_URL = "c2Z0cDovLzE5Mi4xNjguMTYuMTk4OjIxL0FuZHJvaWQ="

    const val FTP_USER = "YWRtaW4="
    const val FTP_PWD = "YWRtaW4xMjM="
}
