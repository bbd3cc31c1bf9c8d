/*
 * Name search inside a member-picker activity: typed text filters the host activity's full user
 * list, and tapping a hit toggles its check flag while adding it to or removing it from the
 * activity's shared selected list. All selection state (full list, selected list, locked SIP
 * numbers) lives in the host activity, so this fragment only mirrors it. After each change it
 * recomputes the select-all icon from the current hits and the count label from the selected list.
 * Select-all acts on current hits only, while confirm, count and cancel clicks hand control back
 * to the activity.
 */
package com.huawei.group.fragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.huawei.app.net.bean.UserBean
import com.huawei.common.ConfigApp
import com.huawei.group.activity.GroupElementSelectActivity
import com.huawei.group.adapter.GroupElementListAdapter
import com.huawei.group.ex.addViewsClick
import com.huawei.group.presenter.BaseDataPresenter
import com.icbc.esx.R
import kotlinx.android.synthetic.main.fragment_group_elemet_search.*

class GroupElementSearchFragment : BaseFragment<BaseDataPresenter>() {

    companion object {
        /**
         * Keeps the caller's tag in the arguments Bundle so it survives fragment recreation;
         * initView reads it back through obtainFromTag.
         */
        fun newInstance(fromFragmentTag: String): GroupElementSearchFragment {
            return GroupElementSearchFragment().apply {
                arguments = Bundle().apply { putString("FROM_FRAGMENT_TAG", fromFragmentTag) }
            }
        }
    }

    // Starts empty; searchElement replaces its data with each new hit list.
    private val searchElementSelectAdapter: GroupElementListAdapter by lazy { GroupElementListAdapter(mutableListOf()) }

    var fromFragmentTag: String? = null

    // True when every current hit is checked. selectAllOnClick reads it to choose between
    // selecting and clearing, and only updateSelectAllStyle writes it.
    private var isSelectListAll = false

    override fun bindPresenter(): BaseDataPresenter {
        return BaseDataPresenter(obtainBindActivity())
    }

    private fun obtainBindActivity(): GroupElementSelectActivity {
        // Every read of shared state goes through this cast, so the fragment must be hosted by
        // GroupElementSelectActivity or this throws.
        return activity as GroupElementSelectActivity
    }

    private fun obtainFromTag(): String? {
        return arguments?.getString("FROM_FRAGMENT_TAG")
    }

    override fun obtainWindowData() {
    }

    override fun initView(view: View) {
        // 获取上级Fragment的tag
        fromFragmentTag = obtainFromTag()
        // 绑定adapter
        bindAdapter()
        // No search runs until the text changes or refresh is called, so the list starts empty.
        etElementSearch.addTextChangedListener(EditWaterListener(etElementSearch))
        // Besides showing the count, this strips locked numbers out of the selection.
        updateSelectedSizeText()
        addViewsClick(
            view,
            com.yantai.esx.R.id.tvSelectNumber,
            R.id.btConfirmSelect,
            com.yantai.esx.R.id.tvSelectAll,
            R.id.tvSearchCancel
        )
        // 弹出键盘
        showKeyBord()
    }

    private fun bindAdapter() {
        // 绑定不可被点击的adapter数据
        searchElementSelectAdapter.bindNotSelectList(obtainBindActivity().notSelectSipNumbers)
        // Checks run in order: locked numbers never toggle, then a checked entry with the
        // logged-in user's own SIP number cannot be unchecked, so that user always stays selected.
        searchElementSelectAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as UserBean
            if (obtainBindActivity().notSelectSipNumbers.isNotEmpty() && obtainBindActivity().notSelectSipNumbers.contains(bean.sipNum)) {
                return@setOnItemClickListener
            }
            val check = bean.isCheck
            if (check) {
                if (bean.sipNum == ConfigApp.getInstance().sipNum) {
                    return@setOnItemClickListener
                }
                // Matching is by sipNum, not identity, so an equal-numbered bean added elsewhere
                // is removed too.
                val removeBean =
                    obtainBindActivity().selectedUserList.firstOrNull { it.sipNum == bean.sipNum }
                if (removeBean != null) {
                    obtainBindActivity().selectedUserList.removeIf { it.sipNum == bean.sipNum }
                }
            } else {
                val element =
                    obtainBindActivity().selectedUserList.firstOrNull { it.sipNum == bean.sipNum }
                // Skips the add when the number is already selected, so the selection holds no
                // duplicate sipNum.
                if (element == null) {
                    obtainBindActivity().selectedUserList.add(bean)
                }
            }
            bean.isCheck = !check
            // 更新后面的列表数据
            obtainBindActivity().userBeanList[obtainBindActivity().userBeanList.indexOf(bean)] = bean
            updateSelectedSizeText()
            // Recomputes the select-all flag from the hits, e.g. unchecking one of three checked
            // hits turns it off.
            updateSelectedState()
            updateSelectAllStyle(isSelectListAll)
            adapter.notifyDataSetChanged()
        }
        rvSearchElement.adapter = searchElementSelectAdapter
    }

    /**
     * 搜索人员信息
     */
    private fun searchElement(userBeanName: String?) {
        val searchNameList = mutableListOf<UserBean>()
        // A null or blank query shows no hits, not the whole list.
        if (userBeanName.isNullOrBlank()) {
            searchElementSelectAdapter.replaceData(searchNameList)
        } else {
            searchNameList.addAll(obtainBindActivity().userBeanList.filter {
                // Case-sensitive substring match: query "li" matches "Zhang li" but not "Li Wei".
                it.userName.contains(
                    userBeanName,
                    false
                )
            })
        }
        searchElementSelectAdapter.replaceData(searchNameList)
        searchElementSelectAdapter.notifyDataSetChanged()
        updateSelectedState()
    }

    /**
     * 更新勾选状态
     */
    private fun updateSelectedState() {
        val data = searchElementSelectAdapter.data
        val currentSelectState =
            data.isNotEmpty() && data.filter { it.isCheck }.size == data.size
        updateSelectAllStyle(currentSelectState)
    }

    private fun updateSelectAllStyle(currentSelectedState: Boolean) {
        tvSelectAll.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (currentSelectedState) R.drawable.ic_check_true else R.drawable.ic_check_false,
            0,
            0,
            0
        )
        isSelectListAll = currentSelectedState
    }

    private fun updateSelectedSizeText() {
        val notSelectSipNumbers = obtainBindActivity().notSelectSipNumbers
        if (notSelectSipNumbers.isNotEmpty()) {
            // Runs on every count refresh, so locked numbers added by select-all are dropped again
            // here.
            obtainBindActivity().selectedUserList.removeIf {
                notSelectSipNumbers.contains(it.sipNum)
            }
        }
        tvSelectNumber.text = "已选择:" + obtainBindActivity().selectedUserList.size + "人"
    }

    private fun selectAllOnClick() {
        val list = searchElementSelectAdapter.data
        if (list.isEmpty()) return
        // Select-all and cancel-all flip isCheck only on the search hits in list, skipping locked
        // numbers, matching the selection list changes below.
        val locked = obtainBindActivity().notSelectSipNumbers
        // Cancel-all sets each unlocked hit's flag to whether it is the user's own number, so that
        // entry stays checked. Locked hits keep their flag either way.
        val targetState = if (this.isSelectListAll) {
            // 全部取消
            list.filterNot { locked.contains(it.sipNum) }.forEach { bean ->
                bean.isCheck = bean.sipNum == ConfigApp.getInstance().sipNum
            }
            false
        } else {
            // 全部选中
            list.filterNot { locked.contains(it.sipNum) }.forEach { it.isCheck = true }
            true
        }
        searchElementSelectAdapter.notifyDataSetChanged()
        // 更新集合
        if (targetState) {
            // list still contains locked hits; the updateSelectedSizeText call at the end removes
            // their numbers from the selection again.
            if (obtainBindActivity().selectedUserList.size == 0) {
                // 直接加入
                obtainBindActivity().selectedUserList.addAll(list)
            } else {
                // 去重
                val addList = mutableListOf<UserBean>()
                // Adds only hits whose sipNum is not already selected, keeping numbers unique.
                list.forEach {
                    val existFlag =
                        obtainBindActivity().selectedUserList.any { userBean -> userBean.sipNum == it.sipNum }
                    if (!existFlag) {
                        addList.add(it)
                    }
                }
                obtainBindActivity().selectedUserList.addAll(addList)
            }
        } else {
            // 取出当前列表中存在的对象
            val removeIndexList = mutableListOf<UserBean>()
            // Collects hits that are selected, excluding the user's own number. With selected A,
            // B, Me and hits B, Me, C, only B is removed.
            obtainBindActivity().selectedUserList.forEach { bean ->
                val index =
                    list.firstOrNull { bean.sipNum == it.sipNum && bean.sipNum != ConfigApp.getInstance().sipNum }
                if (index != null) {
                    removeIndexList.add(index)
                }
            }
            if (removeIndexList.isNotEmpty()) {
                removeIndexList.forEach {
                    obtainBindActivity().selectedUserList.removeIf { remove -> it.sipNum == remove.sipNum }
                }
            }
        }
        // 更新全选的状态
        updateSelectAllStyle(targetState)
        // 更新上面已选择的人员数量
        updateSelectedSizeText()
    }

    private fun confirmOnClick() {
        // The activity takes over from here and reads its selectedUserList.
        obtainBindActivity().selectedResultAction()
    }

    private fun selectNumberOnclick() {
        // Passes this fragment's class name as the source and the selected-list fragment as the
        // target of the switch.
        obtainBindActivity().switchActivityFrame(
            GroupElementSearchFragment::class.java.simpleName,
            GroupElementSelectedFragment::class.java.simpleName
        )
    }

    private fun onSearchCancelClick() {
        hideSoftInputBoard()
        // Hides the keyboard before the activity navigates back, while this window's token is
        // still valid.
        obtainBindActivity().backAction()
    }

    inner class EditWaterListener(private val currentEditText: EditText) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            val inputStr = s.toString()
            // Filters only for the search field; any other EditText given this watcher is ignored.
            when (currentEditText.id) {
                com.yantai.esx.R.id.etElementSearch -> {
                    searchElement(
                        inputStr
                    )
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    override fun bindLayout(): Int = R.layout.fragment_group_elemet_search

    override fun viewClickAction(view: View) {
        when (view.id) {
            R.id.btConfirmSelect -> confirmOnClick()
            com.yantai.esx.R.id.tvSelectNumber -> selectNumberOnclick()
            com.yantai.esx.R.id.tvSelectAll -> selectAllOnClick()
            R.id.tvSearchCancel -> onSearchCancelClick()
        }
    }

    // The host calls this with a String when it shows this fragment again. It reruns the current
    // query so hits pick up selection changes made elsewhere. Other parameter types are ignored.
    override fun <T> refresh(parameter: T) {
        if (parameter is String) {
            fromFragmentTag = parameter
            searchElement(etElementSearch.text.toString())
            updateSelectedSizeText()
            // 弹出键盘
            showKeyBord()
        }
    }

    /**
     * 弹出键盘
     */
    private fun showKeyBord() {
        etElementSearch.isFocusable = true
        etElementSearch.isFocusableInTouchMode = true
        etElementSearch.requestFocus()
        // Asks the window to keep the soft keyboard visible while this fragment has focus.
        obtainBindActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        (obtainBindActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.let {
            // Flag 0 is a plain, non-forced show request for the focused field.
            it.showSoftInput(etElementSearch, 0)
        }
    }

    /**
     * 隐藏键盘
     */
    fun hideSoftInputBoard() {
        val systemService =
            obtainBindActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as (InputMethodManager)
        // HIDE_NOT_ALWAYS hides the keyboard only if it was not force-shown, which matches the
        // plain request made in showKeyBord.
        systemService.hideSoftInputFromWindow(
            etElementSearch.applicationWindowToken, InputMethodManager.HIDE_NOT_ALWAYS
        )
    }
}
