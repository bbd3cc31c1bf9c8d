/*
 * Builds Retrofit service proxies that all share one OkHttp client, so every service uses the same
 * connection pool and timeouts. Each create call builds a fresh Retrofit with Gson conversion and
 * RxJava2 call adapters.
 */
package com.hw.baselibrary.net

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * 网络请求管理: one OkHttp client, services made per base URL
 */
object RetrofitManager {

    /**
     * Built on the first create call: 15 s to connect, 30 s for each read or write.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    /**
     * JvmOverloads gives Java callers a one-argument create. The default Urls.BASE_URL is read at
     * each call, so changing it affects only services created later.
     */
    @JvmOverloads
    fun <T> create(service: Class<T>, baseUrl: String = Urls.BASE_URL): T {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(service)
    }
}
