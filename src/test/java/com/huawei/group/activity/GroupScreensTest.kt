/*
 * Walks the group screens under Robolectric as several accounts, from the contacts tab through
 * list, create, rename, member edit, search, join, quit, meeting and delete. Screens are reached
 * with the click and next helpers. Every server-backed change is awaited with waitFor, until the
 * list count, a label or a finishing activity shows it. A group that a test needs is made
 * beforehand by another account through groupElsewhere, which yields a token and the group.
 */
package com.huawei.group.activity

import android.app.Activity
import android.content.DialogInterface
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.huawei.activity.GroupScreenBase
import com.huawei.activity.HomeActivity
import com.huawei.activity.SelectPeopleActivity
import com.huawei.app.dialog.IOSStyleDialog
import com.huawei.app.net.service.ConfService
import com.huawei.common.PersonalContact
import com.icbc.esx.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Server-side groups (com.huawei.group), from the contacts tab's 群组: list, create, edit, search, join, quit, meeting, delete. */
@RunWith(RobolectricTestRunner::class)
class GroupScreensTest : GroupScreenBase() {

    /**
     * Reads a TextView's current text by id; member-count labels are compared as this text, the
     * count followed by its unit.
     */
    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * Number of rows in the group list's adapter; the !! throws if no adapter has been set yet.
     */
    private fun count(list: Activity) = list.findViewById<RecyclerView>(R.id.rvGroupListView).adapter!!.itemCount

    /** The group list that the contacts tab's 群组 opens. */
    private fun groups(account: String, password: String): GroupListActivity {
        val home = contacts(account, password)
        click(home, R.id.llThisGroup)
        return next(home, GroupListActivity::class.java)
    }

    /**
     * Presses the positive button of the latest dialog, which must be an IOSStyleDialog, so it
     * only works right after a click that opened a confirmation.
     */
    private fun confirm() = (ShadowDialog.getLatestDialog() as IOSStyleDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    @Test
    fun createListRenameAndEditMembers() {
        val list = groups("80001001", "Esx@1001")
        click(list, R.id.tvCreateGroup)
        val create = next(list, CreateGroupActivity::class.java)
        click(create, R.id.tvSaveGroup)
        // With no name entered yet, pressing save yields this prompt toast.
        assertEquals("请输入群组名称", ShadowToast.getTextOfLatestToast())
        create.findViewById<EditText>(R.id.etGroupName).setText("项目组")
        // the add tile opens the people picker
        click(rows<RecyclerView>(create, R.id.rvElementListView).getChildAt(0).findViewById(R.id.ivElementIcon))
        val picker = next(create, SelectPeopleActivity::class.java)
        tick(picker, "李娜")
        // The second person is ticked after switching to the organisation view, and both picks
        // still count afterwards.
        click(picker, R.id.llAllOrgan)
        tick(picker, "刘洋")
        click(picker, R.id.bt_confirm)
        // The creator plus the two people picked gives 3.
        assertEquals("3人", text(create, R.id.tvGroupElementSize))
        click(create, R.id.tvSaveGroup)
        waitFor("group saved") { create.isFinishing }
        waitFor("list reloaded") { count(list) == 1 }

        // the creator's tap opens the edit screen, the creator among the members
        click(rows<RecyclerView>(list, R.id.rvGroupListView).getChildAt(0))
        val edit = next(list, EditGroupActivity::class.java)
        waitFor("detail") { text(edit, R.id.tvGroupElementSize) == "3人" }
        assertEquals("项目组", text(edit, R.id.tvGroupName))

        click(edit, R.id.llGroupName)
        val rename = next(edit, GroupNameModifyActivity::class.java)
        rename.findViewById<EditText>(R.id.etGroupName).setText("研发组")
        click(rename, R.id.tvSaveName)
        // backTo returns to the edit screen, whose name label must already show the new name.
        backTo(edit, rename)
        assertEquals("研发组", text(edit, R.id.tvGroupName))

        // remove one member that is not the creator
        click(row(rows(edit, R.id.rvElementListView), "李娜").findViewById(R.id.ivElementTag))
        // 3 members less the one removed leaves 2, and the count updates before saving.
        assertEquals("2人", text(edit, R.id.tvGroupElementSize))
        click(edit, R.id.tvSaveGroup)
        waitFor("group edited") { edit.isFinishing }
        waitFor("list shows new name") { names(rows(list, R.id.rvGroupListView), com.yantai.esx.R.id.tvGroupName) == listOf("研发组") }
        click(rows<RecyclerView>(list, R.id.rvGroupListView).getChildAt(0))
        val again = next(list, EditGroupActivity::class.java)
        // The reopened screen lists the creator first, then the remaining member.
        waitFor("members") { members(again) == listOf("张伟", "刘洋") }
    }

    @Test
    fun searchJoinAndQuit() {
        // The group is made by account 80001001 with 80001002 in it, and its group number is what
        // the searching account types.
        val number = groupElsewhere("80001001", "Esx@1001", "周例会", "80001002").second.groupNumber
        val list = groups("80001004", "Esx@1004")
        click(list, R.id.flSearchGroup)
        val search = next(list, GroupSearchActivity::class.java)
        search.findViewById<EditText>(R.id.etGroupSearch).setText(number)
        click(search, R.id.tvSearchAction)
        val found = search.findViewById<RecyclerView>(R.id.rvGroupSearchRecycleView)
        waitFor("search result") { found.adapter!!.itemCount == 1 }
        click(rows<RecyclerView>(search, R.id.rvGroupSearchRecycleView).getChildAt(0))
        val detail = next(search, GroupDetailActivity::class.java)
        waitFor("detail") { text(detail, R.id.tvGroupName) == "周例会" }
        click(detail, R.id.tvJoinGroup)
        waitFor("joined") { detail.isFinishing }
        // Joining adds the group to the searcher's own list, which waitFor sees as one row.
        waitFor("list reloaded") { count(list) == 1 }

        // a member's tap opens the details, where the member can quit
        click(rows<RecyclerView>(list, R.id.rvGroupListView).getChildAt(0))
        val again = next(list, GroupDetailActivity::class.java)
        // The creator, the other member and the account that joined make 3.
        waitFor("member detail") { text(again, R.id.tvGroupElementSize) == "3人" }
        // The join button is hidden for an account already in the group.
        assertEquals(View.GONE, again.findViewById<View>(R.id.tvJoinGroup).visibility)
        click(again, R.id.tvQuitGroup)
        confirm()
        waitFor("quit") { again.isFinishing }
        waitFor("list reloaded") { count(list) == 0 }
    }

    @Test
    fun groupMeetingThenDelete() {
        groupElsewhere("80001001", "Esx@1001", "值班组", "80001003")
        val list = groups("80001001", "Esx@1001")
        waitFor("group listed") { count(list) == 1 }
        click(rows<RecyclerView>(list, R.id.rvGroupListView).getChildAt(0))
        val edit = next(list, EditGroupActivity::class.java)
        waitFor("detail") { text(edit, R.id.tvGroupElementSize) == "2人" }
        click(edit, R.id.tvInitiateGroupMeeting)
        // The meeting is started as an intent to HomeActivity, read back from the edit screen's
        // started activities.
        val meeting = shadowOf(edit).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, meeting.component!!.className)
        // The intent carries fragmentFlagIndex 1 and, as the people invited, the group's two
        // members with the creator included.
        assertEquals(1, meeting.getIntExtra("fragmentFlagIndex", 0))
        @Suppress("UNCHECKED_CAST")
        val invited = meeting.getSerializableExtra("newSelectedContactList") as List<PersonalContact>
        assertEquals(setOf("80001001", "80001003"), invited.map { it.numberOne }.toSet())

        // Deleting, like quitting, asks for confirmation first, which confirm accepts.
        click(edit, R.id.tvDeleteGroup)
        confirm()
        waitFor("deleted") { edit.isFinishing }
        waitFor("list reloaded") { count(list) == 0 }
    }

    @Test
    fun serverRefusalShown() {
        val (token, group) = groupElsewhere("80001001", "Esx@1001", "周例会", "80001004")
        val list = groups("80001004", "Esx@1004")
        waitFor("group listed") { count(list) == 1 }
        // its creator breaks it up on another phone, while the member still sees it listed
        await(ConfService.deleteGroup("80001001", token, group.id.toString()))
        // The delete has finished before this tap, so the detail screen's load meets a group that
        // is already gone.
        click(rows<RecyclerView>(list, R.id.rvGroupListView).getChildAt(0))
        next(list, GroupDetailActivity::class.java)
        // The detail screen's load fails and the member sees the missing-group toast.
        waitFor("refusal shown") { ShadowToast.getTextOfLatestToast() == "群组不存在" }
    }
}
