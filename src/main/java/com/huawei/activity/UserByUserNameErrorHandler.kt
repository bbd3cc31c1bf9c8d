/*
 * Accepts a Throwable from an RxJava stream and takes no action on it.
 */
package com.huawei.activity

import io.reactivex.functions.Consumer

internal class UserByUserNameErrorHandler: Consumer<Throwable> {
    override fun accept(e: Throwable) {
    }
}
