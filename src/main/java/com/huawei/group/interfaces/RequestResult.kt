/*
 * Request callbacks with empty defaults, so implementers override only the outcomes they need.
 */
package com.huawei.group.interfaces

interface RequestResult<D> {
    fun onSuccess(data: D) {}
    fun onSuccess() {}
    fun onFailed(code: Int, msg: String) {}

}
