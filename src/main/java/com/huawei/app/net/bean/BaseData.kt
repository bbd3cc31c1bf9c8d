package com.huawei.app.net.bean

import java.util.ArrayList

/**
 * @Description：数据基类
 */

data class BaseData<T>(val data: ArrayList<T>, val msg: String, val code: Int)
