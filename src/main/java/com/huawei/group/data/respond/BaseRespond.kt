/*
 * Pairs a payload of any type T with a message and an integer code.
 */
package com.huawei.group.data.respond

data class BaseRespond<T>(
    val data: T,
    val msg: String,
    val code: Int
)
