/*
 * Returns ConfigApp's certification value, AES-encrypted through SecurityUtil when
 * Urls.isSecureEncryptFlag is set and unchanged otherwise.
 */
package com.huawei.activity

import com.huawei.common.ConfigApp
import com.huawei.util.SecurityUtil
import com.hw.baselibrary.net.Urls

internal class SipNumberProvider: () -> String {
    override fun invoke(): String {
        val sipNumber: String = if (Urls.isSecureEncryptFlag) {
            SecurityUtil.aesEncrypt(ConfigApp.getInstance().certification)
        } else {
            ConfigApp.getInstance().certification
        }
        return sipNumber
    }
}
