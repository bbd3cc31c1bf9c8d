/*
 * Lets the user pick members of one group. It is started for a result with a group id, a name, the
 * preselected users and the SIP numbers to mark. It asks the presenter for group details, fills
 * the shared userBeanList and shows the list fragment. Every move between the list, search and
 * selected fragments goes through switchActivityFrame, keyed by each fragment's class simple name,
 * which also restyles the top bar. Back retraces those fragments; confirm broadcasts the selected
 * users on the caller's action and finishes with RESULT_OK.
 */
package com.huawei.group.activity

import android.app.Activity
import android.content.Intent
import android.support.v4.util.ArraySet
import android.view.View

import com.huawei.app.net.bean.UserBean
import com.huawei.group.data.respond.GroupDataDetail
import com.huawei.group.ex.addViewsClick
import com.huawei.group.fragment.BaseFragment
import com.huawei.group.fragment.GroupElementListFragment
import com.huawei.group.fragment.GroupElementSearchFragment
import com.huawei.group.fragment.GroupElementSelectedFragment
import com.huawei.group.interfaces.RequestResult
import com.huawei.group.presenter.GroupElementSelectPresenter
import com.huawei.util.localbroadcast.LocBroadcast
import com.icbc.esx.R
import kotlinx.android.synthetic.main.activity_group_element_select.*

/**
 * 目的：设置群成员选择窗口。
 */
class GroupElementSelectActivity: BaseGroupsActivity<GroupElementSelectPresenter>() {

	companion object {
		private const val GROUP_ID = "GROUP_ID"
		private const val GROUP_NAME = "GROUP_NAME"
		private const val SELECT_USER = "SELECT_USER"
		private const val NOT_SELECT_SIP_NUMBER = "NOT_SELECT_SIP_NUMBER"
		private const val RECEIVER_ACTION = "RECEIVER_ACTION"
		const val TO_REQUEST_CODE = 101
		const val FROM_FRAGMENT_TAG = "FROM_FRAGMENT_TAG"

		/**
		 * Packs every launch argument into the intent; requestCode defaults to TO_REQUEST_CODE
		 * (101) when omitted.
		 */
		fun startActivityForResult(activity: Activity,
		                           groupId: String,
		                           groupName: String,
		                           selectUser: ArrayList<UserBean>,
		                           notSelectUserSipNumbers: ArrayList<String>,
		                           action: String,
		                           requestCode: Int = TO_REQUEST_CODE) {
			activity.startActivityForResult(
					Intent(activity, GroupElementSelectActivity::class.java).apply {
						putExtra(GROUP_ID, groupId)
						putExtra(GROUP_NAME, groupName)
						putExtra(SELECT_USER, selectUser)
						putExtra(NOT_SELECT_SIP_NUMBER, notSelectUserSipNumbers)
						putExtra(RECEIVER_ACTION, action)
					}, requestCode)
		}
	}

	// These getters read the intent extra on every access instead of caching it.
	private val groupId: String
		get() = intent.getStringExtra(GROUP_ID)
	private val groupName: String
		get() = intent.getStringExtra(GROUP_NAME)
	private val action: String
		get() = intent.getStringExtra(RECEIVER_ACTION)
	// The fragment shown last; it stays null until group details first load and a fragment is
	// switched in.
	private var currFragment: BaseFragment<*>? = null
	// Member list that the fragments read, refilled on each non-empty detail response.
	val userBeanList: MutableList<UserBean> by lazy { ArrayList<UserBean>() }

	// Reads the SELECT_USER extra with an unchecked cast on each access; selectedResultAction
	// sends whatever this returns.
	val selectedUserList
		get() = intent.getSerializableExtra(SELECT_USER) as ArrayList<UserBean>

	val notSelectSipNumbers: ArrayList<String>
		get() = intent.getStringArrayListExtra(NOT_SELECT_SIP_NUMBER)

	override fun bindLayout(): Int = R.layout.activity_group_element_select

	override fun bindPresenter(): GroupElementSelectPresenter {
		presenter = GroupElementSelectPresenter(this)
		return presenter as GroupElementSelectPresenter
	}

	override fun obtainWindowData() {
		presenter?.groupDetailRequest(groupId, object : RequestResult<GroupDataDetail> {
			override fun onSuccess() {
				super.onSuccess()
			}

			// A null or empty member list leaves userBeanList and the shown fragment unchanged.
			override fun onSuccess(data: GroupDataDetail) {
				data.userBeanList?.apply {
					if (isNotEmpty()) {
						userBeanList.clear()
						if (notSelectSipNumbers.isNotEmpty()) {
							// Runs map only for its side effect. isCheck becomes true exactly when
							// the member's sipNum is in notSelectSipNumbers: with [A, B], a member
							// with B is checked and one with C is not.
							map {
								it.isCheck = notSelectSipNumbers.contains(it.sipNum)
							}
						}
						userBeanList.addAll(this)
						// The empty from tag means the list fragment has no previous fragment.
						switchActivityFrame("", GroupElementListFragment::class.java.simpleName)
					}
				}
			}

			override fun onFailed(code: Int, msg: String) {
				showToast(msg)
			}
		})
	}

	override fun initView() {
		tvGroupName.text = groupName
		addViewsClick(R.id.ivBack, com.yantai.esx.R.id.tvConfirm)
	}

	fun switchActivityFrame(fromFragmentTag: String, toFragmentTag: String) {
		// 切换frame
		val transaction = supportFragmentManager.beginTransaction()

		// The previous fragment is hidden before the target is shown. When the target is already
		// current, it is hidden and then shown again in the same transaction.
		getCurrentFragment(fromFragmentTag, toFragmentTag).also {
			if (currFragment != null) {
				if (!currFragment!!.isHidden) {
					transaction.hide(currFragment!!)
				}
			}

			// A new fragment is added under its class simple name so that findFragmentByTag reuses
			// it later. An already added one is refreshed with the tag of the fragment being left.
			if (!it.isAdded) {
				transaction.add(R.id.rlCurrentFrame, it, it.javaClass.simpleName)
			} else {
				it.refresh(fromFragmentTag)
			}
			transaction.show(it)
			currFragment = it
		}
		// commitAllowingStateLoss lets the switch run even after state is saved, though the change
		// may be lost on restore.
		transaction.commitAllowingStateLoss()
		// Styling uses the requested tag, not the fragment's class.
		showActivityStyleByTag(toFragmentTag)
	}

	private fun getCurrentFragment(fromFragmentTag: String,
	                               toFragmentTag: String)
			: BaseFragment<*> {
		// An existing fragment is reused by tag; otherwise one of three is created. Any other tag
		// leaves null, and the !! throws.
		var nextFragment = supportFragmentManager.findFragmentByTag(toFragmentTag)
		if (nextFragment == null) {
			if (toFragmentTag == GroupElementListFragment::class.java.simpleName) {
				nextFragment = GroupElementListFragment.newInstance(fromFragmentTag)
			} else if (toFragmentTag == GroupElementSearchFragment::class.java.simpleName) {
				nextFragment = GroupElementSearchFragment.newInstance(fromFragmentTag)
			} else if (toFragmentTag == GroupElementSelectedFragment::class.java.simpleName) {
				nextFragment = GroupElementSelectedFragment.newInstance(fromFragmentTag)
			}
		}
		return (nextFragment as BaseFragment<*>?)!!
	}

	// Tags outside the three leave the top bar as it is.
	private fun showActivityStyleByTag(fragmentTag: String) {
		if (fragmentTag == GroupElementListFragment::class.java.simpleName) {
			showListStyle()
		} else if (fragmentTag == GroupElementSearchFragment::class.java.simpleName) {
			showSearchStyle()
		} else if (fragmentTag == GroupElementSelectedFragment::class.java.simpleName) {
			showSelectedStyle()
		}
	}

	private fun showListStyle() {
		rlTop.visibility = View.VISIBLE
		// INVISIBLE hides the confirm button but keeps its space in the layout.
		tvConfirm.visibility = View.INVISIBLE
	}

	private fun showSearchStyle() {
		rlTop.visibility = View.GONE
	}

	private fun showSelectedStyle() {
		rlTop.visibility = View.VISIBLE
		tvConfirm.visibility = View.VISIBLE
	}

	override fun viewClickAction(view: View) {
		when (view.id) {
			R.id.ivBack -> {
				onBackClick()
			}
			com.yantai.esx.R.id.tvConfirm -> {
				onConfirmClick()
			}
		}
	}

	private fun onBackClick() {
		backAction()
	}

	private fun onConfirmClick() {
		selectedResultAction()
	}

	fun selectedResultAction() {
		// ArraySet drops users that are equal under UserBean's equality before broadcasting.
		val result = ArraySet<UserBean>().apply {
			addAll(selectedUserList)
		}
		LocBroadcast.getInstance().sendBroadcast(action, result)
		setResult(Activity.RESULT_OK)
		finish()
	}

	// Does nothing before a fragment is shown.
	fun backAction() {
		currFragment?.let {
			val currFragmentTitle = it.javaClass.simpleName
			when(currFragmentTitle) {
				GroupElementListFragment::class.java.simpleName -> {
					// Back from the list closes the screen.
					finish()
				}
				GroupElementSearchFragment::class.java.simpleName -> {
					switchActivityFrame(GroupElementSearchFragment::class.java.simpleName, GroupElementListFragment::class.java.simpleName)
				}
				GroupElementSelectedFragment::class.java.simpleName -> {
					// 查找前一个Fragment
					val fromTag = (it as GroupElementSelectedFragment).fromFragmentTag
					fromTag?.let {
						switchActivityFrame(GroupElementSelectedFragment::class.java.simpleName, fromTag)
					}
				}
				else -> { }
			}
		}
	}

	// System back follows the same fragment navigation as the back icon, so it finishes only from
	// the list fragment; when no fragment is shown, the default back behaviour applies.
	override fun onBackPressed() {
		if (currFragment == null) super.onBackPressed() else backAction()
	}

}
