package com.huawei.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.support.v4.util.ArraySet
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.huawei.app.net.bean.UserBean
import com.huawei.app.net.service.ConfService
import com.huawei.common.ConfigApp
import com.huawei.group.activity.GroupElementSelectActivity
import com.huawei.util.localbroadcast.LocBroadcast
import com.huawei.util.localbroadcast.LocBroadcastReceiver
import com.huawei.group.GroupScreenBase
import com.icbc.esx.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The attendee picker: people from the organisation tree, a name search and a group, handed back by broadcast. */
@RunWith(RobolectricTestRunner::class)
class SelectPeopleActivityTest : GroupScreenBase() {

    private var handedBack: Collection<*>? = null
    private val receiver = object : LocBroadcastReceiver {
        override fun onReceive(action: String?, data: Any?) {
            handedBack = data as Collection<*>
        }
    }

    @Before
    fun listen() {
        LocBroadcast.getInstance().registerBroadcast(receiver, arrayOf("MODIFY_CONF_ATTENDEES", "ADD_ATTENDEE_IN_CONF"))
    }

    @After
    fun stopListening() {
        LocBroadcast.getInstance().unRegisterBroadcast(receiver, arrayOf("MODIFY_CONF_ATTENDEES", "ADD_ATTENDEE_IN_CONF"))
    }

    /** Signed in as a member of 信息技术部; the tree's top is the whole organisation. */
    private fun signIn() {
        signIn("80001001", "Esx@1001")
    }

    private fun picker(): SelectPeopleActivity {
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), SelectPeopleActivity::class.java)
            .putExtra("ACTION", "MODIFY_CONF_ATTENDEES").putExtra("SELECT_NUMBERS", ArrayList<UserBean>())
        return open(SelectPeopleActivity::class.java, intent)
    }

    @Test
    fun pickFromTreeAndSearchThenHandBack() {
        signIn()
        val picker = picker()
        // own department: the other member, the signed-in user left out
        waitFor("own department") { picker.findViewById<RecyclerView>(R.id.rv_all).adapter!!.itemCount == 1 }
        click(row(rows(picker, R.id.rv_all), "李娜").findViewById(R.id.cl_content))
        assertEquals("已选择:1人", picker.findViewById<TextView>(R.id.tv_select_number).text.toString())

        // the whole organisation: a name search over it, then one of its departments
        click(picker.findViewById(R.id.llAllOrgan))
        waitFor("root department") { picker.findViewById<RecyclerView>(R.id.rv_all).adapter!!.itemCount == 3 }
        click(picker.findViewById(R.id.fl_search))
        picker.findViewById<EditText>(R.id.et_search_content).setText("刘")
        waitFor("search result") { picker.findViewById<RecyclerView>(R.id.rv_search).adapter!!.itemCount == 1 }
        click(row(rows(picker, R.id.rv_search), "刘洋"))
        click(picker.findViewById(R.id.tv_cancle))

        click(row(rows(picker, R.id.rv_all), "综合办公室").findViewById(R.id.ll_content))
        waitFor("sub-department") { picker.findViewById<RecyclerView>(R.id.rv_all).adapter!!.itemCount == 1 }
        click(row(rows(picker, R.id.rv_all), "王强").findViewById(R.id.cl_content))
        assertEquals("已选择:3人", picker.findViewById<TextView>(R.id.tv_select_number).text.toString())

        click(picker.findViewById(R.id.bt_confirm))
        assertTrue(picker.isFinishing)
        waitFor("hand-back") { handedBack != null }
        assertEquals(setOf("80001002", "80001003", "80001004"), handedBack!!.map { (it as UserBean).sipNum }.toSet())
        assertTrue(handedBack is ArraySet<*>)
    }

    @Test
    fun pickFromGroupThenHandBack() {
        signIn()
        val cfg = ConfigApp.getInstance()
        await(ConfService.saveGroup(cfg.certification, cfg.userToken, "值班组", "80001003,80001004"))
        val picker = picker()
        click(picker.findViewById(R.id.llThisGroup))
        val groupsIntent = shadowOf(picker).nextStartedActivityForResult
        val groups = open(AddressGroupActivity::class.java, groupsIntent.intent)
        val groupList = groups.findViewById<android.widget.ListView>(R.id.all_groups_view)
        waitFor("groups") { groupList.adapter.count == 1 }
        Thread.sleep(510)
        groupList.performItemClick(null, 0, 0)

        val selectIntent = shadowOf(groups).nextStartedActivityForResult
        assertEquals(GroupElementSelectActivity::class.java.name, selectIntent.intent.component!!.className)
        val select = open(GroupElementSelectActivity::class.java, selectIntent.intent)
        waitFor("members") { select.findViewById<RecyclerView>(R.id.rvGroupListView)?.adapter?.itemCount == 3 }
        click(row(rows(select, R.id.rvGroupListView), "王强"))
        // a search within the group, then back to the whole group
        click(select.findViewById(R.id.etGroupSearch))
        select.findViewById<EditText>(R.id.etElementSearch).setText("刘")
        click(row(rows(select, R.id.rvSearchElement), "刘洋"))
        click(select.findViewById(R.id.tvSearchCancel))
        val members = rows(select, R.id.rvGroupListView)
        assertEquals(listOf("张伟", "王强", "刘洋"),
            (0 until members.childCount).map { texts(members.getChildAt(it))[0] })
        // the chosen ones, where 王强 is taken out again
        click(select.findViewById(R.id.tvSelectNumber))
        click(row(rows(select, R.id.rvSelectedUser), "王强").findViewById(R.id.iv_delete))
        select.onBackPressed()
        click(select.findViewById(R.id.btConfirmSelect))
        assertTrue(select.isFinishing)

        // the result closes the group list and the picker; the choice reaches the caller
        shadowOf(groups).receiveResult(selectIntent.intent, Activity.RESULT_OK, null)
        assertTrue(groups.isFinishing)
        shadowOf(picker).receiveResult(groupsIntent.intent, Activity.RESULT_OK, null)
        assertTrue(picker.isFinishing)
        waitFor("hand-back") { handedBack != null }
        assertEquals(listOf("80001004"), handedBack!!.map { (it as UserBean).sipNum })
    }

    @Test
    fun attendeesAlreadyInTheConferenceCannotBePicked() {
        signIn()
        val cfg = ConfigApp.getInstance()
        val accessCode = await(ConfService.createConf("周会", 60, 0, "", "80001002", cfg.certification, cfg.userToken,
            chairmanPwd = "")).data
        val picker = open(SelectPeopleActivity::class.java, Intent(org.robolectric.RuntimeEnvironment.getApplication(),
            SelectPeopleActivity::class.java).putExtra("ACTION", "ADD_ATTENDEE_IN_CONF").putExtra("CONF_ID", accessCode)
            .putExtra("IS_AUDIO", true))
        waitFor("own department") { picker.findViewById<RecyclerView>(R.id.rv_all).adapter!!.itemCount == 1 }
        click(row(rows(picker, R.id.rv_all), "李娜").findViewById(R.id.cl_content))
        click(picker.findViewById(R.id.llAllOrgan))
        waitFor("root department") { picker.findViewById<RecyclerView>(R.id.rv_all).adapter!!.itemCount == 3 }
        click(row(rows(picker, R.id.rv_all), "刘洋").findViewById(R.id.cl_content))
        click(picker.findViewById(R.id.bt_confirm))
        waitFor("hand-back") { handedBack != null }
        assertEquals(listOf("80001004"), handedBack!!.map { (it as UserBean).sipNum })
    }
}
