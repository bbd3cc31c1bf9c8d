/*
 * Binds a Department to an organisation row, filling the name with struSname. showSpace switches
 * the spacer between visible and gone, and showLine switches the divider between visible and
 * invisible.
 */
package com.huawei.app.adapter

import android.view.View
import android.widget.TextView
import com.huawei.app.adapter.baseadapter.BaseItem
import com.huawei.app.adapter.baseadapter.ItemViewHolder
import com.huawei.app.net.bean.Department
import com.icbc.esx.R

class DeptItem(var deptBean: Department) : BaseItem<DeptItem>(R.layout.item_organ) {
    override fun bind(holder: ItemViewHolder, position: Int) {
        (holder.findViewById(com.yantai.esx.R.id.tv_organ_name) as TextView).text = deptBean.struSname
        holder.findViewById<View>(R.id.space_view).visibility =
            if (deptBean.showSpace) View.VISIBLE else View.GONE
        // With INVISIBLE the hidden divider still takes up its space, unlike the spacer.
        holder.findViewById<View>(R.id.view_line).visibility =
            if (deptBean.showLine) View.VISIBLE else View.INVISIBLE
    }
}
