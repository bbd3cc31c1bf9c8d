/*
 * Department record usable as a multi-type list item; showSpace and showLine are its only mutable
 * fields.
 */
package com.huawei.app.net.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.huawei.app.adapter.SearchPeopleAdapter

data class Department(
    val adminCode: String,
    val adminValue: String,
    val id: Int,
    val struFname: String,
    val struGrade: String,
    val struId: String,
    val struSname: String,
    val supStru: String,
    var showSpace: Boolean = false,
    var showLine: Boolean = true
) : MultiItemEntity {
    /**
     * Same item type for every instance, whatever its field values.
     */
    override fun getItemType(): Int = SearchPeopleAdapter.TYPE_ORGAN_BEAN
}
