/*
 * Drives the people picker under Robolectric and reaches it the way a user does: from the contacts
 * home, through the group list, to the first element tile of the new-group screen. picker()
 * returns both the new-group screen and the picker, because each test ends by checking what
 * reached the new-group screen. The first test picks from the user's own department, from a name
 * search over the whole organisation and from a sub-department. The second test picks through a
 * server-side group, its own search and its selection list, and then delivers each screen's result
 * in turn.
 */
package com.huawei.activity

import android.support.v7.widget.RecyclerView
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.huawei.group.activity.CreateGroupActivity
import com.huawei.group.activity.GroupElementSelectActivity
import com.huawei.group.activity.GroupListActivity
import com.icbc.esx.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The people picker: people from the organisation tree, a name search and a group, handed back to the screen
 * that opened it (here the new server-side group of the contacts tab's 群组).
 */
@RunWith(RobolectricTestRunner::class)
class SelectPeopleActivityTest : GroupScreenBase() {

    /** Signed in as a member of 信息技术部: the new group's add tile opens the picker. */
    private fun picker(): Pair<CreateGroupActivity, SelectPeopleActivity> {
        val home = contacts("80001001", "Esx@1001")
        click(home, R.id.llThisGroup)
        val list = next(home, GroupListActivity::class.java)
        click(list, R.id.tvCreateGroup)
        val create = next(list, CreateGroupActivity::class.java)
        // Child 0 of the element list is the add tile, and the click goes to its icon view.
        click(rows<RecyclerView>(create, R.id.rvElementListView).getChildAt(0).findViewById(R.id.ivElementIcon))
        return Pair(create, next(create, SelectPeopleActivity::class.java))
    }

    @Test
    fun pickFromTreeAndSearchThenHandBack() {
        val (create, picker) = picker()
        // own department: the other member, the signed-in user left out (and chosen already, as the group's creator)
        tick(picker, "李娜")
        assertEquals(1, picker.findViewById<RecyclerView>(R.id.rv_all).adapter!!.itemCount)
        // The counter starts at one for the creator and adds one for each pick. The tick above
        // makes it 1 + 1 = 2, and the search pick plus the sub-department tick later make it 4.
        assertEquals("已选择:2人", picker.findViewById<TextView>(R.id.tv_select_number).text.toString())

        // the whole organisation: a name search over it, then one of its departments
        click(picker, R.id.llAllOrgan)
        // Switching to the whole organisation loads asynchronously, so the test polls until the
        // three root-level rows appear instead of asserting at once.
        waitFor("root department") { picker.findViewById<RecyclerView>(R.id.rv_all).adapter!!.itemCount == 3 }
        click(picker, R.id.fl_search)
        picker.findViewById<EditText>(R.id.et_search_content).setText("刘")
        // The search list fills on its own load, and exactly one match for the typed character is
        // required before a row is clicked.
        waitFor("search result") { picker.findViewById<RecyclerView>(R.id.rv_search).adapter!!.itemCount == 1 }
        click(row(rows(picker, R.id.rv_search), "刘洋"))
        // The search is cancelled back to the tree, and the pick made there must still count, as
        // the final counter and member set show.
        click(picker, R.id.tv_cancle)

        // The click goes to the row's content area, which opens the department instead of ticking
        // it.
        click(row(rows(picker, R.id.rv_all), "综合办公室").findViewById(R.id.ll_content))
        tick(picker, "王强")
        assertEquals("已选择:4人", picker.findViewById<TextView>(R.id.tv_select_number).text.toString())

        click(picker, R.id.bt_confirm)
        assertTrue(picker.isFinishing)
        // This compares sets, so only who arrived is checked, not the order the new-group screen
        // lists them in.
        assertEquals(setOf("张伟", "李娜", "刘洋", "王强"), members(create).toSet())
    }

    @Test
    fun pickFromGroupThenHandBack() {
        // The group must already exist on the server before the picker opens, because the group
        // list loads the signed-in account's groups; it holds two other members.
        groupElsewhere("80001001", "Esx@1001", "值班组", "80001003,80001004")
        val (create, picker) = picker()
        click(picker, R.id.llThisGroup)
        val groups = next(picker, AddressGroupActivity::class.java)
        // The test waits for the single group created above before it taps row 0.
        waitFor("groups") { groups.findViewById<ListView>(R.id.all_groups_view).adapter.count == 1 }
        tap(rows(groups, R.id.all_groups_view), 0)

        val select = next(groups, GroupElementSelectActivity::class.java)
        // Three members are expected: the group's creator plus the two added when it was made.
        waitFor("members") { select.findViewById<RecyclerView>(R.id.rvGroupListView)?.adapter?.itemCount == 3 }
        click(row(rows(select, R.id.rvGroupListView), "王强"))
        // a search within the group, then back to the whole group
        click(select, R.id.etGroupSearch)
        select.findViewById<EditText>(R.id.etElementSearch).setText("刘")
        click(row(rows(select, R.id.rvSearchElement), "刘洋"))
        click(select, R.id.tvSearchCancel)
        val members = rows<RecyclerView>(select, R.id.rvGroupListView)
        // After the search is cancelled, the full list is back in its original order with the
        // creator first; the first text of each row is compared.
        assertEquals(listOf("张伟", "王强", "刘洋"), (0 until members.childCount).map { texts(members.getChildAt(it))[0] })
        // the chosen ones, where 王强 is taken out again
        click(select, R.id.tvSelectNumber)
        // Removing a member from the selected list undoes the earlier tap, so only the search pick
        // is handed back along with the creator.
        click(row(rows(select, R.id.rvSelectedUser), "王强").findViewById(R.id.iv_delete))
        select.onBackPressed()
        click(select, R.id.btConfirmSelect)
        assertTrue(select.isFinishing)

        // the result closes the group list and the picker; the choice reaches the new group
        backTo(groups, select)
        assertTrue(groups.isFinishing)
        backTo(picker, groups)
        assertTrue(picker.isFinishing)
        // This compares lists, unlike the first test: the creator comes before the kept pick.
        assertEquals(listOf("张伟", "刘洋"), members(create))
    }
}
