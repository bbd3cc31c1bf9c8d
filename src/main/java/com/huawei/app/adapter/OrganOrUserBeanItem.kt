/*
 * Wraps any MultiItemEntity as a section entry whose item type is taken from the wrapped bean.
 */
package com.huawei.app.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.entity.SectionMultiEntity

class OrganOrUserBeanItem(var bean: MultiItemEntity) : SectionMultiEntity<MultiItemEntity>(bean) {

    override fun getItemType(): Int = bean.itemType
}
