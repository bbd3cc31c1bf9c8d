package com.huawei.group.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.support.v4.util.ArraySet
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.huawei.activity.HomeActivity
import com.huawei.activity.SelectPeopleActivity
import com.huawei.app.net.bean.UserBean
import com.huawei.app.net.service.ConfService
import com.huawei.common.ConfigApp
import com.huawei.common.PersonalContact
import com.huawei.util.localbroadcast.LocBroadcast
import com.hw.baselibrary.net.Urls
import com.huawei.group.GroupScreenBase
import com.icbc.esx.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Server-side groups (com.huawei.group): list, create, edit, search, join, quit, meeting, delete. */
@RunWith(RobolectricTestRunner::class)
class GroupScreensTest : GroupScreenBase() {

    private fun user(sip: String, name: String) =
        UserBean(0, sip, name, "", "", name, true, sip, "", "", "", "", "", "", "", "", "1")

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun createByRest(name: String, sipNums: String): String {
        val cfg = ConfigApp.getInstance()
        assertEquals(Urls.SUCEESS_CODE, await(ConfService.saveGroup(cfg.certification, cfg.userToken, name, sipNums)).code)
        val list = await(ConfService.queryGroupListByPost(cfg.certification, cfg.userToken)).data
        return list.first { it.groupName == name }.id.toString()
    }

    @Test
    fun createListRenameAndEditMembers() {
        signIn("80001001", "Esx@1001")
        val list = open(GroupListActivity::class.java, Intent())
        click(list, R.id.tvCreateGroup)
        val create = openNext(list, CreateGroupActivity::class.java)
        create.findViewById<EditText>(R.id.etGroupName).setText("项目组")
        // the add tile opens the people picker, which hands its choice back by broadcast
        rows(create, R.id.rvElementListView).getChildAt(0).findViewById<View>(R.id.ivElementIcon).performClick()
        nextFor(create, SelectPeopleActivity::class.java)
        LocBroadcast.getInstance().sendBroadcast("ADD_ATTENDEE_CREATE_CONF",
            ArraySet(listOf(user("80001001", "张伟"), user("80001002", "李娜"), user("80001003", "王强"))))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("3人", text(create, R.id.tvGroupElementSize))
        click(create, R.id.tvSaveGroup)
        waitFor("group saved") { create.isFinishing }
        waitFor("list reloaded") { (list.findViewById<RecyclerView>(R.id.rvGroupListView).adapter!!.itemCount) == 1 }

        // the creator's tap opens the edit screen
        val listView = rows(list, R.id.rvGroupListView)
        click(listView.getChildAt(0))
        val edit = openNext(list, EditGroupActivity::class.java)
        waitFor("detail") { text(edit, R.id.tvGroupElementSize) == "3人" }
        assertEquals("项目组", text(edit, R.id.tvGroupName))

        click(edit, R.id.llGroupName)
        val rename = openNext(edit, GroupNameModifyActivity::class.java)
        rename.findViewById<EditText>(R.id.etGroupName).setText("研发组")
        click(rename, R.id.tvSaveName)
        assertTrue(rename.isFinishing)
        shadowOf(edit).receiveResult(shadowOf(edit).nextStartedActivityForResult.intent,
            Activity.RESULT_OK, shadowOf(rename).resultIntent)
        assertEquals("研发组", text(edit, R.id.tvGroupName))

        // remove one member that is not the creator
        row(rows(edit, R.id.rvElementListView), "李娜").findViewById<View>(R.id.ivElementTag).performClick()
        assertEquals("2人", text(edit, R.id.tvGroupElementSize))
        click(edit, R.id.tvSaveGroup)
        waitFor("group edited") { edit.isFinishing }

        val token = ConfigApp.getInstance().userToken
        val id = await(ConfService.queryGroupListByPost("80001001", token)).data[0].id
        assertEquals(listOf("80001001", "80001003"),
            await(ConfService.groupDetail("80001001", token, id.toString())).data.siteEnty.map { it.terUri })
        waitFor("list shows new name") { (listView.adapter as com.huawei.group.adapter.GroupListAdapter).data.map { it.groupName } == listOf("研发组") }
    }

    @Test
    fun searchJoinAndQuit() {
        signIn("80001001", "Esx@1001")
        val groupId = createByRest("周例会", "80001002")
        signIn("80001004", "Esx@1004")
        val list = open(GroupListActivity::class.java, Intent())
        click(list, R.id.flSearchGroup)
        val search = openNext(list, GroupSearchActivity::class.java)
        search.findViewById<EditText>(R.id.etGroupSearch).setText((200000 + groupId.toInt()).toString())
        click(search, R.id.tvSearchAction)
        val found = search.findViewById<RecyclerView>(R.id.rvGroupSearchRecycleView)
        waitFor("search result") { found.adapter!!.itemCount == 1 }
        click(rows(search, R.id.rvGroupSearchRecycleView).getChildAt(0))
        val detail = openNext(search, GroupDetailActivity::class.java)
        waitFor("detail") { text(detail, R.id.tvGroupName) == "周例会" }
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.tvJoinGroup).visibility)
        click(detail, R.id.tvJoinGroup)
        waitFor("joined") { detail.isFinishing }
        waitFor("list reloaded") { list.findViewById<RecyclerView>(R.id.rvGroupListView).adapter!!.itemCount == 1 }

        val again = open(GroupDetailActivity::class.java, Intent().putExtra("GROUP_ID", groupId))
        waitFor("member detail") { text(again, R.id.tvGroupElementSize) == "3人" }
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.tvQuitGroup).visibility)
        assertEquals(View.GONE, again.findViewById<View>(R.id.tvJoinGroup).visibility)
        click(again, R.id.tvQuitGroup)
        (ShadowDialog.getLatestDialog() as com.huawei.app.dialog.IOSStyleDialog)
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("quit") { again.isFinishing }
        waitFor("list reloaded") { list.findViewById<RecyclerView>(R.id.rvGroupListView).adapter!!.itemCount == 0 }
    }

    @Test
    fun groupMeetingThenDelete() {
        signIn("80001001", "Esx@1001")
        val groupId = createByRest("值班组", "80001003")
        val edit = open(EditGroupActivity::class.java, Intent().putExtra("GROUP_ID", groupId))
        waitFor("detail") { text(edit, R.id.tvGroupElementSize) == "2人" }
        click(edit, R.id.tvInitiateGroupMeeting)
        val meeting = shadowOf(edit).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, meeting.component!!.className)
        assertEquals(1, meeting.getIntExtra("fragmentFlagIndex", 0))
        @Suppress("UNCHECKED_CAST")
        val invited = meeting.getSerializableExtra("newSelectedContactList") as List<PersonalContact>
        assertEquals(setOf("80001001", "80001003"), invited.map { it.numberOne }.toSet())

        click(edit, R.id.tvDeleteGroup)
        (ShadowDialog.getLatestDialog() as com.huawei.app.dialog.IOSStyleDialog)
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("deleted") { edit.isFinishing }
        assertTrue(await(ConfService.queryGroupListByPost("80001001", ConfigApp.getInstance().userToken)).data.isEmpty())
    }

    @Test
    fun blankNameRefusedAndServerRefusalShown() {
        signIn("80001001", "Esx@1001")
        val create = open(CreateGroupActivity::class.java, Intent())
        create.findViewById<EditText>(R.id.etGroupName).setText("  ")
        click(create, R.id.tvSaveGroup)
        assertEquals("请输入群组名称", ShadowToast.getTextOfLatestToast())
        assertFalse(create.isFinishing)

        ConfigApp.getInstance().userToken = "stale"
        open(GroupListActivity::class.java, Intent())
        waitFor("refusal shown") { ShadowToast.getTextOfLatestToast() == "token无效,请重新登录" }
    }
}
