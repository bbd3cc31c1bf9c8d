/*
 * Returns the area name held by the ConfigApp singleton when invoked.
 */
package com.huawei.activity

import com.huawei.common.ConfigApp

internal class AreaNameProvider: () -> String {
    override fun invoke(): String {
        return ConfigApp.getInstance().areaName
    }
}
