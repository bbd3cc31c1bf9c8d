package com.huawei.app.net.bean

/**
 * Verification code data entity class
 */
data class SmsCodeBean (
    val code: Int,
    val msg :String,
    val data :String
        )
