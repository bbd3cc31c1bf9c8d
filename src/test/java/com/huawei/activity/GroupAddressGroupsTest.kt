package com.huawei.activity

import android.content.Intent
import android.os.Looper
import android.support.v4.util.ArraySet
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import com.huawei.app.net.bean.UserBean
import com.huawei.app.net.service.ConfService
import com.huawei.common.ConfigApp
import com.huawei.util.localbroadcast.LocBroadcast
import com.hw.baselibrary.net.Urls
import com.huawei.group.GroupScreenBase
import com.icbc.esx.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The personal address groups: list, create with members, move a member, rename and change members, delete. */
@RunWith(RobolectricTestRunner::class)
class GroupAddressGroupsTest : GroupScreenBase() {

    private fun user(sip: String, name: String) =
        UserBean(0, sip, name, "", "", name, true, sip, "", "", "", "", "", "", "", "", "1")

    /** What the people picker hands back to the group screens. */
    private fun picked(vararg users: UserBean) {
        LocBroadcast.getInstance().sendBroadcast("GROUP_ADD_CONF_SITES", ArraySet(users.toList()))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun tap(list: AdapterView<*>, position: Int) {
        Thread.sleep(510)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1010))
        list.performItemClick(null, position, position.toLong())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The save buttons wake up half a second after the screen shows. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    private fun names(list: AdapterView<*>) = (0 until list.adapter.count).map {
        list.adapter.getView(it, null, list).findViewById<TextView>(R.id.tv_people_name).text.toString()
    }

    @Test
    fun createMoveEditAndDelete() {
        signIn("80001001", "Esx@1001")
        val groupsController = start(LocalAddressGroupActivity::class.java, Intent().putExtra("localGroupFlag", 1))
        val groups = groupsController.get()
        val groupList = groups.findViewById<AdapterView<*>>(R.id.local_address_all_groups_view)

        // new group with two members
        click(groups, com.yantai.esx.R.id.tv_right_operation)
        val create = open(NewGroupActivity::class.java, nextFor(groups, NewGroupActivity::class.java))
        create.findViewById<EditText>(R.id.et_new_group).setText("家人")
        tap(create.findViewById(R.id.conf_selected_contacts_gridview), 0)
        assertEquals("GROUP_ADD_CONF_SITES", nextFor(create, SelectPeopleActivity::class.java).getStringExtra("ACTION"))
        picked(user("80001002", "李娜"), user("80001003", "王强"))
        settle()
        click(create, com.yantai.esx.R.id.tv_right_operation)
        waitFor("group saved") { create.isFinishing }
        groupsController.pause().resume()
        waitFor("group listed") { groupList.adapter.count == 1 }

        // its members, the signed-in user left out
        tap(groupList, 0)
        val detailIntent = nextFor(groups, LocalAddressGroupDetailActivity::class.java)
        val detail = open(LocalAddressGroupDetailActivity::class.java, detailIntent)
        val members = detail.findViewById<AdapterView<*>>(R.id.local_group_detail_view)
        waitFor("members") { members.adapter.count == 2 }
        assertEquals(listOf("李娜", "王强"), names(members))

        // move 李娜 into a new empty group
        members.adapter.getView(0, null, members).findViewById<View>(R.id.iv_move_group).performClick()
        val moveRequest = shadowOf(detail).nextStartedActivityForResult
        val move = open(MoveLocalAddressGroupActivity::class.java, moveRequest.intent)
        val targets = move.findViewById<AdapterView<*>>(R.id.local_address_all_groups_view)
        waitFor("move targets") { targets.adapter.count == 1 }
        click(move, R.id.ll_new_group)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_create_empty_group).setText("同事")
        dialog.findViewById<View>(R.id.btn_ok).performClick()
        waitFor("empty group listed") { targets.adapter.count == 2 }
        tap(targets, 1)
        waitFor("moved") { move.isFinishing }
        shadowOf(detail).receiveResult(moveRequest.intent, shadowOf(move).resultCode, shadowOf(move).resultIntent)
        waitFor("member gone") { members.adapter.count == 1 }

        // rename, drop 王强, add 刘洋
        click(detail, com.yantai.esx.R.id.tv_right_operation)
        val editRequest = shadowOf(detail).nextStartedActivityForResult
        val edit = open(EditGroupActivity::class.java, editRequest.intent)
        val editName = edit.findViewById<EditText>(R.id.et_edit_group)
        assertEquals("家人", editName.text.toString())
        editName.setText("亲友")
        val grid = edit.findViewById<AdapterView<*>>(R.id.conf_selected_contacts_gridview)
        assertEquals(2, grid.adapter.count)
        tap(grid, 1)
        assertEquals(1, grid.adapter.count)
        tap(grid, 0)
        nextFor(edit, SelectPeopleActivity::class.java)
        picked(user("80001004", "刘洋"))
        settle()
        click(edit, com.yantai.esx.R.id.tv_right_operation)
        waitFor("group updated") { edit.isFinishing }
        shadowOf(detail).receiveResult(editRequest.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        assertEquals("亲友", detail.findViewById<TextView>(com.yantai.esx.R.id.tv_title).text.toString())
        waitFor("new member") { names(members) == listOf("刘洋") }

        // delete it
        val again = open(EditGroupActivity::class.java, editRequest.intent)
        click(again, R.id.tv_remove_group)
        waitFor("deleted") { again.isFinishing }
        val left = await(com.hw.baselibrary.net.RetrofitManager.create(com.huawei.app.net.api.ConfApi::class.java)
            .queryByGetGroupInfo(Urls.APP_TYPE, "80001001")).data
        assertEquals(listOf("同事"), left.map { it.groupName })
        val cfg = ConfigApp.getInstance()
        val moved = await(ConfService.groupDetail(cfg.certification, cfg.userToken, left[0].id.toString())).data
        assertTrue(moved.siteEnty.any { it.terUri == "80001002" })
    }
}
