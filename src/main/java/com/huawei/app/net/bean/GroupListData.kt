/*
 * Same code, data and msg shape as GroupBeanList, holding GroupBean entries.
 */
package com.huawei.app.net.bean

import java.util.ArrayList

data class GroupListData(
    val code: Int,
    val data: ArrayList<GroupBean>,
    val msg: String
)
