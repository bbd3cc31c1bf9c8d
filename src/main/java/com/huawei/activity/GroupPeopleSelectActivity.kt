/*
 * Shows the members of one group so the user can pick people, and sends the picked set back
 * through a local broadcast keyed by the launching action. onCreate reads the intent, then loads a
 * filter list from queryBlackWhiteList and then the group members from queryByGroupId, dropping
 * filtered and own entries. The screen has three modes: the whole group, a search over the loaded
 * members, and a review list of picks. All three read and write the same selectPeoples set and
 * each UserBean's isCheck flag. notSelectPeoples holds people who cannot be toggled when adding
 * attendees to a running conference.
 */
package com.huawei.activity

import android.os.Bundle
import android.support.v4.util.ArraySet
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Toast

import com.chad.library.adapter.base.BaseQuickAdapter
import com.huawei.app.adapter.OrganOrUserBeanItem
import com.huawei.app.adapter.SearchPeopleAdapter
import com.huawei.app.adapter.SearchPeopleItem
import com.huawei.app.adapter.SelectedPeopleItem
import com.huawei.app.adapter.baseadapter.BaseItem
import com.huawei.app.adapter.baseadapter.BaseItemAdapter
import com.huawei.app.adapter.baseadapter.ItemViewHolder
import com.huawei.app.application.BaseActivity
import com.huawei.app.net.api.ConfApi
import com.huawei.app.net.bean.UserBean
import com.huawei.common.ActivityStackManager
import com.huawei.common.ConfigApp
import com.huawei.common.LogUI
import com.huawei.util.KeyboardUtils
import com.huawei.util.SecurityUtil
import com.huawei.util.localbroadcast.LocBroadcast
import com.hw.baselibrary.net.RetrofitManager
import com.hw.baselibrary.net.Urls
import com.hw.baselibrary.rx.scheduler.CustomCompose
import com.icbc.esx.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.group_people_select_activity.*

class GroupPeopleSelectActivity : BaseActivity(), View.OnClickListener {

    // Login id sent with every request: the certification value, AES-encrypted by SecurityUtil
    // only when Urls.isSecureEncryptFlag is set.
    private val sipNumber by lazy { if (Urls.isSecureEncryptFlag) SecurityUtil.aesEncrypt(ConfigApp.getInstance().certification) else ConfigApp.getInstance().certification }
    // Own SIP number; members with this sipNum are removed from the loaded group list.
    private val sipNum by lazy { ConfigApp.getInstance().sipNum }
    private val userToken by lazy { ConfigApp.getInstance().userToken }

    // Stays 0 when the extra is missing, and requestGroupPeopleLists then loads nothing.
    private var groupId = 0
    // Set in acceptIntentData and read by initData, so acceptIntentData must run first.
    private lateinit var action: String
    // Raw preselection from the "selectPeople" extra; copied into tempSelectPeoples only for
    // ADD_ATTENDEE_CREATE_CONF.
    private var tempSelectPeoplesList: ArrayList<UserBean>? = null

    // Holds the initial preselection at start, and later the snapshot of selectPeoples taken when
    // the review list opens, so onBackClick can restore removals.
    private var tempSelectPeoples = ArraySet<UserBean>()

    // Current picks. Membership uses UserBean equality, so a bean counts once even if clicked
    // twice.
    private var selectPeoples = ArraySet<UserBean>()
    // State of the select-all toggle for the visible list, mode 0 or mode 1; redrawn by
    // setAllSelectStatus.
    private var allSelect = false
    private val allPeopleAdapter: SearchPeopleAdapter by lazy { SearchPeopleAdapter(mutableListOf()) }
    private lateinit var searchAdapter: BaseItemAdapter<SearchPeopleItem>
    private lateinit var selectedAdapter: BaseItemAdapter<SelectedPeopleItem>

    /**
     * 标题的类型
     * 0表示为群组的标题
     * 1为搜索中的搜索框
     * 2为已选的标题
     */
    private var mode: Int = 0
    // Receives every raw text change from the search box; subscribed in initPublishSubject.
    private val searchSubject = PublishSubject.create<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Layout must be set before initData, because the adapters attach to the synthetic view
        // references.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.group_people_select_activity)
        acceptIntentData()
        initData()
        addListeners()
    }

    // Reads all launch extras. notSelectPeoples is filled only for the ADD_ATTENDEE_IN_CONF
    // action.
    private fun acceptIntentData() {
        if (intent != null) {
            groupId = intent.getIntExtra("groupId", 0)
            groupDetailTitle = intent.getStringExtra("groupDetailTitle")
            action = intent.getStringExtra("action")
            // Unchecked cast of the serializable extra to a list of UserBean.
            tempSelectPeoplesList = intent.getSerializableExtra("selectPeople") as ArrayList<UserBean>
            if ("ADD_ATTENDEE_IN_CONF" == action) {
                val list = intent.getSerializableExtra("notSelectPeoples") as java.util.ArrayList<UserBean>
                notSelectPeoples.addAll(list)
            }
        }
    }

    // People already in the conference; items for them cannot be toggled and select-all skips
    // adding them.
    private var notSelectPeoples = ArraySet<UserBean>()

    // Seeds selectPeoples from the preselection when creating a conference, so the counter shows
    // it before any data loads. Then it builds the adapters, shows mode 0 and starts the two
    // chained requests.
    private fun initData() {
        if ("ADD_ATTENDEE_CREATE_CONF" == action) {
            if (tempSelectPeoplesList != null) {
                tempSelectPeoples = ArraySet<UserBean>(tempSelectPeoplesList)
            }
            // Adding one by one keeps selectPeoples as its own set, separate from
            // tempSelectPeoples.
            if (tempSelectPeoples.size > 0) {
                tempSelectPeoples.forEach { selectPeoples.add(it) }
            }
            setSelectNumber()
        }
        initPublishSubject()
        initAllPeopelAdapter()
        initSearchAdapter()
        initSelectedAdapter()
        setShowLayout()
        requestBlackWhiteList()
    }

    // Default title, replaced by the "groupDetailTitle" extra in acceptIntentData.
    private var groupDetailTitle = "群组详情"

    // Whatever the outcome, it goes on to requestGroupPeopleLists. On success the comma-separated
    // data becomes the filter, so "a,b" gives ["a","b"]. A null body, an error code or an
    // exception all give an empty filter, which filters nothing.
    private fun requestBlackWhiteList() {
        val confApi = RetrofitManager.create(ConfApi::class.java, Urls.BASE_URL)
        confApi.queryBlackWhiteList(userLoginId = sipNumber, userToken = userToken)
                .compose(CustomCompose())
                .subscribe({
                    if (Urls.SUCEESS_CODE == it.code) {
                        if (it.data != null) {
                            requestGroupPeopleLists(it.data?.split(","))
                        } else {
                            requestGroupPeopleLists(ArrayList())
                        }
                    } else {
                        Log.e("jsmith", "requestBlackWhiteList error_msg = " + it.msg)
                        requestGroupPeopleLists(ArrayList())
                    }
                }, {
                    Log.e("jsmith", "requestBlackWhiteList exception msg = " + it.message)
                    requestGroupPeopleLists(ArrayList())
                })
    }

    // Builds the member list for groupId. A member is skipped when its terUri is in filterSips;
    // with filterSips ["b"], a member with terUri "b" is logged and left out. The rest are copied
    // into new UserBean objects, and the own sipNum is removed. Failures are only logged and leave
    // the list empty.
    private fun requestGroupPeopleLists(filterSips: List<String?>?) {
        if (groupId > 0) {
            val confApi = RetrofitManager.create(ConfApi::class.java, Urls.BASE_URL)
            confApi.queryByGroupId(userLoginId = sipNumber, token = userToken, groupId = groupId)
                    .compose(CustomCompose())
                    .subscribe({
                        if (Urls.SUCEESS_CODE == it.code && it.data != null) {
                            it.data?.let {
                                val list = mutableListOf<UserBean>()
                                for (item in it) {
                                    if (item != null) {
                                        if (filterSips != null && filterSips.isNotEmpty() && filterSips.contains(item.terUri)) {
                                            Log.i("jsmith", "GroupPeopleSelectActivity filterSips siteName = ${item.siteName} terUri = ${item.terUri}")
                                        } else {
                                            // terUri fills two of the UserBean fields and unitName
                                            // fills three, while the network type is passed as a
                                            // string.
                                            list.add(UserBean(item.id, item.telephone, item.siteName, "", item.unitName, item.unitName, false, item.terUri, "", "", "", "", item.terUri, "", "", item.unitName, item.networkType.toString()))
                                        }
                                    }
                                }
                                val dataList = list.filter {
                                    it.sipNum != sipNum
                                }
                                // Kept as the source that the search box filters; it stays null
                                // until this response arrives.
                                dataLists = dataList

                                // peopleToOrganOrUserBeanItem also sets each bean's isCheck from
                                // selectPeoples, so preselected people show as checked.
                                allPeopleAdapter.replaceData(peopleToOrganOrUserBeanItem(dataList))
                                allPeopleAdapter.notSelectNumber = notSelectPeoples

                            }

                        } else {
                            Log.e("jsmith", "requestGroupPeopleLists error_msg = " + it.msg)
                        }
                    }) {
                        Log.e("jsmith", "requestGroupPeopleLists exception msg = " + it.message)
                    }
        }
    }

    // Loaded group members after filtering, or null before loading; the search watcher does
    // nothing while it is null.
    private var dataLists: List<UserBean>? = null

    // Click handler for SearchPeopleItem rows built with search=false. It flips isCheck, syncs
    // selectPeoples, then refreshes the select-all icon, the counter and the row.
    private val allPeopleItemClick = object : BaseItem.OnItemClickListener<SearchPeopleItem> {
        override fun onItemClick(holder: ItemViewHolder?, item: SearchPeopleItem, position: Int) {
            val hasSelect =
                    notSelectPeoples.any { bean: UserBean -> bean.userName == item.userBean.userName && bean.sipNum == item.userBean.sipNum }
            val contains = notSelectPeoples.contains(item.userBean)
            // In the in-conference flow, people who are already attendees stay locked.
            if ("ADD_ATTENDEE_IN_CONF" == action && contains) {
                return
            }
            item.userBean.isCheck = !item.userBean.isCheck
            item.let {
                if (item.userBean.isCheck) {
                    selectPeoples.add(item.userBean)
                } else {
                    selectPeoples.remove(item.userBean)
                }
            }
            setAllPeopleAdapterAllCheck()
            setAllSelectStatus()
            setSelectNumber()
            allPeopleAdapter.notifyItemChanged(position)
        }

    }
    // Click handler for search results. It works like allPeopleItemClick, but recomputes
    // select-all over the search list and hides the keyboard after each tap.
    private val searchPeopleItemClick = object : BaseItem.OnItemClickListener<SearchPeopleItem> {
        override fun onItemClick(holder: ItemViewHolder?, item: SearchPeopleItem, position: Int) {

            // 如果加入会议状态下，已经加入会议的不能被选择，不能取消选择
            val hasSelect =
                    notSelectPeoples.any { bean: UserBean -> bean.userName == item.userBean.userName && bean.sipNum == item.userBean.sipNum }

            if ("ADD_ATTENDEE_IN_CONF" == action && hasSelect) {
                return
            }
            item.userBean.isCheck = !item.userBean.isCheck
            item.let {
                if (item.userBean.isCheck) {
                    selectPeoples.add(item.userBean)
                } else {
                    selectPeoples.remove(item.userBean)
                }
            }
            setSearchPeopleAdapterAllCheck()
            setAllSelectStatus()
            setSelectNumber()
            searchAdapter.notifyItemChanged(position)
            KeyboardUtils.hideSoftInput(et_search_content)
        }
    }
    // Taps in the review list remove that person from both the list and selectPeoples. A later
    // back press can bring them back from the tempSelectPeoples snapshot.
    private val selectedPeopleItemClick = object : BaseItem.OnItemClickListener<SelectedPeopleItem> {
        override fun onItemClick(holder: ItemViewHolder?, item: SelectedPeopleItem, position: Int) {
            Log.i(this::class.java.simpleName, "删除的下标是：" + position)
            if (position >= 0) {
                selectedAdapter.removeItem(position, true)
                selectPeoples.remove(item.userBean)
                selectedAdapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * 收集所有组织数据中的UserBeans
     */
    private fun getAllUserBeans(): MutableList<UserBean> {
        // Only rows of TYPE_USER_BEAN are kept; any other row type in the adapter is skipped.
        val list = mutableListOf<UserBean>()
        allPeopleAdapter.data.forEach {
            if (it.bean.itemType == SearchPeopleAdapter.TYPE_USER_BEAN) {
                list.add(it.bean as UserBean)
            }
        }
        return list
    }

    // Select-all is true only if every loaded user is checked, so 2 checked of 3 gives false. The
    // empty case is handled apart because all() on an empty list would return true.
    private fun setAllPeopleAdapterAllCheck() {
        val allUserBeans = getAllUserBeans()

        if (allUserBeans.isEmpty()) {
            allSelect = false
        } else {
            allSelect = allUserBeans.all { bean: UserBean -> bean.isCheck }
        }

        setAllSelectStatus()
    }

    // Same rule as setAllPeopleAdapterAllCheck, applied to the current search results.
    private fun setSearchPeopleAdapterAllCheck() {
        if (searchAdapter.isEmpty()) {
            allSelect = false
        } else {
            allSelect = searchAdapter.items.all { item ->
                item.userBean.isCheck
            }

        }

        setAllSelectStatus()
    }

    // Row taps in the group list arrive as child clicks. Anyone in notSelectPeoples is ignored
    // here whatever the action, and the whole list is redrawn after each toggle.
    private fun initAllPeopelAdapter() {
        allPeopleAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
                val bean = allPeopleAdapter.getItem(i) as OrganOrUserBeanItem?
                if (bean != null && bean.itemType == SearchPeopleAdapter.TYPE_USER_BEAN) {
                    val userBean = bean.bean as UserBean
                    if (notSelectPeoples.contains(userBean)) {
                        return
                    }
                    userBean.isCheck = !userBean.isCheck
                    if (userBean.isCheck) {
                        selectPeoples.add(userBean)
                    } else {
                        selectPeoples.remove(userBean)
                    }
                    setSelectNumber()
                    setAllSelectStatus()
                    allPeopleAdapter.notifyDataSetChanged()
                }
            }
        })
        rv_all.layoutManager = LinearLayoutManager(this)
        rv_all.adapter = allPeopleAdapter
    }

    private fun initSearchAdapter() {
        // Both list adapters start empty; the search adapter is filled by the text watcher and the
        // review adapter by setShowLayout in mode 2.
        searchAdapter = BaseItemAdapter(false)
        searchAdapter.setItems(mutableListOf())
        rv_search.layoutManager = LinearLayoutManager(this)
        rv_search.adapter = searchAdapter
    }

    private fun initSelectedAdapter() {
        selectedAdapter = BaseItemAdapter(false)
        selectedAdapter.setItems(mutableListOf())
        rv_selected.layoutManager = LinearLayoutManager(this)
        rv_selected.adapter = selectedAdapter
    }

    // Shows the checked or unchecked icon as the start drawable of the select-all label.
    private fun setAllSelectStatus() {
        tv_all_select.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (allSelect) R.drawable.ic_check_true else R.drawable.ic_check_false, 0, 0, 0)
    }

    private fun setSelectNumber() {
        // Renders the count of selectPeoples, so it must be called after every change to that set.
        tv_select_number.text = "已选择:" + selectPeoples.size + "人"
    }


    fun showToast(content: String) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show()
    }

    // The watcher filters locally on each edit: an empty or blank trimmed query clears the
    // results. Otherwise dataLists is matched by substring in userName, sipNum or userLoginId, so
    // "12" matches sipNum "81234".
    private fun addListeners() {
        iv_back.setOnClickListener(this)
        fl_search.setOnClickListener(this)
        tv_all_select.setOnClickListener(this)
        tv_select_number.setOnClickListener(this)
        bt_confirm.setOnClickListener(this)
        iv_search_clear.setOnClickListener(this)
        tv_cancle.setOnClickListener(this)
        tv_right_operation.setOnClickListener(this)
        et_search_content.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val searchName = et_search_content.text.toString().trim()
                if (TextUtils.isEmpty(searchName)) {
                    searchAdapter.replaceItems(mutableListOf(), true)
                    return
                }
                dataLists?.let { list ->
                    val filter = list.filter {
                        it.userName.contains(searchName) || it.sipNum.contains(searchName) || it.userLoginId.contains(searchName)
                    }
                    // search=true makes each result use searchPeopleItemClick.
                    val searchItems = peopleToPeopleItem(filter, true)
                    searchAdapter.replaceItems(searchItems, true)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear button is only shown while there is text.
                if (TextUtils.isEmpty(s)) iv_search_clear.visibility = View.GONE else iv_search_clear.visibility = View.VISIBLE
                searchSubject.onNext(s.toString())
            }
        })
    }

    // Dispatches all clicks of this screen by view id.
    override fun onClick(v: View) {
        if (v.id == com.yantai.esx.R.id.iv_back) {
            onBackClick()
        } else if (v.id == com.yantai.esx.R.id.fl_search) {
            // Entering search clears the old query, which also empties the results through the
            // watcher, and resets select-all for the new list.
            mode = 1
            et_search_content.setText("")
            setShowLayout()
            allSelect = false
            setAllSelectStatus()
            KeyboardUtils.showSoftInput(et_search_content)
            et_search_content.requestFocus()
        } else if (v.id == com.yantai.esx.R.id.tv_all_select) {
            // Select-all does nothing on an empty list.
            if (mode == 0 && allPeopleAdapter.data.isEmpty()) {
                return
            }
            if (mode == 1 && searchAdapter.isEmpty()) {
                return
            }
            // Every visible bean gets isCheck = allSelect, but beans in notSelectPeoples are never
            // added to selectPeoples. With 5 users of whom 1 is locked, selecting all adds 4.
            allSelect = !allSelect
            if (mode == 0) {
                val allUserBeans = getAllUserBeans()
                allUserBeans.forEach { bean ->
                    bean.isCheck = allSelect
                    if (allSelect) {
                        if (!notSelectPeoples.contains(bean)) {
                            selectPeoples.add(bean)
                        }
                    } else {
                        selectPeoples.remove(bean)
                    }
                }
                allPeopleAdapter.notifyDataSetChanged()
            } else if (mode == 1) {
                searchAdapter.items.forEach {
                    it.userBean.isCheck = allSelect
                    if (allSelect) {
                        if (!notSelectPeoples.contains(it.userBean)) {
                            selectPeoples.add(it.userBean)
                        }
                    } else {
                        selectPeoples.remove(it.userBean)
                    }
                }
                searchAdapter.notifyDataSetChanged()
            }
            setAllSelectStatus()
            setSelectNumber()
        } else if (v.id == com.yantai.esx.R.id.tv_select_number) {
            // Snapshot of the picks before review, so back can undo removals made in the review
            // list.
            tempSelectPeoples.clear()
            selectPeoples.forEach { tempSelectPeoples.add(it) }
            mode = 2
            setShowLayout()
        } else if (v.id == com.yantai.esx.R.id.bt_confirm) {
            // Sends the picks under the launching action, then asks ActivityStackManager to remove
            // this screen and the two screens before it.
            LocBroadcast.getInstance().sendBroadcast(action, selectPeoples)
            ActivityStackManager.INSTANCE.removeActivity(GroupPeopleSelectActivity::class.java)
            ActivityStackManager.INSTANCE.removeActivity(AddressGroupActivity::class.java)
            ActivityStackManager.INSTANCE.removeActivity(SelectPeopleActivity::class.java)

        } else if (v.id == com.yantai.esx.R.id.tv_right_operation) {
            // Leaving review through this button keeps removals: every loaded user is first
            // unchecked, then rechecked only if still in selectPeoples.
            mode = 0
            getAllUserBeans().forEach { it.isCheck = false }
            if (selectPeoples.size > 0) {
                getAllUserBeans().forEach {
                    if (selectPeoples.contains(it)) {
                        it.isCheck = true
                    }
                }
            }
            allPeopleAdapter.notifyDataSetChanged()
            setAllSelectStatus()
            setSelectNumber()
            setShowLayout()
        } else if (v.id == com.yantai.esx.R.id.iv_search_clear) {
            // Clearing the text also empties the search results through the watcher.
            et_search_content.setText("")
            allSelect = false
            setAllSelectStatus()

        } else if (v.id == com.yantai.esx.R.id.tv_cancle) {
            mode = 0
            setShowLayout()

        }
    }

    // Switches views for the current mode. Mode 0 re-marks loaded users from selectPeoples, so
    // picks made in search show as checked. Mode 2 rebuilds the review list from selectPeoples
    // each time.
    fun setShowLayout() {
        when (mode) {
            0 -> {
                rv_all.visibility = View.VISIBLE
                rv_search.visibility = View.GONE
                rv_selected.visibility = View.GONE
                rl_search_title.visibility = View.GONE
                rl_title.visibility = View.VISIBLE
                tv_title.text = groupDetailTitle
                tv_right_operation.visibility = View.GONE
                fl_search.visibility = View.VISIBLE
                // Setting empty text fires the watcher, which clears any stale search results.
                et_search_content.setText("")
                rl_bottom_control.visibility = View.VISIBLE
                KeyboardUtils.hideSoftInput(et_search_content)
                // Runs before the re-marking loop below, so the icon reflects isCheck as it stands
                // at that moment.
                setAllPeopleAdapterAllCheck()
                val allUserBeans = getAllUserBeans()
                selectPeoples.forEach {
                    if (allUserBeans.contains(it)) {
                        val indexOf = allUserBeans.indexOf(it)
                        allUserBeans[indexOf].isCheck = true
                    }
                }

                allPeopleAdapter.notifyDataSetChanged()
            }
            1 -> {
                rv_all.visibility = View.GONE
                rv_search.visibility = View.VISIBLE
                rv_selected.visibility = View.GONE
                rl_search_title.visibility = View.VISIBLE
                rl_title.visibility = View.GONE
                fl_search.visibility = View.GONE
                rl_bottom_control.visibility = View.VISIBLE
                setSearchPeopleAdapterAllCheck()


            }
            2 -> {
                rv_all.visibility = View.GONE
                rv_search.visibility = View.GONE
                rv_selected.visibility = View.VISIBLE
                rl_search_title.visibility = View.GONE
                rl_title.visibility = View.VISIBLE
                fl_search.visibility = View.GONE
                et_search_content.setText("")
                tv_title.text = groupDetailTitle
                tv_right_operation.visibility = View.VISIBLE
                rl_bottom_control.visibility = View.GONE
                KeyboardUtils.hideSoftInput(et_search_content)
                selectedAdapter.replaceItems(peopleToSelectedItem(selectPeoples), true)
            }
        }
    }

    // Hides the soft keyboard whenever the screen loses focus.
    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideSoftInput(this)
    }


    override fun onBackPressed() {
        onBackClick()
    }

    // Back closes the screen only in mode 0; modes 1 and 2 return to mode 0.
    fun onBackClick() {
        when (mode) {
            0 -> {
                finish()
            }
            1 -> {
                mode = 0
                setShowLayout()
            }
            2 -> {
                mode = 0
                // Adds back the snapshot taken on entering review, so people removed there are
                // selected again.
                tempSelectPeoples.forEach { selectPeoples.add(it) }
                setShowLayout()
            }
        }
    }

    override fun clearData() {
    }

    // Passes on only the last query in each 600 ms window and logs it. On error it clears the
    // search results.
    private fun initPublishSubject() {
        searchSubject
                .throttleLast(600L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ searchName ->
                    LogUI.i("搜索的名称是：" + searchName)
                }, {
                    LogUI.i("出错了：" + it.message)
                    searchAdapter.replaceItems(mutableListOf(), true)
                })
    }

    // Turns off the exit animation.
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    // Wraps users for the group adapter and sets each isCheck from selectPeoples first, so the
    // checks match the current picks.
    private fun peopleToOrganOrUserBeanItem(data: List<UserBean>): List<OrganOrUserBeanItem> {
        val list = mutableListOf<OrganOrUserBeanItem>()
        data.forEach { userBean ->
            userBean.isCheck = selectPeoples.contains(userBean)
            list.add(OrganOrUserBeanItem(userBean))
        }
        return list
    }

    // Like peopleToOrganOrUserBeanItem, but it also locks in-conference attendees through
    // notSelectNumber and picks the click handler from the search flag.
    private fun peopleToPeopleItem(data: List<UserBean>, search: Boolean): List<SearchPeopleItem> {
        val list = mutableListOf<SearchPeopleItem>()
        data.forEach { bean ->
            bean.isCheck = selectPeoples.contains(bean)
            SearchPeopleItem(bean).also {

                if ("ADD_ATTENDEE_IN_CONF" == action) {
                    it.notSelectNumber = notSelectPeoples
                }

                if (search) {
                    it.setOnItemClickListener(searchPeopleItemClick)
                } else {
                    it.setOnItemClickListener(allPeopleItemClick)
                }
                list.add(it)
            }
        }
        return list
    }

    // Called with selectPeoples itself, so every item comes out with isCheck true.
    private fun peopleToSelectedItem(data: ArraySet<UserBean>): List<SelectedPeopleItem> {
        val list = mutableListOf<SelectedPeopleItem>()
        data.forEach { bean ->
            bean.isCheck = selectPeoples.contains(bean)
            SelectedPeopleItem(bean).also {
                it.setOnItemClickListener(selectedPeopleItemClick)
                list.add(it)
            }
        }
        return list
    }

}
