/*
 * Returns the user token held by the ConfigApp singleton when invoked.
 */
package com.huawei.activity

import com.huawei.common.ConfigApp

internal class UserTokenProvider: () -> String {
    override fun invoke(): String {
        return ConfigApp.getInstance().userToken
    }
}
