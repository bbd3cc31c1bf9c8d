package com.huawei.app.net.bean

/**
 * @Description：数据基类
 */

data class BaseDataNoList(val code: Int, val data: String, val msg: String)
