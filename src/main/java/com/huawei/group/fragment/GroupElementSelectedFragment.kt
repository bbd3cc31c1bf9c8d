/*
 * Shows the users currently selected in the host GroupElementSelectActivity and lets each one be
 * removed with a delete icon. The selection itself lives in the activity's selectedUserList. This
 * fragment only mirrors that list into its adapter after initView, after a String refresh, or
 * after a removal. A removal drops the user from selectedUserList by sipNum and clears the tick on
 * the matching userBeanList entry. The current user cannot be removed. The fragment must be
 * attached to GroupElementSelectActivity, because every lookup casts to it.
 */
package com.huawei.group.fragment

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.huawei.app.net.bean.UserBean
import com.huawei.common.ConfigApp
import com.huawei.group.activity.GroupElementSelectActivity
import com.huawei.group.adapter.UserSelectedAdapter
import com.huawei.group.interfaces.WindowInteractive
import com.huawei.group.presenter.BaseDataPresenter
import com.icbc.esx.R

class GroupElementSelectedFragment : BaseFragment<BaseDataPresenter>() {
    /**
     * Read from the arguments in initView and replaced by any String passed to refresh. Within
     * this class it is only stored.
     */
    var fromFragmentTag: String? = null
    /**
     * Starts empty and gets its contents only from the activity's selectedUserList in
     * adapterNotifyDataSetChanged.
     */
    private val userSelectedAdapter by lazy { UserSelectedAdapter(ArrayList()) }

    override fun bindPresenter(): BaseDataPresenter {
        // The host activity serves as the WindowInteractive, so loading and toast calls from the
        // presenter go to it.
        return BaseDataPresenter(obtainBindActivity() as WindowInteractive)
    }

    private fun obtainBindActivity(): GroupElementSelectActivity {
        // Throws if the fragment is detached or hosted by a different activity.
        val activity: GroupElementSelectActivity = activity as GroupElementSelectActivity
        return activity
    }

    private fun obtainFromTag(): String? {
        return arguments?.getString(FROM_FRAGMENT_TAG)
    }

    override fun bindLayout(): Int {
        return R.layout.fragment_group_elemet_selected
    }

    override fun initView(view: View) {
        fromFragmentTag = obtainFromTag()
        bindAdapter()
        // The adapter must be attached to the RecyclerView first; after that, this fills it from
        // the activity's current selection.
        adapterNotifyDataSetChanged()
    }

    override fun <T> refresh(parameter: T) {
        // Any non-String parameter is ignored and leaves the list untouched.
        if (parameter is String) {
            fromFragmentTag = parameter
            adapterNotifyDataSetChanged()
        }
    }

    private fun bindAdapter() {
        userSelectedAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                position: Int
            ) {
                val viewId: Int = view.id
                // Clicks on any other child view of a row do nothing.
                if (viewId == R.id.iv_delete) {
                    val userBean = adapter.getItem(position) as UserBean
                    //不能删除自己
                    if (userBean.sipNum == ConfigApp.getInstance().sipNum) {
                        return
                    }
                    //将该用户从集合中去掉
                    obtainBindActivity().selectedUserList.removeIf { it.sipNum == userBean.sipNum }
                    //用户列表中去掉勾选标记
                    obtainBindActivity().userBeanList.find { it.sipNum == userBean.sipNum }?.apply {
                        this.isCheck=false
                    }
                    adapterNotifyDataSetChanged()
                }
            }
        })
        // requireView throws if the view does not exist yet. It is safe here only because
        // bindAdapter runs from initView.
        requireView().findViewById<RecyclerView>(R.id.rvSelectedUser).apply {
            adapter = userSelectedAdapter
        }
    }

    /**
     * 通知适配器数据发生变化
     */
    private fun adapterNotifyDataSetChanged(){
        // The activity's list is handed over on every call, so the rows always follow the shared
        // selection rather than a local copy.
        userSelectedAdapter.replaceData(obtainBindActivity().selectedUserList)
        userSelectedAdapter.notifyDataSetChanged()
    }

    override fun viewClickAction(view: View) {
    }

    override fun obtainWindowData() {
    }

    companion object {
        private const val FROM_FRAGMENT_TAG = "FROM_FRAGMENT_TAG"
        /**
         * The tag travels in the arguments so that initView can read it back through
         * obtainFromTag.
         */
        fun newInstance(fromFragmentTag: String): GroupElementSelectedFragment {
            val fragment: GroupElementSelectedFragment = GroupElementSelectedFragment()
            val args: Bundle = Bundle()
            args.putString(FROM_FRAGMENT_TAG, fromFragmentTag)
            fragment.arguments = args
            return fragment
        }
    }
}
