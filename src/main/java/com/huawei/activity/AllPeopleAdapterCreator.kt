/*
 * Supplies a new SearchPeopleAdapter backed by an empty list on every invocation.
 */
package com.huawei.activity

import com.huawei.app.adapter.OrganOrUserBeanItem
import com.huawei.app.adapter.SearchPeopleAdapter

internal class AllPeopleAdapterCreator(): () -> SearchPeopleAdapter {
    override fun invoke(): SearchPeopleAdapter {
        val list: List<OrganOrUserBeanItem> = ArrayList()
        return SearchPeopleAdapter(list)
    }
}
