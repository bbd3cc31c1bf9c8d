/*
 * Immutable pair of strings nested in PushInfoBean as its extra field.
 */
package com.huawei.entity

data class Extra (
        val confAccessCode: String,
        val confPwd: String
)
