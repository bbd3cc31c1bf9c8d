/*
 * Bundles a code, a msg string and an ArrayList of GroupBean entries.
 */
package com.huawei.app.net.bean

import java.util.ArrayList

data class GroupBeanList(
    val code: Int,
    val data: ArrayList<GroupBean>,
    val msg: String
)
