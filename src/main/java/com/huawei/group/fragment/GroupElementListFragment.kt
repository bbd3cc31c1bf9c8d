/*
 * Shows the host activity's member list as a selectable list, and keeps each row's check flag, the
 * select-all icon and the selected-count text in step with the activity's selectedUserList,
 * userBeanList and notSelectSipNumbers, which it edits in place. Row taps and the select-all
 * button change both the flags and selectedUserList. They then rerun the same refresh steps:
 * recompute the select-all state, restyle its icon, push userBeanList into the adapter and
 * recount. Members listed in notSelectSipNumbers show as checked but are stripped from
 * selectedUserList before each count, and the current user's own sipNum cannot be unchecked.
 */
package com.huawei.group.fragment

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.huawei.app.net.bean.UserBean
import com.huawei.common.ConfigApp
import com.huawei.group.activity.GroupElementSelectActivity
import com.huawei.group.adapter.GroupElementListAdapter
import com.huawei.group.ex.addViewsClick
import com.huawei.group.interfaces.WindowInteractive
import com.huawei.group.presenter.BaseDataPresenter
import com.yantai.esx.R

/**
 * @description:选择成员列表显示和点击事件fragment
 *
 */
class GroupElementListFragment : BaseFragment<BaseDataPresenter>() {

    override fun bindLayout(): Int {
        return com.icbc.esx.R.layout.fragment_group_elemet_list
    }

    override fun obtainWindowData() {

    }

    override fun bindPresenter(): BaseDataPresenter {
        // The presenter gets the host activity as its WindowInteractive, so the host must
        // implement that interface or the cast throws.
        return BaseDataPresenter(obtainBindActivity() as WindowInteractive)
    }

    /**
     * Every list this fragment reads or edits lives on the host activity, so hosting it in any
     * other activity makes this cast throw ClassCastException.
     */
    private fun obtainBindActivity(): GroupElementSelectActivity {
        return activity as GroupElementSelectActivity
    }

    //是否列表全选
    private var isSelectListAll = false

    //adapter
    private val groupElementSelectAdapter: GroupElementListAdapter by lazy {
        GroupElementListAdapter(arrayListOf())
    }
    /**
     * Set from the arguments in initView, and replaced by refresh when it receives a String.
     */
    private var fromFragmentTag: String? = null

    private fun obtainFromTag(): String? = arguments?.getString("FROM_FRAGMENT_TAG")

    companion object {
        // Stores the tag under the same key that obtainFromTag reads, so the tag is only present
        // for fragments created through here.
        fun newInstance(fromFragmentTag: String): GroupElementListFragment {
            val fragment = GroupElementListFragment()
            val args = Bundle()
            args.putString("FROM_FRAGMENT_TAG", fromFragmentTag)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Runs setup in order: read the tag, attach the adapter to the RecyclerView, fill it from the
     * activity, and register the four views that viewClickAction handles.
     */
    override fun initView(view: View) {
        //获取来源fragment标签
        fromFragmentTag = obtainFromTag()
        //绑定adapter
        bindAdapter()
        //数据刷新
        adapterNotifyDataSetChanged()
        //设置点击事件
        addViewsClick(
            this,
            view, R.id.tvSelectNumber, com.icbc.esx.R.id.btConfirmSelect, R.id.tvSelectAll, R.id.etGroupSearch
        )
    }

    /**
     * showElementStyle looks up views with requireView, so it runs only after the view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showElementStyle()
    }

    /**
     * Only a String parameter is used: it becomes the new source tag and the display is recomputed
     * from the activity's lists. Any other type is ignored.
     */
    override fun <T> refresh(parameter: T) {
        if (parameter is String) {
            fromFragmentTag = parameter
            showElementStyle()
        }
    }

    /**
     * Order matters: the select-all flag is computed from selectedUserList first, then the icon is
     * drawn from it, then rows are redrawn and the count refreshed.
     */
    private fun showElementStyle() {
        updateAllSelectedState()
        updateSelectAllStyle(isSelectListAll)
        adapterNotifyDataSetChanged()
        updateSelectedSizeText()
    }

    /**
     * adapter 绑定
     */
    private fun bindAdapter() {
        groupElementSelectAdapter.bindNotSelectList(obtainBindActivity().notSelectSipNumbers)
        groupElementSelectAdapter.setOnItemClickListener { adapter, _, position ->
            val userBean = adapter.getItem(position) as UserBean
            // Taps on locked members do nothing, so their state cannot change here.
            if (obtainBindActivity().notSelectSipNumbers.isNotEmpty() && obtainBindActivity().notSelectSipNumbers
                    .contains(userBean.sipNum)
            ) {
                return@setOnItemClickListener
            }
            var isCheck = userBean.isCheck
            if (isCheck) {
                // The current user can never be unchecked by tapping their own row.
                if (userBean.sipNum == ConfigApp.getInstance().sipNum) {
                    return@setOnItemClickListener
                }
                // Removal matches by sipNum, so every entry for this member is removed together.
                val nowUserBean: UserBean? = obtainBindActivity().selectedUserList.find {
                    it.sipNum == userBean.sipNum
                }
                if (null != nowUserBean) {
                    obtainBindActivity().selectedUserList.removeIf {
                        it.sipNum == userBean.sipNum
                    }
                }
            } else {
                // Adding only when no entry with this sipNum exists keeps repeated taps from
                // creating duplicates.
                val nowUserBean: UserBean? = obtainBindActivity().selectedUserList.find {
                    it.sipNum == userBean.sipNum
                }
                //不存在此元素时新增元素
                if (null == nowUserBean) {
                    obtainBindActivity().selectedUserList.add(userBean)
                }
            }
            isCheck = !isCheck
            userBean.isCheck = isCheck
            // Writing back at the tapped position relies on the adapter rows lining up with
            // userBeanList, which adapterNotifyDataSetChanged fills the adapter from.
            obtainBindActivity().userBeanList[position] = userBean
            // The count runs before the select-all check, so locked members are already removed
            // from selectedUserList when it is measured.
            updateSelectedSizeText()
            updateAllSelectedState()
            updateSelectAllStyle(isSelectListAll)
            adapterNotifyDataSetChanged()
        }
        val recyclerViewGroupList: RecyclerView =
            requireView().findViewById(com.icbc.esx.R.id.rvGroupListView)
        recyclerViewGroupList.adapter = groupElementSelectAdapter
    }

    /**
     * 更新已选择的状态
     */
    private fun updateAllSelectedState() {
        // With nothing selected, the select-all flag is simply cleared and the rows' check flags
        // are left as they are.
        val isSelectedSize = obtainBindActivity().selectedUserList.size
        // Marks each row checked exactly when selectedUserList holds an entry with its sipNum,
        // then decides whether every selectable row is checked.
        val updateSelected = fun() {
            obtainBindActivity().userBeanList.forEach { item ->
                val findElement =
                    obtainBindActivity().selectedUserList.firstOrNull { it.sipNum == item.sipNum }
                item.isCheck = null != findElement
            }
            // With locked members, only the others count. For example, 5 members with 2 locked and
            // the other 3 all checked gives true.
            isSelectListAll = if (obtainBindActivity().notSelectSipNumbers.isNotEmpty()) {
                val listSize = obtainBindActivity().userBeanList.filter {
                    return@filter !obtainBindActivity().notSelectSipNumbers.contains(it.sipNum)
                }
                val checkedList = listSize.filter {
                    return@filter it.isCheck
                }
                checkedList.size == listSize.size
            } else {
                val allSelectList = obtainBindActivity().userBeanList.filter {
                    return@filter it.isCheck
                }
                // Without locked members, every row must be checked. An empty userBeanList gives 0
                // == 0, so true.
                obtainBindActivity().userBeanList.size == allSelectList.size
            }
        }
        when {
            isSelectedSize == 0 -> {
                isSelectListAll = false
            }
            else -> {
                updateSelected()
            }
        }
    }

    /**
     * 刷新adapter data
     */
    private fun adapterNotifyDataSetChanged() {
        // Locked members are forced to show as checked before the rows are drawn, whatever their
        // previous flag.
        if (obtainBindActivity().notSelectSipNumbers.isNotEmpty()) {
            obtainBindActivity().userBeanList.map {
                if (!it.isCheck && obtainBindActivity().notSelectSipNumbers.contains(it.sipNum)) {
                    it.isCheck = true
                }
            }
        }
        groupElementSelectAdapter.replaceData(obtainBindActivity().userBeanList)
        groupElementSelectAdapter.notifyDataSetChanged()
    }

    /**
     * 已选择终端成员
     */
    private fun selectNumberOnclick() {
        obtainBindActivity().switchActivityFrame(
            GroupElementListFragment::class.java.simpleName,
            GroupElementSelectedFragment::class.java.simpleName
        )
    }

    /**
     * 确认按钮
     */
    private fun confirmOnClick() {
        obtainBindActivity().selectedResultAction()
    }

    /**
     * 全选
     */
    private fun selectAllOnClick() {
        // Stays false on the clear branch. It is passed to updateSelectAllStyle at the end, which
        // also stores it in isSelectListAll.
        var toChecked = false
        //如果是全选,就是全取消
        if (isSelectListAll) {
            // Clearing leaves only the current user checked, matching the rule that one's own row
            // cannot be unchecked.
            obtainBindActivity().userBeanList.map {
                it.isCheck = it.sipNum == ConfigApp.getInstance().sipNum
            }
        } else {
            toChecked = true
            // Locked members are also checked and added to selectedUserList here;
            // updateSelectedSizeText strips them out again at the end.
            obtainBindActivity().userBeanList.map {
                it.isCheck = true
            }
        }
        //添加数据到已选列表
        if (toChecked) {
            //全部选中
            if (obtainBindActivity().selectedUserList.size == 0) {
                obtainBindActivity().selectedUserList.addAll(obtainBindActivity().userBeanList)
            } else {
                // Adds only members whose sipNum is not yet selected, so earlier selections are
                // kept and none is added twice.
                val addList = obtainBindActivity().userBeanList.filter { userBeanItem ->
                    val findUser = obtainBindActivity().selectedUserList.find {
                        return@find userBeanItem.sipNum == it.sipNum
                    }
                    return@filter findUser == null
                }
                obtainBindActivity().selectedUserList.addAll(addList)
            }
        } else {
            //取消全部选中
            val removeList = arrayListOf<UserBean>()
            // Only selected members that also appear in userBeanList and are not the current user
            // are removed. With A, self and X selected, where X is not in userBeanList, only A
            // goes.
            for (removeUserItem in obtainBindActivity().selectedUserList) {
                val items = obtainBindActivity().userBeanList.find {
                    //自己的不删
                    val isSelf = removeUserItem.sipNum != ConfigApp.getInstance().sipNum
                    return@find removeUserItem.sipNum == it.sipNum && isSelf
                }
                if (null != items) {
                    removeList.add(items)
                }
            }
            // Removal happens after the loop, so selectedUserList is not changed while it is being
            // iterated.
            removeList.apply {
                if (isNotEmpty()) {
                    for (item in this) {
                        obtainBindActivity().selectedUserList.removeIf {
                            it.sipNum == item.sipNum
                        }
                    }
                }
            }
        }
        // The state after this button comes straight from the chosen branch, not from
        // updateAllSelectedState.
        updateSelectAllStyle(toChecked)
        adapterNotifyDataSetChanged()
        updateSelectedSizeText()
    }

    /**
     * 点击搜索按钮
     */
    private fun searchOnClick() {
        obtainBindActivity().switchActivityFrame(
            GroupElementListFragment::class.java.simpleName,
            GroupElementSearchFragment::class.java.simpleName
        )
    }

    /**
     * 更新全选的样式
     */
    private fun updateSelectAllStyle(currentSelectedState: Boolean) {
        //设置全选样式
        requireView().findViewById<TextView>(com.icbc.esx.R.id.tvSelectAll)
            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                when (currentSelectedState) {
                    // The icon goes at the start of the select-all label; the other three drawable
                    // slots get 0, which leaves them empty.
                    true -> {
                        com.icbc.esx.R.drawable.ic_check_true
                    }
                    else -> {
                        com.icbc.esx.R.drawable.ic_check_false
                    }
                }, 0, 0, 0
            )
        //修改查看全选状态
        isSelectListAll = currentSelectedState
    }

    /**
     * 更新已选择数量的内容
     */
    private fun updateSelectedSizeText() {
        // Locked members are removed from selectedUserList here, so they never count even though
        // adapterNotifyDataSetChanged shows them checked.
        val copyNotSelectSipNumbers = obtainBindActivity().notSelectSipNumbers
        if (copyNotSelectSipNumbers.isNotEmpty()) {
            obtainBindActivity().selectedUserList.removeIf { copyNotSelectSipNumbers.contains(it.sipNum) }
        }
        val isSelectedSize = obtainBindActivity().selectedUserList.size
        // Shows how many members remain selected after that removal.
        requireView().findViewById<TextView>(com.icbc.esx.R.id.tvSelectNumber).text =
            "已选择:" + isSelectedSize + "人"

    }

    override fun viewClickAction(view: View) {
        // Dispatches the clicks registered in initView; any other view id falls through with no
        // action.
        when (view.id) {
            R.id.tvSelectNumber -> {
                //已经选择终端成员
                selectNumberOnclick()
            }
            com.icbc.esx.R.id.btConfirmSelect -> {
                //确认数量
                confirmOnClick()
            }
            R.id.tvSelectAll -> {
                //全选
                selectAllOnClick()
            }
            R.id.etGroupSearch -> {
                //点击搜索按钮
                searchOnClick()
            }
        }
    }


}
