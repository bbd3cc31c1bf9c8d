package com.huawei.group

/**
 * A request answered by the server with a code other than the success code.
 */
class RequestException(val code: Int, msg: String) : Exception(msg)
