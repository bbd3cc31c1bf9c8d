package com.huawei.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.support.v4.util.ArraySet
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.huawei.app.net.api.ConfControlApi
import com.huawei.app.net.bean.UserBean
import com.huawei.app.net.service.ConfService
import com.huawei.common.ConfigApp
import com.huawei.group.activity.GroupElementSelectActivity
import com.huawei.util.SecurityUtil
import com.huawei.util.localbroadcast.LocBroadcast
import com.huawei.util.localbroadcast.LocBroadcastReceiver
import com.hw.baselibrary.net.RetrofitManager
import com.hw.baselibrary.net.Urls
import com.hw.baselibrary.rx.scheduler.CustomCompose
import com.icbc.esx.R
import esx.stub.backend.BackendServer
import io.reactivex.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The attendee picker: people from the organisation tree, a name search and a group, handed back by broadcast. */
@RunWith(RobolectricTestRunner::class)
class SelectPeopleActivityTest {

    private lateinit var server: BackendServer
    private var handedBack: Collection<*>? = null
    private val receiver = object : LocBroadcastReceiver {
        override fun onReceive(action: String?, data: Any?) {
            handedBack = data as Collection<*>
        }
    }

    @Before
    fun startServer() {
        server = BackendServer()
        server.start()
        Urls.BASE_URL = server.url()
        // the app's tap guard keeps its last tap time across tests, while each test's clock starts afresh
        com.huawei.util.AppUtil::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
        LocBroadcast.getInstance().registerBroadcast(receiver, arrayOf("MODIFY_CONF_ATTENDEES", "ADD_ATTENDEE_IN_CONF"))
    }

    @After
    fun stopServer() {
        LocBroadcast.getInstance().unRegisterBroadcast(receiver, arrayOf("MODIFY_CONF_ATTENDEES", "ADD_ATTENDEE_IN_CONF"))
        opened.asReversed().forEach { it.pause().stop().destroy() }
        server.stop()
    }

    private val opened = mutableListOf<ActivityController<*>>()

    private fun <A : Activity> open(type: Class<A>, intent: Intent): A {
        val controller = Robolectric.buildActivity(type, intent).setup()
        opened.add(controller)
        shadowOf(Looper.getMainLooper()).idle()
        return controller.get()
    }

    private fun idleSecond() {
        Thread.sleep(510)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1010))
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!condition()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    private fun <T> await(observable: Observable<T>): T {
        var result: T? = null
        observable.subscribe({ result = it }, { throw it })
        waitFor("answer") { result != null }
        return result!!
    }

    /** Signs in at the backend stand-in and keeps the account as the login screen does. */
    private fun signIn() {
        val answer = await(RetrofitManager.create(ConfControlApi::class.java)
            .login(SecurityUtil.aesEncrypt("80001001"), SecurityUtil.aesEncrypt("Esx@1001", "AES_ROOT_KEY_PLACEHOLDER"),
                SecurityUtil.aesEncrypt("127.0.0.1"), "Robolectric", "02:00:00:00:00:00", Urls.APP_TYPE, "0", "1")
            .compose(CustomCompose()))
        ConfigApp.getInstance().apply {
            certification = "80001001"
            sipNum = "80001001"
            userToken = answer.data[0].token
            deptCode = "100001"
            rootDeptCode = "100"
            areaName = "总部"
        }
    }

    private fun picker(): SelectPeopleActivity {
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), SelectPeopleActivity::class.java)
            .putExtra("ACTION", "MODIFY_CONF_ATTENDEES").putExtra("SELECT_NUMBERS", ArrayList<UserBean>())
        return open(SelectPeopleActivity::class.java, intent)
    }

    private fun list(activity: Activity, id: Int): RecyclerView {
        val list = activity.findViewById<RecyclerView>(id)
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 3000)
        return list
    }

    /** The row of the list that shows this text, found by its visible text. */
    private fun row(list: RecyclerView, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { row ->
            (row as? android.view.ViewGroup)?.let { texts(it).contains(text) } ?: false
        } ?: throw AssertionError("no row $text in ${(0 until list.childCount).map { texts(list.getChildAt(it) as android.view.ViewGroup) }}")

    private fun texts(group: android.view.ViewGroup): List<String> = (0 until group.childCount).flatMap {
        when (val child = group.getChildAt(it)) {
            is TextView -> listOf(child.text.toString())
            is android.view.ViewGroup -> texts(child)
            else -> emptyList()
        }
    }

    private fun click(view: View) {
        idleSecond() // the picker ignores taps closer than a second (on the app's clock)
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun pickFromTreeAndSearchThenHandBack() {
        signIn()
        val picker = picker()
        // own department: the other member, the signed-in user left out
        waitFor("own department") { picker.findViewById<RecyclerView>(R.id.rv_all).adapter!!.itemCount == 1 }
        click(row(list(picker, R.id.rv_all), "李娜").findViewById(R.id.cl_content))
        assertEquals("已选择:1人", picker.findViewById<TextView>(R.id.tv_select_number).text.toString())

        // the whole organisation: a name search over it, then one of its departments
        click(picker.findViewById(R.id.llAllOrgan))
        waitFor("root department") { picker.findViewById<RecyclerView>(R.id.rv_all).adapter!!.itemCount == 3 }
        click(picker.findViewById(R.id.fl_search))
        picker.findViewById<EditText>(R.id.et_search_content).setText("刘")
        waitFor("search result") { picker.findViewById<RecyclerView>(R.id.rv_search).adapter!!.itemCount == 1 }
        click(row(list(picker, R.id.rv_search), "刘洋"))
        click(picker.findViewById(R.id.tv_cancle))

        click(row(list(picker, R.id.rv_all), "综合办公室").findViewById(R.id.ll_content))
        waitFor("sub-department") { picker.findViewById<RecyclerView>(R.id.rv_all).adapter!!.itemCount == 1 }
        click(row(list(picker, R.id.rv_all), "王强").findViewById(R.id.cl_content))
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
        click(row(list(select, R.id.rvGroupListView), "王强"))
        // a search within the group, then back to the whole group
        click(select.findViewById(R.id.etGroupSearch))
        select.findViewById<EditText>(R.id.etElementSearch).setText("刘")
        click(row(list(select, R.id.rvSearchElement), "刘洋"))
        click(select.findViewById(R.id.tvSearchCancel))
        val members = list(select, R.id.rvGroupListView)
        assertEquals(listOf("张伟", "王强", "刘洋"),
            (0 until members.childCount).map { texts(members.getChildAt(it) as android.view.ViewGroup)[0] })
        click(select.findViewById(R.id.btConfirmSelect))
        assertTrue(select.isFinishing)

        // the result closes the group list and the picker; the choice reaches the caller
        shadowOf(groups).receiveResult(selectIntent.intent, Activity.RESULT_OK, null)
        assertTrue(groups.isFinishing)
        shadowOf(picker).receiveResult(groupsIntent.intent, Activity.RESULT_OK, null)
        assertTrue(picker.isFinishing)
        waitFor("hand-back") { handedBack != null }
        assertEquals(setOf("80001003", "80001004"), handedBack!!.map { (it as UserBean).sipNum }.toSet())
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
        click(row(list(picker, R.id.rv_all), "李娜").findViewById(R.id.cl_content))
        click(picker.findViewById(R.id.llAllOrgan))
        waitFor("root department") { picker.findViewById<RecyclerView>(R.id.rv_all).adapter!!.itemCount == 3 }
        click(row(list(picker, R.id.rv_all), "刘洋").findViewById(R.id.cl_content))
        click(picker.findViewById(R.id.bt_confirm))
        waitFor("hand-back") { handedBack != null }
        assertEquals(listOf("80001004"), handedBack!!.map { (it as UserBean).sipNum })
    }
}
