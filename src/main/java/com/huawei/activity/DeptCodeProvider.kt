/*
 * Returns the department code held by the ConfigApp singleton when invoked.
 */
package com.huawei.activity

import com.huawei.common.ConfigApp

internal class DeptCodeProvider: () -> String {
    override fun invoke(): String {
        return ConfigApp.getInstance().deptCode
    }
}
