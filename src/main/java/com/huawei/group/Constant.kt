/*
 * Holds one compile-time integer constant, labelled by its comment as an error code.
 */
package com.huawei.group

object Constant {
    /**
     * 异常错误码
     */
    const val REQUEST_ERROR = 16
}
