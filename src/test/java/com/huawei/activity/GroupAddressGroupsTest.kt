/*
 * Walks the personal address groups through one fixed sequence, using GroupScreenBase's helpers to
 * click, tap rows, tick people, follow started activities and wait on conditions. A group is
 * created with two picked members, and one of them is moved into a new empty group. The first
 * group is then renamed and its members swapped, and finally it is deleted, leaving only the
 * second group with the moved member. Each step depends on the groups the step before left, so the
 * order cannot change. After backTo returns to an earlier screen, its lists are awaited rather
 * than read at once.
 */
package com.huawei.activity

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.GridView
import android.widget.ListView
import android.widget.TextView
import com.icbc.esx.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The personal address groups: list, create with members, move a member, rename and change members, delete. */
@RunWith(RobolectricTestRunner::class)
class GroupAddressGroupsTest : GroupScreenBase() {

    /** The save buttons wake up half a second after the screen shows. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    /** The members that the grid of a group being made or edited shows. */
    private fun grid(activity: Activity) =
        names(rows<GridView>(activity, R.id.conf_selected_contacts_gridview), R.id.selected_contact_view).filter { it.isNotEmpty() }

    /**
     * Member names in a group's detail list in row order, so comparing with a list checks the
     * order too.
     */
    private fun people(activity: Activity) = names(rows(activity, R.id.local_group_detail_view), R.id.tv_people_name)

    @Test
    fun createMoveEditAndDelete() {
        val home = contacts("80001001", "Esx@1001")
        click(home, R.id.llThisUnit)
        val groups = next(home, LocalAddressGroupActivity::class.java)
        // Kept across steps: its adapter count is awaited after the create screen closes.
        val groupList = groups.findViewById<ListView>(R.id.local_address_all_groups_view)

        // a new group with two members picked
        click(groups, com.yantai.esx.R.id.tv_right_operation)
        val create = next(groups, NewGroupActivity::class.java)
        create.findViewById<EditText>(R.id.et_new_group).setText("家人")
        // Cell 0 of the members grid opens the people picker.
        tap(rows(create, R.id.conf_selected_contacts_gridview), 0)
        val picker = next(create, SelectPeopleActivity::class.java)
        tick(picker, "李娜")
        // The second person is ticked after switching to the whole organisation, and confirming
        // still returns both picks.
        click(picker, R.id.llAllOrgan)
        tick(picker, "刘洋")
        click(picker, R.id.bt_confirm)
        assertEquals(setOf("李娜", "刘洋"), grid(create).toSet())
        // Waits out the save button's delay, or the click below would do nothing.
        settle()
        click(create, com.yantai.esx.R.id.tv_right_operation)
        waitFor("group saved") { create.isFinishing }
        backTo(groups)
        // The list fills after the return, so the count is polled.
        waitFor("group listed") { groupList.adapter.count == 1 }

        // its members, the signed-in user left out
        tap(rows(groups, R.id.local_address_all_groups_view), 0)
        val detail = next(groups, LocalAddressGroupDetailActivity::class.java)
        waitFor("members") { people(detail).toSet() == setOf("李娜", "刘洋") }

        // move 李娜 into a new empty group
        click(row(rows(detail, R.id.local_group_detail_view), "李娜").findViewById(R.id.iv_move_group))
        val move = next(detail, MoveLocalAddressGroupActivity::class.java)
        val targets = move.findViewById<ListView>(R.id.local_address_all_groups_view)
        // At first the only target is the current group; creating the empty group makes two.
        waitFor("move targets") { targets.adapter.count == 1 }
        click(move, R.id.ll_new_group)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_create_empty_group).setText("同事")
        click(dialog.findViewById<View>(R.id.btn_ok))
        waitFor("empty group listed") { targets.adapter.count == 2 }
        // Row 1 is the newly made empty group, listed after the existing one.
        tap(rows(move, R.id.local_address_all_groups_view), 1)
        waitFor("moved") { move.isFinishing }
        backTo(detail, move)
        // Only the member that was not moved remains in the first group.
        waitFor("member gone") { people(detail) == listOf("刘洋") }

        // rename, drop 刘洋, add 李娜 again
        click(detail, com.yantai.esx.R.id.tv_right_operation)
        val edit = next(detail, EditGroupActivity::class.java)
        val editName = edit.findViewById<EditText>(R.id.et_edit_group)
        assertEquals("家人", editName.text.toString())
        editName.setText("亲友")
        assertEquals(listOf("刘洋"), grid(edit))
        // Cell 1 holds the sole member, and tapping it drops that member, leaving the grid empty;
        // cell 0 stays the add button.
        tap(rows(edit, R.id.conf_selected_contacts_gridview), 1)
        assertEquals(emptyList<String>(), grid(edit))
        tap(rows(edit, R.id.conf_selected_contacts_gridview), 0)
        val again = next(edit, SelectPeopleActivity::class.java)
        tick(again, "李娜")
        click(again, R.id.bt_confirm)
        // The edit screen's save button also wakes late, so it is waited out again.
        settle()
        click(edit, com.yantai.esx.R.id.tv_right_operation)
        waitFor("group updated") { edit.isFinishing }
        backTo(detail, edit)
        assertEquals("亲友", detail.findViewById<TextView>(com.yantai.esx.R.id.tv_title).text.toString())
        waitFor("new member") { people(detail) == listOf("李娜") }

        // delete it: the group list keeps the other one, with 李娜 in it
        click(detail, com.yantai.esx.R.id.tv_right_operation)
        val last = next(detail, EditGroupActivity::class.java)
        // Removing from the edit screen closes both it and the detail screen beneath it.
        click(last, R.id.tv_remove_group)
        waitFor("deleted") { last.isFinishing && detail.isFinishing }
        backTo(groups)
        // Only the empty group made during the move remains, and it now holds the moved member.
        waitFor("other group") { names(rows(groups, R.id.local_address_all_groups_view), R.id.tv_address_group_name) == listOf("同事") }
        tap(rows(groups, R.id.local_address_all_groups_view), 0)
        val other = next(groups, LocalAddressGroupDetailActivity::class.java)
        waitFor("moved member") { people(other) == listOf("李娜") }
    }
}
