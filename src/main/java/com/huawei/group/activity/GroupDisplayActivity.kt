/*
 * Abstract base activity that shows a group's members in a five-column grid and can start a
 * conference with them. Subclasses choose the display mode, whether members can be edited, and how
 * the member count is shown. When editing is enabled, initView hooks up a local broadcast receiver
 * and adapter callbacks. Tapping add opens the people picker with the current members, and the
 * picker's answer on the "ADD_ATTENDEE_CREATE_CONF" action replaces the adapter data and refreshes
 * the count. The receiver is unregistered in onDestroy under the same enAbleElement check, so that
 * method should return the same value for the whole life of the activity.
 */
package com.huawei.group.activity

import android.content.DialogInterface
import android.content.Intent
import android.support.v4.util.ArraySet
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.Toast

import com.huawei.activity.HomeActivity
import com.huawei.activity.SelectPeopleActivity
import com.huawei.app.net.bean.UserBean
import com.huawei.common.ConfigApp
import com.huawei.common.PersonalContact
import com.huawei.group.GroupDisplayElementModeMode
import com.huawei.group.adapter.GroupElementAdapter
import com.huawei.group.presenter.GroupDisplayPresenter
import com.huawei.logic.CallLogic
import com.huawei.util.localbroadcast.LocBroadcast
import com.huawei.util.localbroadcast.LocBroadcastReceiver

import java.io.Serializable

//展示群组的通用Activity
abstract class GroupDisplayActivity : BaseGroupsActivity<GroupDisplayPresenter>() {

    /**
     * Built on first access with an empty list, so disPlayElementMode is called at that moment and
     * the subclass must already be able to answer it.
     */
    val groupElementAdapter: GroupElementAdapter by lazy {
        GroupElementAdapter(disPlayElementMode(), ArrayList())
    }

    private var mAddAttendReceiver: LocBroadcastReceiver? = null

    /**
     * The one action used for registering, unregistering and as the picker's request key, so all
     * three stay in step.
     */
    private val actions = arrayOf("ADD_ATTENDEE_CREATE_CONF")

    override fun initView() {
        if (enAbleElement()) {
            addElementControlListener()
        }
    }

    override fun bindPresenter(): GroupDisplayPresenter {
        setPresenter(GroupDisplayPresenter(this))
        return getPresenter() as GroupDisplayPresenter
    }

    fun bindAdapter(recyclerView: RecyclerView) {
        recyclerView.layoutManager = GridLayoutManager(this@GroupDisplayActivity, 5)
        recyclerView.adapter = groupElementAdapter
        // Reports the count at once; on a fresh adapter this is 0.
        updateElementSize(groupElementAdapter.obtainRealElement().size)
    }


    abstract fun disPlayElementMode(): GroupDisplayElementModeMode

    //所有成员
    fun obtainGroupElement(): List<UserBean> {
        return groupElementAdapter.obtainRealElement()
    }

    //注册添加联系人的广播
    private fun registerAddAttendBroadcast() {
        mAddAttendReceiver = object : LocBroadcastReceiver {
            override fun onReceive(action: String?, data: Any?) {
                when (action) {
                    "ADD_ATTENDEE_CREATE_CONF" -> {
                        // Unchecked cast: the sender must post an ArraySet of UserBean under this
                        // action.
                        val attendees = data as ArraySet<UserBean>
                        // In CREATE mode the signed-in user's own sipNum is dropped from the
                        // received set itself, so the creator is not listed as an attendee.
                        if (groupElementAdapter.displayMode == GroupDisplayElementModeMode.CREATE){
                            attendees.removeIf {
                                it.sipNum == ConfigApp.getInstance().sipNum
                            }
                        }
                        // Replaces rather than appends, so the picker is expected to send back the
                        // full selection.
                        groupElementAdapter.replaceData(attendees)
                        updateElementSize(obtainGroupElement().size)
                    }
                }
            }
        }
        LocBroadcast.getInstance().registerBroadcast(mAddAttendReceiver, actions)
    }

    abstract fun enAbleElement(): Boolean

    override fun onDestroy() {
        super.onDestroy()
        if (enAbleElement()) {
            unRegisterAddAttendBroadcast()
        }
    }

    abstract fun updateElementSize(size: Int)

    private fun unRegisterAddAttendBroadcast() {
        // Null only if registration never ran.
        if (mAddAttendReceiver != null) {
            LocBroadcast.getInstance().unRegisterBroadcast(mAddAttendReceiver, actions)
        }
    }

    private fun addElementControlListener() {
        //register broadcast add attendees
        registerAddAttendBroadcast()
        groupElementAdapter.addElementChangeAction(object : GroupElementAdapter.OnElementChangeAction {
            override fun onAddElement() {
                // Skipped when multipleClicks reports a repeated tap, so the picker is not opened
                // twice.
                if (!multipleClicks()) {
                    // Hands over the current members so the picker starts from them.
                    SelectPeopleActivity.startActivity(
                        this@GroupDisplayActivity, "ADD_ATTENDEE_CREATE_CONF", groupElementAdapter.obtainRealElement() as ArrayList<UserBean>
                    )
                }
            }

            override fun onDeleteElement() {
                updateElementSize(groupElementAdapter.obtainRealElement().size)
            }
        })
    }

    // 发起群聊会议
    fun initiateGroupMeeting() {
        run {
            // A voipStatus of 0 means no call is active; any other value shows the "already in a
            // meeting" toast instead.
            if (CallLogic.getIns().voipStatus == 0) {
                launchNewConf()
            } else {
                Toast.makeText(
                    this@GroupDisplayActivity,
                    "当前已处于会议中,不能发起两路通话...", Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    //创建新会议
    private fun launchNewConf() {
        val users = groupElementAdapter.obtainRealElement()
        // With no members nothing happens and no screen is opened.
        if (!users.isEmpty()) {
            val personalContacts = ArrayList<PersonalContact>()
            users.forEach {
                val contact = PersonalContact()
                contact.name = it.userName
                contact.numberOne = it.sipNum
                contact.departmentName = it.deptName
                contact.networkType = it.networkType.toString()
                personalContacts.add(contact)
            }

            // HomeActivity reads fragment index 1 and the serialized contact list to start the new
            // conference.
            val intent = Intent(this@GroupDisplayActivity, HomeActivity::class.java)
            intent.putExtra("fragmentFlagIndex", 1)
            intent.putExtra("newSelectedContactList", personalContacts as Serializable)
            startActivity(intent)
        }
    }

    class ConfirmDismissListener : DialogInterface.OnClickListener {
        /**
         * Closes the dialog whatever button was pressed.
         */
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }
}
