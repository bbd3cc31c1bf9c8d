package com.huawei.app.net.bean

/**
 * Response wrapper carrying the conference query data
 */
data class QueryInfoBaseBean (
    val data: QueryInfoBean,
    val msg :String,
    val code :Int
)
