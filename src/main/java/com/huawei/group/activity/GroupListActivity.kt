/*
 * Shows the user's groups in a RecyclerView, loading them through the presenter when the base
 * class asks for window data and again whenever a "REFRESH_LIST_ACTION" local broadcast arrives.
 * The adapter starts empty, and each successful result replaces its whole contents, while a
 * failure only shows the message as a toast. Tapping a row opens the edit screen when the group's
 * createUri equals the current SIP number, and the detail screen otherwise. The receiver
 * registered in initView is kept in a field so that onDestroy can unregister it with the same
 * actions array.
 */
package com.huawei.group.activity

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.huawei.app.net.bean.GroupBean
import com.huawei.common.ConfigApp
import com.huawei.group.adapter.GroupListAdapter
import com.huawei.group.ex.addViewsClick
import com.huawei.group.interfaces.RequestResult
import com.huawei.group.presenter.GroupDataPresenter
import com.huawei.util.localbroadcast.LocBroadcast
import com.huawei.util.localbroadcast.LocBroadcastReceiver
import com.icbc.esx.R

/**
 * 群组列表
 */
class GroupListActivity : BaseGroupsActivity<GroupDataPresenter>() {

    /**
     * Holds the registered receiver so onDestroy can unregister that same instance; if initView
     * never ran it stays null and unregistering is skipped.
     */
    private var refreshReceiver: LocBroadcastReceiver? = null
    /**
     * Lazy, so bindAdapter, the request callback and onSearchClick all share one adapter,
     * whichever of them touches it first.
     */
    private val groupListAdapter: GroupListAdapter by lazy {
        GroupListAdapter(mutableListOf())
    }

    /**
     * The same array is passed to register and to unregister, and the receiver reacts only to this
     * action.
     */
    private val actions = arrayOf("REFRESH_LIST_ACTION")

    /**
     * Hands the presenter to the base class first and then reads it back, so later getPresenter()
     * calls return this instance.
     */
    override fun bindPresenter(): GroupDataPresenter {
        setPresenter(GroupDataPresenter(this))
        return getPresenter() as GroupDataPresenter
    }

    override fun obtainWindowData() {
        requestGroupList()
    }

    private fun requestGroupList() {
        getPresenter()?.obtainGroupList(object : RequestResult<List<GroupBean>> {
            override fun onSuccess(data: List<GroupBean>) {
                // replaceData swaps the whole list, so a refresh triggered by the broadcast does
                // not append duplicate rows.
                groupListAdapter.replaceData(data)
            }

            override fun onFailed(code: Int, msg: String) {
                showToast(msg)
            }
        })
    }

    override fun bindLayout(): Int = R.layout.activity_group_list
    override fun initView() {
        registerAddAttendBroadcast()
        bindAdapter()

        addViewsClick(
            this,
            R.id.ivBack,
            R.id.tvCreateGroup,
            R.id.flSearchGroup
        )
    }

    private fun registerAddAttendBroadcast() {
        refreshReceiver = object : LocBroadcastReceiver {
            override fun onReceive(action: String?, json: Any?) {
                when (action) {
                    "REFRESH_LIST_ACTION" -> {
                        requestGroupList()
                    }
                }
            }
        }
        LocBroadcast.getInstance().registerBroadcast(refreshReceiver, actions)
    }

    private fun unRegisterAddAttendBroadcast() {
        refreshReceiver?.apply {
            LocBroadcast.getInstance().unRegisterBroadcast(this, actions)
        }
    }

    private fun bindAdapter() {
        findViewById<RecyclerView>(R.id.rvGroupListView).apply {
            adapter = groupListAdapter
        }
        groupListAdapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                adapter.getItem(position).apply {
                    // Items that are not a GroupBean are ignored, as is the tap when
                    // multipleClicks() returns true.
                    if (this is GroupBean && !multipleClicks()) {
                        // The creator of the group edits it, everyone else only sees the details
                        if (this.createUri == ConfigApp.getInstance().getSipNum()) {
                            EditGroupActivity.startActivity(
                                this@GroupListActivity, id.toString()
                            )
                        } else {
                            GroupDetailActivity.startActivity(
                                this@GroupListActivity, id.toString()
                            )
                        }
                    }
                }
            }
    }

    private fun onBackClick() {
        finish()
    }

    private fun onCreateGroupClick() {
        CreateGroupActivity.startActivity(this)
    }

    private fun onSearchClick() {
        // Passes the groups already loaded in the adapter, so search works on the list currently
        // shown rather than on a new request.
        GroupSearchActivity.startActivity(this, groupListAdapter.data as ArrayList<GroupBean>)
    }

    /**
     * Dispatches on the same ids that initView passed to addViewsClick.
     */
    override fun viewClickAction(view: View) {
        when (view.id) {
            R.id.flSearchGroup -> onSearchClick()
            R.id.ivBack -> onBackClick()
            R.id.tvCreateGroup -> onCreateGroupClick()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initView, so broadcasts stop reaching this destroyed
        // screen.
        unRegisterAddAttendBroadcast()
    }

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, GroupListActivity::class.java))
        }
    }


}
