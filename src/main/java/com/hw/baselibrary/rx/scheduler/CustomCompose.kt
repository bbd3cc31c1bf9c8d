/*
 * Passed to compose on an Observable chain, so every stream that uses it gets the same thread
 * switch.
 */
package com.hw.baselibrary.rx.scheduler

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 线程切换: the work runs on an I/O thread, the results arrive on the main thread
 */
class CustomCompose<T> : ObservableTransformer<T, T> {

    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        // subscribeOn acts on the upstream work wherever it sits in the chain, while observeOn
        // moves only the emissions that come after it.
        return upstream.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
