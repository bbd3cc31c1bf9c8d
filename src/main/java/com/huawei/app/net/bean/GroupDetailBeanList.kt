/*
 * Bundles a code, a msg string and an ArrayList of GroupDetailBean entries.
 */
package com.huawei.app.net.bean

import java.util.ArrayList

data class GroupDetailBeanList(
    val code: Int,
    val data: ArrayList<GroupDetailBean>,
    val msg: String
)
