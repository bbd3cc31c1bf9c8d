/*
 * Adapts a mixed list of users and departments, each wrapped in OrganOrUserBeanItem. It chooses a
 * layout by the wrapped bean's item type and binds names, icons and click targets for each row.
 */
package com.huawei.app.adapter

import android.support.v4.util.ArraySet
import com.chad.library.adapter.base.BaseSectionMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.huawei.app.net.bean.Department
import com.huawei.app.net.bean.UserBean
import com.icbc.esx.R

class SearchPeopleAdapter(data: List<OrganOrUserBeanItem>) :
    BaseSectionMultiItemQuickAdapter<OrganOrUserBeanItem, BaseViewHolder>(R.layout.item_organ,data){

    /**
     * These type keys must match the itemType values the wrapped beans report, or convert binds
     * nothing for them.
     */
    init {
        addItemType(TYPE_USER_BEAN, R.layout.item_search_people)
        addItemType(TYPE_ORGAN_BEAN, R.layout.item_organ)
    }

    /**
     * Users in this set get the not-select check icon, which replaces the isCheck icon set just
     * before. Membership is decided by UserBean equality.
     */
    var notSelectNumber: ArraySet<UserBean> = ArraySet()

    companion object {
        val TYPE_USER_BEAN = 0
        val TYPE_ORGAN_BEAN = 1
    }

    /**
     * A null item gives a null type that matches neither branch, so the row is left unbound.
     */
    override fun convert(helper: BaseViewHolder, item: OrganOrUserBeanItem?) {
        when (item?.itemType) {
            TYPE_USER_BEAN -> {
                var bean = item.bean as UserBean;
                helper.setText(R.id.tv_people_name,bean.userName)
                    .setText(com.yantai.esx.R.id.tv_organ_name,bean.shortName)
                    .setImageResource(R.id.iv_check, if(bean.isCheck) R.drawable.ic_check_true else R.drawable.ic_check_false)
                    .addOnClickListener(R.id.cl_content)
                // networkType is compared as text here, so a null or non-numeric value simply
                // selects the network icon.
                if ("0".equals(bean.networkType)) {
                    helper.setImageResource(R.id.iv_head, R.drawable.img_intranet)
                } else {
                    helper.setImageResource(R.id.iv_head, R.drawable.img_network)
                }
                if (notSelectNumber.contains(bean)) {
                    helper.setImageResource(R.id.iv_check, R.drawable.ic_check_not_select)
                }
            }
            TYPE_ORGAN_BEAN -> {
                var bean = item.bean as Department

                helper.setText(com.yantai.esx.R.id.tv_organ_name,bean.struSname)
                    .setGone(R.id.space_view,bean.showSpace)
                    .setGone(R.id.view_line,!bean.showLine)
                    .addOnClickListener(R.id.ll_content)
            }
        }
    }

    override fun convertHead(helper: BaseViewHolder?, item: OrganOrUserBeanItem?) {
    }
}
