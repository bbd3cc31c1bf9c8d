/*
 * Accepts a Throwable from an RxJava stream and takes no action on it.
 */
package com.huawei.activity

import io.reactivex.functions.Consumer

internal class OrganMemberListErrorHandler: Consumer<Throwable> {
    override fun accept(e: Throwable) {
        //數據加載失敗
    }
}
