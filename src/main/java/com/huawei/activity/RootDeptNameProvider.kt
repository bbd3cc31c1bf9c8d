/*
 * Returns the area name from the ConfigApp singleton when invoked.
 */
package com.huawei.activity

import com.huawei.common.ConfigApp

internal class RootDeptNameProvider: () -> String {
    override fun invoke(): String {
        return ConfigApp.getInstance().areaName
    }
}
