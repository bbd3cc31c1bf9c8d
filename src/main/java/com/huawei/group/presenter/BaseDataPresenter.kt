/*
 * Base presenter that forwards loading and toast requests to the WindowInteractive it holds.
 * Subclasses also call windowInteractive directly.
 */
package com.huawei.group.presenter

import com.huawei.group.interfaces.WindowInteractive

open class BaseDataPresenter(var windowInteractive: WindowInteractive) {
    fun showLoading(msg: String = "请求中,请稍候!") {
        windowInteractive?.showLoadingDialog(msg)
    }

    fun hideLoading() {
        windowInteractive?.hideLoadingDialog()
    }

    fun showToast(msg: String) {
        windowInteractive?.showToast(msg)
    }
}
