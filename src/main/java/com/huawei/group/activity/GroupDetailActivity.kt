/*
 * Shows one group read-only and lets the current user join or quit it, or start a group meeting.
 * The group id arrives as a GROUP_ID extra, obtainWindowData fetches the detail through the
 * inherited presenter, and bindUI fills in the header and member list. bindUI also decides
 * membership by looking for the current user's SIP number among the adapter's real members, then
 * shows only one of the join and quit buttons. A join, or a quit confirmed in the dialog, finishes
 * the screen and broadcasts REFRESH_LIST_ACTION.
 */
package com.huawei.group.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.huawei.app.packagegroup.Builder
import com.huawei.common.ConfigApp
import com.huawei.group.GroupDisplayElementModeMode
import com.huawei.group.data.respond.GroupDataDetail
import com.huawei.group.ex.addViewsClick
import com.huawei.group.interfaces.RequestResult
import com.huawei.util.localbroadcast.LocBroadcast
import com.icbc.esx.R

class GroupDetailActivity : GroupDisplayActivity() {

    companion object {
        private const val GROUP_ID = "GROUP_ID"

        /**
         * Stores the id under GROUP_ID, which getGroupId reads for the detail, join and quit
         * requests.
         */
        fun startActivity(context: Context, groupId: String) = context.startActivity(Intent(context, GroupDetailActivity::class.java).apply {
            putExtra(GROUP_ID, groupId)
        })
    }

    override fun disPlayElementMode() = GroupDisplayElementModeMode.JUST_SHOW

    private fun getGroupId(): String = intent.getStringExtra(GROUP_ID)

    override fun bindLayout() = R.layout.activity_group_detail

    override fun initView() {
        super.initView()
        val rvElementListView = findViewById<RecyclerView>(R.id.rvElementListView)
        bindAdapter(rvElementListView)
        // The join and quit ids come from com.yantai.esx.R, and viewClickAction matches against
        // the same ids, so both places have to change together.
        addViewsClick(this, R.id.ivBack, com.yantai.esx.R.id.tvQuitGroup, com.yantai.esx.R.id.tvJoinGroup, R.id.tvInitiateGroupMeeting)

    }

    override fun updateElementSize(size: Int) {
        // The count is followed by the suffix 人, so 12 shows as "12人".
        findViewById<TextView>(R.id.tvGroupElementSize).text = size.toString() + "人"
    }

    override fun enAbleElement() = true

    override fun obtainWindowData() {
        presenter?.groupDetailByBlackWhiteFilterRequest(getGroupId(), object : RequestResult<GroupDataDetail> {
            override fun onSuccess(data: GroupDataDetail) {
                bindUI(data)
            }

            override fun onFailed(code: Int, msg: String) {
                showToast(msg)
            }
        })
    }

    private fun bindUI(data: GroupDataDetail) {
        findViewById<TextView>(R.id.tvGroupName).text = data.groupName
        findViewById<TextView>(R.id.tvGroupId).text = data.groupNumber
        groupElementAdapter.replaceData(data.userBeanList)
        val realElement = groupElementAdapter.obtainRealElement()
        // the current user is a member when their SIP number is in the group
        val isJoin = realElement.find { it.sipNum == ConfigApp.getInstance().sipNum } != null
        // Runs only once the detail has loaded. Until then the join and quit buttons keep whatever
        // visibility the layout gives them.
        groupAction(isJoin)
        updateElementSize(realElement.size)
    }

    private fun groupAction(isJoin: Boolean) {
        // The two buttons are always opposite: a member sees only quit, and a non-member sees only
        // join.
        findViewById<TextView>(R.id.tvJoinGroup).visibility = if (isJoin) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tvQuitGroup).visibility = if (isJoin) View.VISIBLE else View.GONE
    }

    private fun onBackClick() {
        finish()
    }

    private fun onJoinGroupClick() {
        // Joining sends its request straight away with no confirmation dialog. On success it
        // closes the screen and broadcasts REFRESH_LIST_ACTION.
        presenter?.joinGroupRequest(getGroupId(), object : RequestResult<Any> {
            override fun onSuccess(data: Any) {
                showToast("加入群组成功")
                finish()
                LocBroadcast.getInstance().sendBroadcast("REFRESH_LIST_ACTION", Any())
            }

            override fun onFailed(code: Int, msg: String) {
                showToast(msg)
            }
        })
    }

    private fun onInitiateGroupMeetingClick() {
        initiateGroupMeeting()
    }

    override fun viewClickAction(view: View) {
        when (view.id) {
            R.id.ivBack -> {
                onBackClick()
            }

            R.id.tvInitiateGroupMeeting -> {
                onInitiateGroupMeetingClick()
            }

            com.yantai.esx.R.id.tvJoinGroup -> {
                onJoinGroupClick()
            }

            com.yantai.esx.R.id.tvQuitGroup -> {
                onQuitGroupClick()
            }
        }
    }

    private fun onQuitGroupClick() {
        showQuitGroupConfirmDialog()
    }

    private fun showQuitGroupConfirmDialog() {

        val dialog = Builder(this).create()

        // The quit request is sent only from the positive button. Cancelling goes to
        // ConfirmDismissListener and makes no request.
        val positiveListener = DialogInterface.OnClickListener { dialogInterface, id ->
            presenter?.quitGroupRequest(getGroupId(), object : RequestResult<Any> {
                override fun onSuccess(data: Any) {
                    showToast("退出成功")
                    finish()
                    // The broadcast still runs after finish(), because finish only schedules the
                    // teardown. The payload is an empty Any().
                    LocBroadcast.getInstance().sendBroadcast("REFRESH_LIST_ACTION", Any())
                }

                override fun onFailed(code: Int, msg: String) {
                    showToast(msg)
                }
            })
        }

        val negativeListener = ConfirmDismissListener()

        dialog.apply {
            setTitle("退出群组")
            setMessage("您确定要退出当前群组吗？")
            setButton(DialogInterface.BUTTON_NEGATIVE, "取消", negativeListener)
            setButton(DialogInterface.BUTTON_POSITIVE, "退出群组", positiveListener)
        }.show()
    }
}
