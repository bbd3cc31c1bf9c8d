/*
 * Downloads a file from a caller-supplied full URL, streaming the raw body so large files are not
 * held whole in memory.
 */
package com.huawei.app.net.api

import io.reactivex.Observable

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface FileApi {

    /**
     * @Description:下载文件
     */
    @GET
    @Streaming //大文件需要加入这个判断，防止下载过程中写入到内存中
    fun downloadFileUrl(@Url fileUrl: String): Observable<ResponseBody>
}
