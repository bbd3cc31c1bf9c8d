/*
 * Holds a password-change response as a message and status code.
 */
package com.huawei.app.net.bean

data class ModifyPwdBean(

    val msg: String,
    val code: Int
)
