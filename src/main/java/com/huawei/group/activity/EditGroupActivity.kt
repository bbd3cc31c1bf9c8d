/*
 * Shows one group in edit mode and lets the user rename it, save its members, dissolve it or start
 * a group meeting from it. The group id arrives as an intent extra set by startActivity.
 * obtainWindowData loads the group's detail through the inherited presenter, and bindUI fills in
 * the name, number and member list. Clicks registered in initView reach per-button handlers
 * through viewClickAction. A rename made on another screen comes back into the name TextView, and
 * saving reads the name from that same TextView. A successful save or dissolve finishes the screen
 * and broadcasts REFRESH_LIST_ACTION.
 */
package com.huawei.group.activity

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.huawei.app.packagegroup.Builder
import com.huawei.group.GroupDisplayElementModeMode
import com.huawei.group.data.respond.GroupDataDetail
import com.huawei.group.ex.addViewsClick
import com.huawei.group.interfaces.RequestResult
import com.huawei.util.localbroadcast.LocBroadcast
import com.icbc.esx.R

class EditGroupActivity : GroupDisplayActivity() {

    companion object{
        private const val GROUP_ID = "GROUP_ID"
        /**
         * Puts the group id under GROUP_ID, the key getGroupId reads for every request, so the
         * screen has to be started with this extra.
         */
        fun startActivity(context: Context,groupId: String) = context.startActivity(Intent(context, EditGroupActivity::class.java).apply {
            putExtra(GROUP_ID,groupId)
        })
    }

    override fun disPlayElementMode() = GroupDisplayElementModeMode.EDIT

    private fun getGroupId(): String = intent.getStringExtra(GROUP_ID)

    override fun bindLayout() = R.layout.activity_edit_group

    override fun initView() {
        super.initView()
        val rvElementListView = findViewById<RecyclerView>(R.id.rvElementListView)
        bindAdapter(rvElementListView)
        // Each id listed here has a matching branch in viewClickAction, so adding a button means
        // changing both places.
        addViewsClick(this, R.id.ivBack, R.id.tvSaveGroup, R.id.tvDeleteGroup, R.id.llGroupName, R.id.tvInitiateGroupMeeting)

    }

    override fun updateElementSize(size: Int) {
        // The count is followed by the suffix 人, so 5 shows as "5人".
        findViewById<TextView>(R.id.tvGroupElementSize).text=size.toString()+"人"
    }

    override fun enAbleElement() = true

    override fun obtainWindowData() {
        presenter?.groupDetailByBlackWhiteFilterRequest(getGroupId(),object :RequestResult<GroupDataDetail>{
            override fun onSuccess(data: GroupDataDetail) {
                bindUI(data)
            }

            override fun onFailed(code: Int, msg: String) {
                showToast(msg)
            }
        })
    }

    private fun bindUI(data: GroupDataDetail){
        findViewById<TextView>(R.id.tvGroupName).text=data.groupName
        findViewById<TextView>(R.id.tvGroupId).text=data.groupNumber
        groupElementAdapter.replaceData(data.userBeanList)
        // The count is taken from obtainRealElement after the replace, not from userBeanList, so
        // it matches what the adapter treats as real members.
        updateElementSize(groupElementAdapter.obtainRealElement().size)
    }

    private fun showDeleteGroupConfirmDialog() {

        val dialog = Builder(this).create()

        // Only the positive button sends the dissolve request, while the negative button just gets
        // a ConfirmDismissListener.
        val positiveListener = DialogInterface.OnClickListener { dialogInterface, id ->
            deleteGroup()

        }

        val negativeListener = ConfirmDismissListener()

        dialog.apply {
            setTitle("解散群组")
            setMessage("您确定要解散当前群组吗？")
            setButton(DialogInterface.BUTTON_NEGATIVE, "取消", negativeListener)
            setButton(DialogInterface.BUTTON_POSITIVE, "解散群组", positiveListener)
        }.show()
    }

    private fun onBackClick() {
        finish()
    }

    private fun onSaveGroupClick() {
        val groupName = findViewById<TextView>(R.id.tvGroupName).text.toString()
        val groupElement = obtainGroupElement()
        // Returns before any request is made when checkCreateFactor rejects the name or the member
        // list.
        if (!checkCreateFactor(groupName,groupElement)) return
        presenter?.editGroup(groupName,getGroupId(),groupElement,object :RequestResult<Unit>{
            override fun onSuccess() {
                showToast("修改群组成功")
                finish()
                // The broadcast still runs after finish(), because finish only schedules the
                // teardown.
                LocBroadcast.getInstance().sendBroadcast("REFRESH_LIST_ACTION", Any())
            }

            override fun onFailed(code: Int, msg: String) {
                showToast(msg)
            }
        })
    }

    private fun onDeleteGroupClick() {
        showDeleteGroupConfirmDialog()
    }

    private fun onGroupNameClick() {
        // Hands over the name currently shown, and onActivityResult writes a returned GROUP_NAME
        // into the same TextView.
        GroupNameModifyActivity.startActivityByNameForResult(this,findViewById<TextView>(R.id.tvGroupName).text.toString())
    }

    private fun onInitiateGroupMeetingClick() {
        initiateGroupMeeting()
    }

    private fun deleteGroup(){
        presenter?.deleteGroupRequest(getGroupId(),object :RequestResult<Any>{
            override fun onSuccess(data: Any) {
                showToast("解散成功")
                finish()
                LocBroadcast.getInstance().sendBroadcast("REFRESH_LIST_ACTION", Any())
            }

            override fun onFailed(code: Int, msg: String) {
                showToast(msg)
            }
        })
    }

    override fun viewClickAction(view: View) {
        when(view.id){
            R.id.ivBack->{
                onBackClick()
            }

            R.id.tvInitiateGroupMeeting->{
                onInitiateGroupMeetingClick()
            }

            R.id.tvSaveGroup->{
                onSaveGroupClick()
            }

            R.id.llGroupName->{
                onGroupNameClick()
            }

            R.id.tvDeleteGroup->{
                onDeleteGroupClick()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result with request code 100 and non-null data changes the name, and only on
        // screen. It is sent to the server when onSaveGroupClick reads the TextView.
        when(resultCode){
            Activity.RESULT_OK->{
                when(requestCode){
                    100->{
                        data?.run {
                            val groupName = getStringExtra("GROUP_NAME")
                            findViewById<TextView>(R.id.tvGroupName).text=groupName
                        }
                    }
                }
            }
        }
    }
}
