/*
 * Returns the root department code from the ConfigApp singleton when invoked.
 */
package com.huawei.activity

import com.huawei.common.ConfigApp

internal class RootDeptCodeProvider: () -> String {
    override fun invoke(): String {
        return ConfigApp.getInstance().rootDeptCode
    }
}
