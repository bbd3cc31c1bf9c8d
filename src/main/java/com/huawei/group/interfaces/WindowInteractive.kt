/*
 * UI hooks that presenters call for loading dialogs and toasts; every one defaults to doing
 * nothing.
 */
package com.huawei.group.interfaces

interface WindowInteractive {
    fun showLoadingDialog(msg: String = "请求中,请稍候!") {}
    fun hideLoadingDialog() {}
    fun showToast(msg: String){}
}
