/*
 * Lets the user pick meeting participants from an organisation tree, a personal address book or a
 * name search, then broadcasts the chosen set under the caller's action string and closes. Three
 * views share one screen, switched by mode: the paged organisation list (0), the paged search
 * results (1) and the review list of chosen people (2). Every checkbox click in any view edits the
 * same selectPeoples set, and the isCheck flags on the UserBean objects are reset from that set
 * whenever a list is rebuilt. Network results go through a black-list request and a current-user
 * filter. replaceUserData or replaceAllSearchPeopleList then store the full list and show its
 * first page, and later pages are sliced locally on load-more. For the in-conference action, sites
 * already in the conference are loaded first into notSelectPeoples and can't be toggled.
 */
package com.huawei.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.support.v4.content.ContextCompat
import android.support.v4.util.ArraySet
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.huawei.app.adapter.DeptItem
import com.huawei.app.adapter.OrganOrUserBeanItem
import com.huawei.app.adapter.SearchPeopleAdapter
import com.huawei.app.adapter.SearchPeopleItem
import com.huawei.app.adapter.SelectedPeopleItem
import com.huawei.app.adapter.baseadapter.BaseItem
import com.huawei.app.adapter.baseadapter.BaseItemAdapter
import com.huawei.app.adapter.baseadapter.ItemViewHolder
import com.huawei.app.application.BaseActivity
import com.huawei.app.net.api.ConfApi
import com.huawei.app.net.api.ConfControlApi
import com.huawei.app.net.bean.BaseData
import com.huawei.app.net.bean.Department
import com.huawei.app.net.bean.QueryDeptsAndUsersBean
import com.huawei.app.net.bean.QueryInfoBaseBean
import com.huawei.app.net.bean.UserBean
import com.huawei.app.net.bean.WhiteBlackPersonBean
import com.huawei.app.net.service.ConfService
import com.huawei.common.ConfigApp
import com.huawei.common.LogUI
import com.huawei.util.AppUtil
import com.huawei.util.DynamicTimeFormat
import com.huawei.util.KeyboardUtils
import com.huawei.util.RxView
import com.huawei.util.SecurityUtil
import com.huawei.util.localbroadcast.LocBroadcast
import com.hw.baselibrary.net.RetrofitManager
import com.hw.baselibrary.net.Urls
import com.hw.baselibrary.rx.scheduler.CustomCompose
import com.icbc.esx.R
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmStatic

import kotlinx.android.synthetic.main.activity_select_people.*

class SelectPeopleActivity : BaseActivity(), View.OnClickListener {
    // Review list shown in mode 2; setShowLayout rebuilds it from selectPeoples each time that
    // mode is shown.
    private lateinit var selectedAdapter: BaseItemAdapter<SelectedPeopleItem> //已选择搜索结果的适配器
    // Adapter for mode 1; holds only the pages loaded so far, while searchLocalLists holds every
    // result.
    private lateinit var searchAdapter: BaseItemAdapter<SearchPeopleItem> //搜索结果的适配器

    // The live selection; this exact set is broadcast on confirm. Membership relies on UserBean
    // equality, and checkbox flags in the lists are derived from it.
    private var selectPeoples = ArraySet<UserBean>() //已选择的人

    // First holds the users passed in through SELECT_NUMBERS, which initData copies into
    // selectPeoples for some actions. Opening the review list then overwrites it with a snapshot
    // of selectPeoples, so backing out of mode 2 can re-add anyone removed there.
    private var tempSelectPeoples: ArraySet<UserBean> = ArraySet<UserBean>() //已选择的人 0   已选择的人   1   传递过来的值
    // Copy of the passed-in users, forwarded unchanged as "selectPeople" to the address-group
    // screens.
    private var mSelectPeoplesList: ArrayList<UserBean> =
        ArrayList<UserBean>() //传入的已选择的人

    // Which of the three lists setShowLayout shows; onBackClick and onClick both branch on it.
    private var mode = 0 //0:初始化页面,1：搜索界面,2:已选择界面

    // 当前页码
    private var allPageNum = 0
    // allPageNum and searchPageNum count the pages loaded after the first. Page 0 is shown by
    // replaceUserData or replaceAllSearchPeopleList, which reset the counter to 0, and load-more
    // asks for counter + 1.
    private var searchPageNum = 0

    // 搜索框 的输入事件
    private val searchSubject = PublishSubject.create<String>()

    // Adapter for mode 0, created lazily; its data is a page-by-page prefix of allPeopleList, with
    // departments before users.
    private val allPeopleAdapter: SearchPeopleAdapter by lazy { SearchPeopleAdapter(ArrayList()) } //所有人的适配器，接口给的数据

    // 不可选择的人（已在会议中）
    private var notSelectPeoples = ArraySet<UserBean>()
    // notSelectPeoples (used for contains checks) and notSelectPeopleLists (a list handed to child
    // screens) are both filled with the same in-conference sites, and only for the in-conference
    // action.
    private var notSelectPeopleLists = ArrayList<UserBean>()

    // Intent keys and launch helpers; both helpers start this screen with no transition animation.
    companion object {
        val ACTION = "ACTION"
        val SELECT_NUMBERS = "SELECT_NUMBERS"
        val IS_AUDIO = "IS_AUDIO"
        val CONF_ID = "CONF_ID"

        // Launches for actions other than "ADD_ATTENDEE_IN_CONF"; initData turns the given users
        // into the initial selection only for the create, modify and group actions.
        @JvmStatic
        fun startActivity(activity: Activity, action: String, selectUsers: ArrayList<UserBean>) {
            val intent = Intent(activity, SelectPeopleActivity::class.java).apply {
                putExtra(ACTION, action)
                putExtra(SELECT_NUMBERS, selectUsers)
            }

            activity.startActivity(intent)

            activity.overridePendingTransition(0, 0)
        }

        // Launches for "ADD_ATTENDEE_IN_CONF"; onCreate reads CONF_ID and IS_AUDIO only for that
        // action, and the audio flag picks portrait, otherwise landscape.
        @JvmStatic
        fun startActivity(
            activity: Activity,
            action: String,
            confId: String,
            isAudio: Boolean
        ) {
            val intent = Intent(activity, SelectPeopleActivity::class.java).apply {
                putExtra(ACTION, action)
                putExtra(CONF_ID, confId)
                putExtra(IS_AUDIO, isAudio)
            }

            activity.startActivity(intent)

            activity.overridePendingTransition(0, 0)
        }
    }

    // Sets the select-all toggle from the whole allPeopleList, not just the loaded pages. It is on
    // only when there is at least one user and every user is checked, and departments are ignored.
    // For example, 120 users with 119 checked leave it off.
    private fun setAllPeopleAdapterAllCheck() {
        val userBeans = getAllUserBeans()

        allSelect = if (userBeans.isNullOrEmpty()) {
            false
        } else {
            userBeans.all { it.isCheck }
        }
        setAllSelectStatus()
    }

    // Filters allPeopleList down to user entries by item type and casts each bean. The returned
    // list is new, but its UserBean objects are the shared ones, so setting isCheck on them
    // changes what the adapter shows.
    private fun getAllUserBeans(): MutableList<UserBean> {
        val userBeans = mutableListOf<UserBean>()
        allPeopleList.forEach {
            if (it.bean.getItemType() == SearchPeopleAdapter.TYPE_USER_BEAN) {
                userBeans.add(it.bean as UserBean)
            }
        }
        return userBeans
    }

    // Like setAllPeopleAdapterAllCheck, but looks only at the items already in searchAdapter, that
    // is, the loaded pages; an empty adapter turns the toggle off.
    private fun setSearchPeopleAdapterAllCheck() {
        allSelect = if (searchAdapter.isEmpty()) {
            false
        } else {
            val items = searchAdapter.items
            items.all { it.userBean.isCheck }
        }
        setAllSelectStatus()
    }

    // The caller's broadcast action. It also decides which extras onCreate reads and whether
    // conference sites are excluded.
    private lateinit var action: String

    // Read from the "SELECT_ADD_CONF_FLAG" extra with default 0, and neither starter puts it.
    // Values 1 and 2 hide the group entry in mode 0.
    private var selectAddConfFlag: Int = 0

    // Set only for "ADD_ATTENDEE_IN_CONF", and queryOrganMemberList reads it only on that same
    // action.
    private lateinit var confId: String

    private var isAudio = false

    // Extras and orientation are read before setContentView. The init calls come after it because
    // they touch the synthetic view properties, which need the layout.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        action = intent.getStringExtra(ACTION)
        if ("ADD_ATTENDEE_IN_CONF" == action) {
            confId = intent.getStringExtra(CONF_ID)
        } else {
            val temp = intent.getSerializableExtra(SELECT_NUMBERS) as? ArrayList<UserBean>
            tempSelectPeoples = ArraySet(temp);
            mSelectPeoplesList = ArrayList(temp)
        }
        selectAddConfFlag = intent.getIntExtra("SELECT_ADD_CONF_FLAG", 0)

        if ("ADD_ATTENDEE_IN_CONF" == action) {
            isAudio = intent.getBooleanExtra(IS_AUDIO, false)
            if (isAudio) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        setContentView(R.layout.activity_select_people)
        initAllRefreshLayout()
        initSearchRefreshLayout()
        initData()
        addListeners()
    }


    // Seeds selectPeoples from the passed-in users only for the create, modify and group actions.
    // It then wires the search stream and the adapters, starts the first department query, shows
    // mode 0 and points searchDept at the user's own department. The department query is async, so
    // setShowLayout here runs while the lists are still empty.
    private fun initData() {
        if ("ADD_ATTENDEE_CREATE_CONF" == action || "MODIFY_CONF_ATTENDEES" == action || "GROUP_ADD_CONF_SITES" == action) { //创建会议过来的时候传过来的值，就是添加参会人的值
            if (tempSelectPeoples.size > 0) {
                for (user in tempSelectPeoples) {
                    selectPeoples.add(user)
                }
            }
            setSelectNumber()
        }

        initPublishSubject() //初始化搜索值的展示

        initAllPeopleAdapter() //设置列表信息的数据，自定义的适配器
        initSearchAdapter()
        initSelectedAdapter() //已选择的人的适配器

        queryOrganMemberList()

        setShowLayout()

        // searchDept scopes queryUserByUserName; it moves to whichever department is browsed
        // later.
        searchDept = deptCode
    }


    /**
     * 初始化所有会议人员界面的REFRESHLayout
     */
    private fun initAllRefreshLayout() {
        allRefreshLayout.setRefreshHeader(
            ClassicsHeader(this).setSpinnerStyle(SpinnerStyle.Translate).setTimeFormat(
                DynamicTimeFormat("更新于 %s")
            ).setAccentColor(ContextCompat.getColor(this, R.color.text_color_333))
        )

        allRefreshLayout.setEnableHeaderTranslationContent(true)
        // Pull-to-refresh is turned off, so paging in this layout is driven by the load-more
        // listener below.
        allRefreshLayout.setEnableRefresh(false)
        allRefreshLayout.setEnableLoadMore(true)
        allRefreshLayout.setEnableOverScrollDrag(false)
        allRefreshLayout.setRefreshFooter(
            ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.Translate)
        )

        //下拉刷新监听
        allRefreshLayout.setOnRefreshListener {
            getAllSiteList(1)
        }
        //上拉加载监听
        allRefreshLayout.setOnLoadMoreListener {
            // Requests the page after the last loaded one; see getAllSiteList.
            getAllSiteList(allPageNum + 1)
        }

        allRefreshLayout.setEnableFooterFollowWhenNoMoreData(true)
    }


    /**
     * 初始化查询到的LIST界面的 REFRESHLayout
     *
     *
     * 下拉刷新和上拉加载
     */
    private fun initSearchRefreshLayout() {
        searchRefreshLayout.setRefreshHeader(
            ClassicsHeader(this).setSpinnerStyle(SpinnerStyle.Translate).setTimeFormat(
                DynamicTimeFormat("更新于 %s")
            ).setAccentColor(ContextCompat.getColor(this, R.color.text_color_333))
        )

        searchRefreshLayout.setEnableHeaderTranslationContent(true)
        searchRefreshLayout.setEnableRefresh(false)

        searchRefreshLayout.setEnableLoadMore(true)
        searchRefreshLayout.setEnableOverScrollDrag(false)
        searchRefreshLayout.setRefreshFooter(
            ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.Translate)
        )
        //下拉刷新监听
        searchRefreshLayout.setOnRefreshListener {
            getSearchSiteList(1)
        }
        //上拉加载监听
        searchRefreshLayout.setOnLoadMoreListener {
            getSearchSiteList(searchPageNum + 1)
        }

        searchRefreshLayout.setEnableFooterFollowWhenNoMoreData(true)
    }


    /**
     * 获取所有人的列表信息
     *
     * 所有人的信息中，先排是部门，然后再排人员
     */
    private fun getAllSiteList(pageNum: Int) {
        //查询某页面数据，这个数据是所有数据作为原始数据，最后截取的数据
        var result = listOf<OrganOrUserBeanItem>()
        // Slices page pageNum out of allPeopleList locally, with no network call. Pages are
        // PAGE_SIZE long and the end index is clamped to the list size. Example with 120 items:
        // page 1 is 50..100 and page 2 is 100..120, which is 20 items.
        val allSize = allPeopleList.size
        val startNum = PAGE_SIZE * pageNum
        var endNum = PAGE_SIZE * (pageNum + 1)
        if (endNum > allSize) {
            endNum = allSize
        }
        // A start index at or past the end gives an empty page; allPageNum stays unchanged and
        // load-more is switched off.
        if (startNum < allSize) {
            result = allPeopleList.subList(startNum, endNum)
        }
        if (result.size > 0) {
            allPageNum++
            allPeopleAdapter.addData(result)
            LogUI.i("allPeopleAdapter->size:" + allPeopleAdapter.itemCount + ",allSize->:" + allSize)
        }

        // A short page means the end was reached; the 20-item page above turns load-more off. A
        // list of exactly 100 items still yields a full page 1, so one more, empty, load is needed
        // before load-more is switched off.
        allRefreshLayout.setEnableLoadMore(!(result.size < PAGE_SIZE))

        // 关闭刷新
        allRefreshLayout.finishLoadMore(true)
    }

    /**
     * 获取搜索列表信息
     */
    private fun getSearchSiteList(pageNum: Int) {
        // Same slicing as getAllSiteList, but over searchLocalLists. peopleToPeopleItem recomputes
        // each item's isCheck from selectPeoples before it is added.
        var result = listOf<UserBean>()
        val allSize = searchLocalLists.size
        val startNum = PAGE_SIZE * pageNum
        var endNum = PAGE_SIZE * (pageNum + 1)
        if (endNum > allSize) {
            endNum = allSize
        }
        if (startNum < allSize) {
            result = searchLocalLists.subList(startNum, endNum)
        }
        if (result.size > 0) {
            searchAdapter.addItems(peopleToPeopleItem(result, true))
            searchPageNum++
        }

        searchRefreshLayout.setEnableLoadMore(!(result.size < PAGE_SIZE))

        // 关闭刷新
        searchRefreshLayout.finishLoadMore(true)
    }

    /**
     * 添加 与会人
     */
    private fun initAllPeopleAdapter() {
        // Clicks in the organisation list: a department opens that department, and a user is
        // toggled in selectPeoples unless the user matches an in-conference site.
        allPeopleAdapter.onItemChildClickListener =
            object : BaseQuickAdapter.OnItemChildClickListener {
                override fun onItemChildClick(
                    adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                    view: View?,
                    i: Int
                ) {

                    val item = allPeopleAdapter.getItem(i)
                    val itemType: Int? = item?.itemType
                    if (SearchPeopleAdapter.TYPE_ORGAN_BEAN == itemType) { //给的是部门id
                        // The department is opened only when AppUtil.isFastClick() returns true.
                        if (AppUtil.isFastClick()) {
                            val bean = item.bean as Department
                            queryUserByDeptCode(bean.struSname, bean.struId)
                            searchDept = bean.struId

                        }
                    } else if (SearchPeopleAdapter.TYPE_USER_BEAN == itemType) {
                        val bean = item.bean as UserBean


                        // Relies on UserBean equality to match the site entries built in
                        // queryOrganMemberList.
                        if (notSelectPeoples.contains(bean)) {
                            return
                        }
                        bean.isCheck = !bean.isCheck
                        if (bean.isCheck) {
                            selectPeoples.add(bean)
                        } else {
                            // Unchecking one's own SIP number leaves that user in selectPeoples
                            // and returns before the counter and the row are refreshed.
                            if (bean.sipNum == ConfigApp.getInstance()
                                    .getSipNum()
                            ) {  //如果是自己的号码，就不删除内存中当前的值
                                return
                            }
                            selectPeoples.remove(bean)
                        }
                        setSelectNumber()
                        setAllSelectStatus() //刷新按钮数据
                        allPeopleAdapter.notifyItemChanged(i) //刷新列表
                    }
                }
            }

        rv_all.layoutManager = LinearLayoutManager(this)
        rv_all.adapter = allPeopleAdapter
    }

    /**
     * 正在查询到的人员信息
     */
    private fun initSearchAdapter() {
        searchAdapter = BaseItemAdapter<SearchPeopleItem>(false)
        searchAdapter.items = ArrayList<SearchPeopleItem>()
        rv_search.layoutManager = LinearLayoutManager(this)
        rv_search.adapter = searchAdapter
    }

    /**
     * 已选择的人 查看
     */
    private fun initSelectedAdapter() {
        selectedAdapter = BaseItemAdapter<SelectedPeopleItem>(false)
        selectedAdapter.items = ArrayList<SelectedPeopleItem>()
        rv_selected.layoutManager = LinearLayoutManager(this)
        rv_selected.adapter = selectedAdapter
    }

    /**
     * 添加监听事件
     */
    private fun addListeners() {
        // Every one of these views routes to onClick below.
        iv_back.setOnClickListener(this)
        fl_search.setOnClickListener(this)
        tv_all_select.setOnClickListener(this)
        tv_select_number.setOnClickListener(this)
        bt_confirm.setOnClickListener(this)
        iv_search_clear.setOnClickListener(this)
        tv_cancle.setOnClickListener(this)
        tv_right_operation.setOnClickListener(this)
        llAllOrgan.setOnClickListener(this)
        llThisUnit.setOnClickListener(this)
        llThisGroup.setOnClickListener(this)

        //输入框的搜索监听
        et_search_content.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            // Shows the clear icon only while the field has text.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (TextUtils.isEmpty(s)) {
                    iv_search_clear.visibility = View.GONE
                } else {
                    iv_search_clear.visibility = View.VISIBLE
                }
            }

            // Blank input clears the search list at once. Otherwise the label of the first
            // breadcrumb picks the source. The personal address book label searches the stored
            // "localAddress" list right away, and any other label goes through searchSubject,
            // which is debounced before a server query. If llOrgan has no first child, nothing is
            // searched.
            override fun afterTextChanged(s: Editable) {
                val input = et_search_content.text.toString() //获取输入信息，然后放到查询事件中
                if (TextUtils.isEmpty(input.trim())) {
                    searchAdapter.replaceItems(ArrayList(), true)
                } else {
                    val linearLayout: LinearLayout? = llOrgan;
                    val textView = linearLayout?.getChildAt(0)
                    if (textView != null && textView is TextView) {
                        searchRefreshLayout.setEnableLoadMore(true)
                        if ("个人通讯录" == textView.text) {
                            queryLocalAddress(et_search_content.text.toString().trim())
                            println("et_search_content queryLocalAddress...")
                        } else {
                            searchSubject.onNext(et_search_content.text.toString().trim()) //search
                            println("et_search_content queryUserByUserName...")
                        }
                    }
                }
            }
        })
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideSoftInput(this)
    }

    override fun onClick(v: View) {
        // Returns early when multipleClicks() reports a repeated click.
        if (multipleClicks()) return
        when {
            v.id === R.id.iv_back -> {
                onBackClick()
            }
            // Entering search clears the text, which also empties the search list through the
            // watcher, and resets the select-all toggle.
            v.id === R.id.fl_search -> {
                mode = 1
                et_search_content.setText("")
                setShowLayout()

                allSelect = false
                setAllSelectStatus()
                searchRefreshLayout.setEnableLoadMore(true)
                KeyboardUtils.showSoftInput(et_search_content)
                et_search_content.requestFocus()
            }
            // Select-all acts on the complete source list of the current mode: the users of
            // allPeopleList in mode 0 and searchLocalLists in mode 1, including pages not loaded
            // yet. In-conference sites get the check flag but are not added to selectPeoples.
            // Turning the toggle off removes every listed user from the selection.
            v.id === R.id.tv_all_select -> {
                if (mode == 0 && allPeopleAdapter.data.isEmpty()) {
                    return
                }

                if (1 == mode && searchAdapter.isEmpty()) {
                    return
                }

                allSelect = !allSelect
                if (mode == 0) {
                    getAllUserBeans().forEach {
                        it.isCheck = allSelect
                        if (allSelect) {
                            if (!notSelectPeoples.contains(it)) {
                                selectPeoples!!.add(it)
                            }
                        } else {
                            selectPeoples!!.remove(it)
                        }
                    }
                    allPeopleAdapter.notifyDataSetChanged()
                } else if (1 == mode) {
                    searchLocalLists.forEach {
                        it.isCheck = allSelect
                        if (allSelect) {
                            if (!notSelectPeoples.contains(it)) {
                                selectPeoples!!.add(it)
                            }
                        } else {
                            selectPeoples!!.remove(it)
                        }
                    }
                    searchAdapter.notifyDataSetChanged()
                }
                setAllSelectStatus()
                setSelectNumber()
            }
            // Snapshots the selection into tempSelectPeoples before showing mode 2, so onBackClick
            // can restore people removed in the review list.
            v.id === R.id.tv_select_number -> {
                tempSelectPeoples.clear()
                for (select in selectPeoples!!) {
                    tempSelectPeoples.add(select)
                }
                mode = 2
                setShowLayout()
            }
            // Sends the live set itself, not a copy, under the caller's action, then closes.
            v.id === R.id.bt_confirm -> {
                LocBroadcast.getInstance().sendBroadcast(action, selectPeoples)
                finish()
            }
            // Leaves the review list and keeps its removals. It clears every check flag in the
            // organisation list, re-checks the users still in selectPeoples and redraws;
            // tempSelectPeoples is not used here.
            v.id === R.id.tv_right_operation -> {
                mode = 0

                getAllUserBeans().forEach {
                    it.isCheck = false
                }

                if (selectPeoples!!.size > 0) {
                    getAllUserBeans().forEach {
                        if (selectPeoples!!.contains(it)) {
                            it.isCheck = true
                        }
                    }
                }
                allPeopleAdapter.notifyDataSetChanged()
                setAllSelectStatus()
                setSelectNumber()

                setShowLayout()
            }
            // Clearing the text also empties the search list through the watcher.
            v.id === R.id.iv_search_clear -> {
                et_search_content.setText("")
                allSelect = false
                setAllSelectStatus()
            }
            v.id === R.id.tv_cancle -> {
                mode = 0
                setShowLayout()
            }

            // Flips between the root department and the user's own department. Each branch starts
            // a query whose result rebuilds the breadcrumb through addChildOrgan, and also resets
            // the label of tvThisUnit to the personal address book.
            v.id === R.id.llAllOrgan -> {
                isRootDept = !isRootDept
                if (isRootDept) { //查询公司的根部门
                    queryUserByDeptCode(rootDeptName, rootDeptCode)
                    searchDept = rootDeptCode
                    tv_organ_name.text = "本部门"
                    tvThisUnit.text = "个人通讯录"
                } else {//查询本部门
                    queryUserByDeptCode(deptName, deptCode)
                    searchDept = deptCode
                    tv_organ_name.text = areaName
                    tvThisUnit.text = "个人通讯录"
                }
                allRefreshLayout.setEnableLoadMore(true)
            }

            // tvThisUnit works as a three-way switch keyed on its own label: the personal address
            // book, the own department, or otherwise the root department.
            v.id === R.id.llThisUnit -> {
                if ("个人通讯录" == tvThisUnit.text) {


                    // With isLocalAddressGroup set, the address book opens in
                    // LocalAddressGroupActivity, started without a result request, so this screen
                    // stays open. Otherwise the stored "localAddress" users become allPeopleList
                    // and its first page is shown here.
                    if (ConfigApp.getInstance().isLocalAddressGroup()) { //本地通讯录
                        val intent = Intent(
                            this,
                            LocalAddressGroupActivity::class.java
                        )
                        intent.putExtra("localGroupFlag", 2)
                        intent.putExtra("action", action)
                        intent.putExtra("selectPeople", mSelectPeoplesList)
                        if ("ADD_ATTENDEE_IN_CONF" == action) {
                            intent.putExtra("notSelectPeoples", notSelectPeopleLists)
                        }
                        startActivity(intent)
                        overridePendingTransition(0, 0)

                    } else {
                        val nowUserBeans = ArrayList<OrganOrUserBeanItem>()
                        //个人通讯录
                        val localAddressLists =
                            ConfigApp.getInstance().getDataList("localAddress", UserBean::class.java)
                        nowUserBeans.addAll(peopleToOrganOrUserBeanItem(localAddressLists, false))
                        allPeopleList = nowUserBeans
                        allPageNum = 0

                        if (allPeopleList.size > PAGE_SIZE) {
                            allPeopleAdapter.replaceData(allPeopleList.subList(0, PAGE_SIZE))
                        } else {
                            allPeopleAdapter.replaceData(allPeopleList)
                        }

                        llOrgan.removeAllViews()
                        // The breadcrumb then holds one crumb with an empty id and the personal
                        // address book label, which afterTextChanged checks to search locally.
                        llOrgan.addView(createText("", "个人通讯录"))

                        if (isRootDept) {
                            tvThisUnit.text = areaName
                        } else {
                            tvThisUnit.text = "本部门"
                        }
                    }
                } else if ("本部门" == tvThisUnit.text) { //查询本部门
                    queryUserByDeptCode(deptName, deptCode)
                    searchDept = deptCode
                    tv_organ_name.text = areaName
                    tvThisUnit.text = "个人通讯录"

                    isRootDept = false
                } else { //查询公司的根部门
                    queryUserByDeptCode(rootDeptName, rootDeptCode)
                    searchDept = rootDeptCode
                    tv_organ_name.text = "本部门"
                    tvThisUnit.text = "个人通讯录"

                    isRootDept = true
                }
                allRefreshLayout.setEnableLoadMore(true)
            }

            // Opens the group picker with request code 100; when that request returns,
            // onActivityResult closes this screen whatever the result code.
            v.id === R.id.llThisGroup -> {
                val intent = Intent(
                    this,
                    AddressGroupActivity::class.java
                )
                intent.putExtra("group_flags", 2)
                intent.putExtra("action", action)
                intent.putExtra("selectPeople", mSelectPeoplesList)
                if ("ADD_ATTENDEE_IN_CONF" == action) {
                    intent.putExtra("notSelectPeoples", notSelectPeopleLists)
                }
                startActivityForResult(
                    intent,
                    100
                )
                overridePendingTransition(0, 0)
            }
        }
    }

    /**
     * 页面展示，包括所有人员列表，查询人员列表，和已选择人员列表
     * mode：所有人员列表（nomal列表：0），查询人员列表（search列表：1）和已选择人员列表(selected列表：2)
     */
    fun setShowLayout() {
        // Sets visibility, titles and controls for the current mode. Modes 0 and 2 clear the
        // search text, which also empties the search list through the watcher.
        when (mode) {
            0 -> {
                rv_all.visibility = View.VISIBLE
                rv_search.visibility = View.GONE
                rv_selected.visibility = View.GONE
                allRefreshLayout.visibility = View.VISIBLE
                searchRefreshLayout.visibility = View.GONE
                rl_search_title.visibility = View.GONE
                rl_title.visibility = View.VISIBLE
                tv_title.text = "添加参会人"
                tv_right_operation.visibility = View.GONE
                // Replaces a "全省" label with the area name from ConfigApp.
                if (tv_organ_name.text != null && tv_organ_name.text.equals("全省")) {
                    tv_organ_name.text = ConfigApp.getInstance().getAreaName()
                }
                fl_search.visibility = View.VISIBLE
                et_search_content.setText("")
                rl_bottom_control.visibility = View.VISIBLE
                KeyboardUtils.hideSoftInput(et_search_content)
                setAllPeopleAdapterAllCheck()

                // Re-checks users that are in selectPeoples, matched by UserBean equality; this
                // only sets flags and never clears them.
                val all = getAllUserBeans()
                for (p in selectPeoples) {
                    if (all.contains(p)) {
                        all[all.indexOf(p)].isCheck = true
                    }
                }
                allPeopleAdapter.notifyDataSetChanged()


                // llThisUnit is hidden either way; the flag only decides whether the group entry
                // is shown.
                if (selectAddConfFlag == 1 || selectAddConfFlag == 2) {
                    llThisUnit.visibility = View.GONE
                    llThisGroup.visibility = View.GONE

                } else {
                    llThisUnit.visibility = View.GONE
                    llThisGroup.visibility = View.VISIBLE
                }
                llAllOrgan.visibility = View.VISIBLE
                llOrgan.visibility = View.VISIBLE
            }
            1 -> {
                rv_all.visibility = View.GONE
                rv_search.visibility = View.VISIBLE
                rv_selected.visibility = View.GONE
                allRefreshLayout.visibility = View.GONE
                searchRefreshLayout.visibility = View.VISIBLE

                searchRefreshLayout.setEnableLoadMore(true)


                rl_search_title.visibility = View.VISIBLE
                rl_title.visibility = View.GONE
                fl_search.visibility = View.GONE
                rl_bottom_control.visibility = View.VISIBLE

                llAllOrgan.visibility = View.GONE
                llThisUnit.visibility = View.GONE
                llOrgan.visibility = View.GONE
                llThisGroup.visibility = View.GONE

                setSearchPeopleAdapterAllCheck()
            }
            2 -> {
                rv_all.visibility = View.GONE
                rv_search.visibility = View.GONE
                rv_selected.visibility = View.VISIBLE
                allRefreshLayout.visibility = View.GONE
                searchRefreshLayout.visibility = View.GONE
                rl_search_title.visibility = View.GONE
                rl_title.visibility = View.VISIBLE
                fl_search.visibility = View.GONE
                et_search_content.setText("")
                tv_title.text = "已选择"
                tv_right_operation.visibility = View.VISIBLE
                rl_bottom_control.visibility = View.GONE
                KeyboardUtils.hideSoftInput(et_search_content)
                llAllOrgan.visibility = View.GONE
                llThisUnit.visibility = View.GONE
                llOrgan.visibility = View.GONE
                llThisGroup.visibility = View.GONE
                // The review list is rebuilt from the live set each time mode 2 opens.
                selectedAdapter.replaceItems(peopleToSelectedItem(selectPeoples!!), true)
            }
        }
    }

    override fun onBackPressed() {
        onBackClick()
    }

    // Back from search returns to mode 0. Back from the review list re-adds the tempSelectPeoples
    // snapshot, which undoes removals made there. Back from mode 0 closes without broadcasting.
    fun onBackClick() {
        when (mode) {
            0 -> finish()
            1 -> {
                mode = 0
                setShowLayout()
            }
            2 -> {
                mode = 0
                for (select in tempSelectPeoples) {
                    selectPeoples!!.add(select)
                }
                setShowLayout()
            }
        }
    }

    // Compares the text of llAllOrgan's first child with rootDeptName. This function is separate
    // from the isRootDept field that onClick toggles.
    private fun isRootDept(): Boolean {
        if (llAllOrgan.getChildCount() < 0) {
            return false
        }
        val textView = llAllOrgan.getChildAt(0)
        if (textView is TextView) {
            val tag = textView.text
            return rootDeptName.equals(tag)
        }
        return false
    }

    private fun isOrganNotEmprty(): Boolean {
        return llAllOrgan.getChildCount() > 0
    }

    /**
     * 初始化监听事件searchSubject
     */
    private fun initPublishSubject() {
        // Debounces keystrokes by 600 ms, so a value is queried only after 600 ms pass with no
        // newer value; typing "abc" quickly sends one request, for "abc". Results are handled on
        // the main thread. Under RxJava rules, an error ends this subscription.
        searchSubject
            .throttleWithTimeout(600, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<String> { query ->
                LogUI.i("搜索的名称是：$query")
                if (TextUtils.isEmpty(query)) {
                    searchAdapter.replaceItems(ArrayList(), true)
                } else {
                    queryUserByUserName(query)
                }
            }, Consumer<Throwable> { throwable ->
                LogUI.i("出错了：" + throwable.message)
                searchAdapter.replaceItems(ArrayList(), true)
            })
    }

    // Turns off the exit animation for every way of closing.
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun clearData() {

    }

    /**
     * 模糊查询用户名称
     */
    fun queryUserByUserName(name: String) {

        // The certification from ConfigApp is AES-encrypted through SecurityUtil when
        // Urls.isSecureEncryptFlag is set, and is sent as it is otherwise.
        var certification = ConfigApp.getInstance().getCertification()
        if (Urls.isSecureEncryptFlag) {
            certification = SecurityUtil.aesEncrypt(certification)
        }

        // Searches within searchDept. A non-empty hit list goes to the black-list request, which
        // fills the search view later. Empty or non-success responses clear the view, and errors
        // are only printed.
        RetrofitManager.create(
            ConfControlApi::class.java,
            Urls.BASE_URL
        ).queryUserByUserName(searchDept, name, certification, userToken)
            .compose(CustomCompose<BaseData<UserBean>>())
            .subscribe(Consumer<BaseData<UserBean>> { data ->
                if (Urls.SUCEESS_CODE == data.code && data.data != null) {
                    if (data.data.size > 0) {
                        requestSearchBlackWhiteList(data.data)
                    } else {
                        searchAdapter.replaceItems(ArrayList(), true)
                    }
                    // Runs before the black-list response arrives, so it reflects the adapter's
                    // current items.
                    setSearchPeopleAdapterAllCheck()
                } else {
                    searchAdapter.replaceItems(ArrayList(), true)
                }
            }, Consumer<Throwable> { throwable -> throwable.printStackTrace() })
    }


    // Page length for both local paginations.
    private val PAGE_SIZE: Int = 50

    // Toggled by llAllOrgan and set by the tvThisUnit switch. addChildOrgan reads it to decide
    // whether the own department resets the breadcrumb.
    private var isRootDept = false

    // 搜索结果的人员数据
    private var searchLocalLists = mutableListOf<UserBean>()

    // Full source for mode 0 paging. replaceUserData or the address book branch replace it as a
    // whole; nothing appends to it.
    private var allPeopleList: List<OrganOrUserBeanItem> = ArrayList<OrganOrUserBeanItem>()

    // Case-sensitive substring match of the query against userName, sipNum or userLoginId in the
    // stored "localAddress" list; null entries and null fields don't match. The local list shadows
    // the field of the same name, and replaceAllSearchPeopleList copies it into that field. These
    // results skip the black-list and current-user filters.
    fun queryLocalAddress(name: String) {
        //个人通讯录
        val localAddressLists =
            ConfigApp.getInstance().getDataList("localAddress", UserBean::class.java)

        val searchLocalLists = ArrayList<UserBean>()
        //搜索个人通讯录
        localAddressLists?.forEach {
            if (it?.userName?.contains(name) ?: false || it?.sipNum?.contains(name) ?: false || it?.userLoginId?.contains(
                    name
                ) ?: false
            ) {
                searchLocalLists.add(it)
            }
        }

        replaceAllSearchPeopleList(searchLocalLists)
    }

    // For the in-conference action, first loads the conference's sites and turns each into an
    // excluded user. It then chains the own-department query on a new thread and handles the
    // result on the main thread, without the progress dialog. Other actions go straight to
    // queryUserByDeptCode.
    @Deprecated("查询组织架构代码")
    fun queryOrganMemberList() {
        if (action.equals("ADD_ATTENDEE_IN_CONF")) {

            ConfService.getConfSitesBySmcConfId(confId, sipNumber, userToken)
                .observeOn(Schedulers.newThread())
                .flatMap(object : Function<QueryInfoBaseBean, Observable<QueryDeptsAndUsersBean>> {
                    override fun apply(baseData: QueryInfoBaseBean): Observable<QueryDeptsAndUsersBean> {
                        if (Urls.SUCEESS_CODE == baseData.code) {
                            for (bean in baseData.data.siteInfoList) {
                                // Uses the part of the site URI before the last "@" as the number:
                                // "1001@host" gives "1001", and a URI without "@" is used whole.
                                val indexOf = bean.siteUri.lastIndexOf("@")
                                var sipNum: String? = ""
                                if (indexOf > -1) {
                                    sipNum = bean.siteUri.substring(0, indexOf)
                                } else {
                                    sipNum = bean.siteUri
                                }
                                val notSelectPeople = UserBean(
                                    -1,
                                    sipNum, bean.siteName, "-1", "",
                                    "", false, sipNum, "", "", "", "", "", "", "", "", ""
                                )
                                notSelectPeoples.add(notSelectPeople)
                                notSelectPeopleLists.add(notSelectPeople)
                            }
                            // Hands the same set to the adapter.
                            allPeopleAdapter.notSelectNumber = notSelectPeoples
                        }

                        searchDept = deptCode

                        return RetrofitManager.create(
                            ConfControlApi::class.java,
                            Urls.BASE_URL
                        )
                            .queryUserByDeptCode(
                                deptCode,
                                userLoginId = sipNumber,
                                token = userToken
                            )
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(CustomCompose<QueryDeptsAndUsersBean>())
                .subscribe(Consumer<QueryDeptsAndUsersBean> { baseData ->
                    if (Urls.SUCEESS_CODE == baseData.code && baseData.data != null) {
                        // Non-success responses show the server message, wrapped in braces, as a
                        // toast.
                        handlerQueryOrganAndUser(baseData, deptCode, deptName)
                    } else {
                        showToast("{" + baseData.msg + "}")
                    }
                }, Consumer<Throwable> { it.printStackTrace() })

        } else {
            queryUserByDeptCode(deptName, deptCode)
            searchDept = deptCode
        }
    }

    private fun newQueryOrganMemberList() {
        queryUserByDeptCode(deptName, deptCode)
        searchDept = deptCode
    }

    // Shows a progress dialog and fetches the sub-departments and users of struId. Successful data
    // goes to handlerQueryOrganAndUser, and the dialog is dismissed on both success and error.
    // Non-success codes and null data cause no list change.
    fun queryUserByDeptCode(struName: String, struId: String) {
        showProgressDialog("请求数据中，请稍候!")
        RetrofitManager.create(
            ConfControlApi::class.java,
            Urls.BASE_URL
        ).queryUserByDeptCode(struId, userLoginId = sipNumber, token = userToken)
            .compose(CustomCompose<QueryDeptsAndUsersBean>())
            .subscribe(Consumer<QueryDeptsAndUsersBean> { baseData ->
                dismissProgressDialog()
                if (Urls.SUCEESS_CODE == baseData.code) {
                    if (baseData.data != null) {
                        handlerQueryOrganAndUser(baseData, struId, struName)
                    }
                }
            }, Consumer<Throwable> { throwable -> dismissProgressDialog() })
    }

    /**
     * 处理查询到的部门和人员
     *
     * @param baseData
     * @param struId
     * @param struName
     */
    @Synchronized
    private fun handlerQueryOrganAndUser(
        baseData: QueryDeptsAndUsersBean,
        struId: String,
        struName: String
    ) {

        // 已在部门导航中的部门不再重复处理
        if (llOrgan.childCount > 0) {
            // Skips a department that already has a crumb, matched by its tag, so repeated
            // drill-downs neither duplicate crumbs nor reload the list. The own and root
            // departments are exempt because addChildOrgan can reset the breadcrumb for them.
            // organItemClick removes the tapped crumb before querying again, so that query passes
            // this check.
            if (!this.deptCode.equals(struId) && !this.rootDeptCode.equals(struId)) {
                for (i in 0..(llOrgan.childCount - 1)) {
                    if (struId.equals(llOrgan.getChildAt(i).tag)) {
                        return
                    }
                }
            }
        }
        val nowUserBeans = ArrayList<OrganOrUserBeanItem>()
        //第一个数据添加间距

        val departments = baseData.data.departments
        if (!departments.isEmpty()) {
            departments.first().showSpace = true

            nowUserBeans.addAll(deptToOrganOrUserBeanItem(departments))
        }

        // The list is completed asynchronously: departments are already in nowUserBeans, and
        // requestBlackWhiteList appends the filtered users and shows the result. The breadcrumb
        // below is updated at once, before that response.
        requestBlackWhiteList(baseData.data.users, nowUserBeans)

        setAllPeopleAdapterAllCheck()

        addChildOrgan(struId, struName)

    }

    /**
     * 请求用户黑白名单列表
     */
    private fun requestBlackWhiteList(userLists: MutableList<UserBean>, itemList: MutableList<OrganOrUserBeanItem>) {
        // The response data is a comma-separated list of SIP numbers. Each number picks the first
        // user with that sipNum, and removeAll then drops every entry equal to a picked user.
        // Example: "100,200" against users 100 and 300 leaves 300. A non-success code, missing
        // data or an error still shows the unfiltered users.
        RetrofitManager.create(
            ConfApi::class.java,
            Urls.BASE_URL
        ).queryBlackWhiteList(userLoginId = sipNumber, userToken = userToken)
            .compose(CustomCompose<WhiteBlackPersonBean>())
            .subscribe({
                if (Urls.SUCEESS_CODE == it.code) {
                    if (it.data != null) {
                        val split = it.data.split(",")
                        val toList = split.toList()

                        val containsUserBeans = ArrayList<UserBean>()
                        for (s in toList) {
                            for (user in userLists) {
                                if (user != null && user.sipNum.equals(s)) {
                                    containsUserBeans.add(user)
                                    break
                                }
                            }
                        }
                        //包含的黑名单用户
                        userLists.removeAll(containsUserBeans)
                        replaceUserData(userLists, itemList)
                    } else {
                        replaceUserData(userLists, itemList)
                    }
                } else {
                    replaceUserData(userLists, itemList)
                    Log.e("sample_user", "SelectPeopleActivity requestBlackWhiteList error_msg = ${it.msg}");
                }
            }, {
                replaceUserData(userLists, itemList)
                Log.e(
                    "sample_user",
                    "SelectPeopleActivity requestBlackWhiteList exception msg = ${it.message}"
                );
            })
    }

    /**
     * 请求用户黑白名单列表，搜索用户接口
     */
    private fun requestSearchBlackWhiteList(userLists: MutableList<UserBean>) {
        // The same black-list filtering, applied to search hits. The current user is then dropped,
        // and the result replaces the whole search list.
        RetrofitManager.create(
            ConfApi::class.java,
            Urls.BASE_URL
        ).queryBlackWhiteList(userLoginId = sipNumber, userToken = userToken)
            .compose(CustomCompose<WhiteBlackPersonBean>())
            .subscribe({
                if (Urls.SUCEESS_CODE == it.code) {
                    if (it.data != null) {
                        val split = it.data.split(",")
                        val toList = split.toList()

                        val containsUserBeans = ArrayList<UserBean>()
                        for (s in toList) {
                            for (user in userLists) {
                                if (user != null && user.sipNum.equals(s)) {
                                    containsUserBeans.add(user)
                                    break
                                }
                            }
                        }
                        //包含的黑名单用户
                        userLists.removeAll(containsUserBeans)
                        replaceAllSearchPeopleList(filterCurrentUser(userLists))
                    } else {
                        replaceAllSearchPeopleList(filterCurrentUser(userLists))
                    }
                } else {
                    replaceAllSearchPeopleList(filterCurrentUser(userLists))
                    Log.e(
                        "sample_user",
                        "SelectPeopleActivity requestSearchBlackWhiteList error_msg = ${it.msg}"
                    );
                }
            }, {
                replaceAllSearchPeopleList(filterCurrentUser(userLists))
                Log.e(
                    "sample_user",
                    "SelectPeopleActivity requestSearchBlackWhiteList exception msg = ${it.message}"
                );
            })
    }

    /**
     * 数据中过滤调自己
     */
    private fun filterCurrentUser(userLists: List<UserBean>): List<UserBean> {
        // This list collects the users to keep. Every user whose userLoginId differs from
        // sipNumber is returned, so the current user is dropped.
        val keptUsers = mutableListOf<UserBean>()
        for (user in userLists) {
            if (user.userLoginId != sipNumber) {
                keptUsers.add(user)
            }
        }
        return keptUsers
    }

    // Stores the full result for paging, resets searchPageNum and shows the first page; load-more
    // is on only when there are more than PAGE_SIZE results. Example: 70 hits show 50, then
    // load-more fetches page 1, which is items 50..70, and switches itself off.
    private fun replaceAllSearchPeopleList(userLists: List<UserBean>) {
        searchLocalLists.clear()
        searchLocalLists.addAll(userLists)
        searchPageNum = 0
        val result: List<SearchPeopleItem> = peopleToPeopleItem(userLists, true)
        if (result.size > PAGE_SIZE) {
            searchAdapter.replaceItems(result.subList(0, PAGE_SIZE), true)
            searchRefreshLayout.setEnableLoadMore(true)
        } else {
            searchAdapter.replaceItems(result, true)
            searchRefreshLayout.setEnableLoadMore(false)
        }

    }

    // Appends the users, minus the current user, after the departments already in itemList.
    // itemList then becomes the new paging source and its first page is shown. For example, 10
    // departments plus 45 users (none of them the current user) give 55 items: 50 are shown and
    // load-more is on.
    private fun replaceUserData(
        userLists: List<UserBean>,
        itemList: MutableList<OrganOrUserBeanItem>
    ) {

        val removeItems = filterCurrentUser(userLists)
        if (!removeItems.isNullOrEmpty()) {
            itemList.addAll(peopleToOrganOrUserBeanItem(removeItems, false))
        }
        allPageNum = 0
        allPeopleList = itemList
        if (allPeopleList.size > PAGE_SIZE) {
            allPeopleAdapter.replaceData(allPeopleList.subList(0, PAGE_SIZE))
            allRefreshLayout.setEnableLoadMore(true)
        } else {
            allPeopleAdapter.replaceData(allPeopleList)
            allRefreshLayout.setEnableLoadMore(false)
        }
    }

    // Department id passed to queryUserByUserName; it follows whichever department was browsed
    // last.
    private var searchDept: String = "" //查询点

    // Wraps departments as DeptItems that open their department through deptItemClick when
    // clicked.
    private fun deptToDeptItem(data: List<Department>): List<DeptItem> {
        val items: MutableList<DeptItem> = ArrayList<DeptItem>(data.size)
        for (d in data) {
            val item = DeptItem(d).setOnItemClickListener(deptItemClick)
            items.add(item)
        }
        return items
    }

    private fun deptToOrganOrUserBeanItem(data: List<Department>): List<OrganOrUserBeanItem> {
        val items: MutableList<OrganOrUserBeanItem> = ArrayList<OrganOrUserBeanItem>(data.size)
        for (d in data) {
            val item = OrganOrUserBeanItem(d)
            items.add(item)
        }
        return items
    }

    // Sets each user's isCheck from selectPeoples by equality and attaches either the search or
    // the all-people click handler. For the in-conference action, each item also gets
    // notSelectPeoples.
    private fun peopleToPeopleItem(
        data: List<UserBean>,
        search: Boolean
    ): List<SearchPeopleItem> {
        val items: MutableList<SearchPeopleItem> = ArrayList<SearchPeopleItem>(data.size)
        for (p in data) {
            p.isCheck = selectPeoples!!.contains(p)
            val item = SearchPeopleItem(p)
            if ("ADD_ATTENDEE_IN_CONF" == action) {
                item.notSelectNumber = notSelectPeoples
            }
            item.setOnItemClickListener(if (search) searchPeopleItemClick else allPeopleItemClick)
            items.add(item)
        }
        return items
    }

    // Unlike peopleToPeopleItem, this matches the selection by SIP number, so a user counts as
    // selected when any selected user has the same sipNum, even if the objects differ.
    private fun peopleToOrganOrUserBeanItem(
        data: List<UserBean>,
        search: Boolean
    ): List<OrganOrUserBeanItem> {
        val items: MutableList<OrganOrUserBeanItem> = ArrayList<OrganOrUserBeanItem>(data.size)
        for (p in data) {
            var search = selectPeoples?.find { it.sipNum  == p.sipNum }

            p.isCheck = search != null
            val item = OrganOrUserBeanItem(p)
            items.add(item)
        }
        return items
    }

    /**
     * 设置已选择的人员信息
     */
    private fun peopleToSelectedItem(
        data: ArraySet<UserBean>
    ): List<SelectedPeopleItem> {
        // Called with selectPeoples itself, so every flag ends up true.
        val items: MutableList<SelectedPeopleItem> =
            ArrayList<SelectedPeopleItem>(data.size)
        for (p in data) {
            p.isCheck = selectPeoples!!.contains(p)
            val item = SelectedPeopleItem(p)
            item.setOnItemClickListener(selectedPeopleItemClick)
            items.add(item)
        }
        return items
    }

    // Shows the checked or unchecked icon as the start drawable of the select-all text.
    private fun setAllSelectStatus() {
        tv_all_select.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (allSelect) R.drawable.ic_check_true else R.drawable.ic_check_false, 0, 0, 0
        )
    }

    private var allSelect = false

    // Shows the selection count, for example "已选择:3人" for three people.
    private fun setSelectNumber() {
        tv_select_number.text = "已选择:" + selectPeoples!!.size + "人"
    }

    /**
     * 部门的点击事件
     */
    private val deptItemClick = object : BaseItem.OnItemClickListener<DeptItem> {
            // Opens the tapped department and scopes later searches to it.
            override fun onItemClick(
                holder: ItemViewHolder?,
                item: DeptItem?,
                position: Int
            ) {
                val dept = item?.deptBean
                if (dept != null) {
                    queryUserByDeptCode(dept.struSname, dept.struId)
                    searchDept = dept.struId //子部门的ID
                }
            }
        }

    /**
     * 搜索的事件
     */
    private val searchPeopleItemClick = object : BaseItem.OnItemClickListener<SearchPeopleItem> {
            override fun onItemClick(
                holder: ItemViewHolder?,
                item: SearchPeopleItem,
                position: Int
            ) {
                // Search hits are matched to in-conference sites by userName and sipNum, not by
                // equality; for the in-conference action, matched users can't be toggled.
                var isAddUser = notSelectPeoples.any { bean ->
                    bean.userName.equals(item.userBean.userName) && bean.sipNum.equals(item.userBean.sipNum)
                }

                if ("ADD_ATTENDEE_IN_CONF".equals(action) && isAddUser) {
                    return
                }

                item.userBean.isCheck = !item.userBean.isCheck
                if (item.userBean.isCheck) {
                    selectPeoples!!.add(item.userBean)
                } else {
                    selectPeoples!!.remove(item.userBean)
                }
                // Recomputes select-all from the loaded search items, then refreshes the icon, the
                // counter and the row; the keyboard is hidden after each tap.
                setSearchPeopleAdapterAllCheck()
                setAllSelectStatus()
                setSelectNumber()
                searchAdapter.notifyItemChanged(position)
                KeyboardUtils.hideSoftInput(et_search_content)
            }
        }

    /**
     * 整个的数据列表的界面
     */
    private val allPeopleItemClick = object : BaseItem.OnItemClickListener<SearchPeopleItem> {
            override fun onItemClick(
                holder: ItemViewHolder?,
                item: SearchPeopleItem,
                position: Int
            ) {
                notSelectPeoples.any { bean ->
                    bean.userName.equals(item.userBean.userName) && bean.sipNum.equals(item.userBean.sipNum)
                }
                // Here the exclusion check uses UserBean equality, unlike the name-and-number
                // match in searchPeopleItemClick.
                val isAddUser = notSelectPeoples.contains(item.userBean)

                if ("ADD_ATTENDEE_IN_CONF".equals(action) && isAddUser) {
                    return
                }

                item.userBean.isCheck = !item.userBean.isCheck
                if (item.userBean.isCheck) {
                    selectPeoples!!.add(item.userBean) //如果选择，就添加进去
                } else {
                    selectPeoples!!.remove(item.userBean)
                }
                setAllPeopleAdapterAllCheck()
                setAllSelectStatus()
                setSelectNumber()
                allPeopleAdapter.notifyItemChanged(position)
            }
        }

    /**
     * 已选择布局的事件
     */
    private val selectedPeopleItemClick = object : BaseItem.OnItemClickListener<SelectedPeopleItem> {
            override fun onItemClick(
                holder: ItemViewHolder?,
                item: SelectedPeopleItem,
                position: Int
            ) {
                Log.i(javaClass.simpleName, "删除的下标是：$position")
                // Removes the tapped person from the review list and from selectPeoples, except
                // for one's own SIP number. tv_right_operation keeps these removals, and
                // onBackClick undoes them.
                if (position >= 0) {
                    if (item.userBean.sipNum == ConfigApp.getInstance().getSipNum()) {  //如果是自己的号码，就不删除内存中当前的值
                        return
                    }
                    selectedAdapter.removeItem(position, true)
                    selectPeoples!!.remove(item.userBean)
                    selectedAdapter.notifyItemChanged(position)
                }
            }
        }

    /**
     * 显示toast信息
     *
     * @param content
     */
    fun showToast(content: String) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show()
    }

    // Maintains the breadcrumb in llOrgan. The root department, or the own department when
    // isRootDept is off, replaces all crumbs with one. Any other department is appended, all
    // crumbs are restyled, and the scroll view moves right 100 ms later.
    private fun addChildOrgan(deptId: String, deptName: String) {
        if (deptId.equals(rootDeptCode)) {
            llOrgan.removeAllViews()
            llOrgan.addView(createText(deptId, deptName))
            return
        }

        if (deptId == deptCode && !isRootDept) {
            llOrgan.removeAllViews()
            llOrgan.addView(createText(deptId, deptName))
            return
        }

        llOrgan.addView(createText(deptId, deptName))
        setOrganVisitable()


        // 滚动到最右边
        Handler().postDelayed({
            scrollView.arrowScroll(View.FOCUS_RIGHT)
        }, 100)
    }

    private fun setOrganVisitable() {
        // Every crumb but the last gets the link colour and a right arrow, and the last is grey
        // with no arrow. With three crumbs, indices 0 and 1 look like links and index 2 like plain
        // text. Each child is cast to TextView, so llOrgan must hold only views from createText.
        for (i in 0..(llOrgan.childCount - 1)) {
            if (i < llOrgan.childCount - 1) {
                (llOrgan.getChildAt(i) as TextView).setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.text_color_4078BE
                    )
                )
                (llOrgan.getChildAt(i) as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_array_right,
                    0
                )
            } else {
                (llOrgan.getChildAt(i) as TextView).setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.text_color_999
                    )
                )
                (llOrgan.getChildAt(i) as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
            }
        }
    }

    // Builds a crumb whose tag is the department id, which handlerQueryOrganAndUser reads for its
    // duplicate check. Clicks are registered through RxView, with 600 passed along.
    private fun createText(deptId: String, deptName: String): View {
        val textView = View.inflate(this, R.layout.item_add_organ, null) as TextView
        textView.text = deptName
        textView.tag = deptId
        var action: RxView.Action1<View> = RxView.Action1<View> {
            organItemClick(textView, deptId, deptName)
        }
        var array = arrayOfNulls<View>(1);
        array[0] = textView
        RxView.setOnClickListeners(action, 600, *array)
        return textView
    }

    // Tapping the last crumb does nothing. For the root, every crumb after the first is removed.
    // Otherwise the tapped crumb and all crumbs after it are removed, so the new query can append
    // it again through addChildOrgan. Example: crumbs [root, B, C], tap B at index 1; removal
    // stops at one crumb, then B's query appends B again.
    private fun organItemClick(tvOrgan: TextView, deptId: String, struName: String) {
        var indexOfChild = llOrgan.indexOfChild(tvOrgan);
        var count = llOrgan.getChildCount();
        if (indexOfChild == count - 1) {
            return;
        }
        if (rootDeptCode.equals(deptId)) {
            while (llOrgan.getChildCount() > 1) { //移除到根部门
                llOrgan.removeViewAt(llOrgan.getChildCount() - 1);
            }
        } else {
            while (llOrgan.getChildCount() > indexOfChild) {
                llOrgan.removeViewAt(llOrgan.getChildCount() - 1);
            }
        }
        for (p in 0..(llOrgan.childCount - 1)) {
            (llOrgan.getChildAt(p) as TextView).setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.text_color_4078BE
                )
            )
        }
        tvOrgan.setTextColor(ContextCompat.getColor(this, R.color.text_color_999));
        queryUserByDeptCode(struName, deptId);
        searchDept = deptId
    }

    // Request code 100 comes only from the llThisGroup branch.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100) {
            finish()
        }
    }

    // Read lazily from ConfigApp on first use. sipNumber is sent as userLoginId in requests and is
    // the identity that filterCurrentUser compares against.
    private val sipNumber by lazy { ConfigApp.getInstance().getSipNum() }
    private val userToken by lazy { ConfigApp.getInstance().getUserToken() }
    // Fixed label for the own department, used as its crumb name.
    private val deptName = "本部门"
    private val areaName by lazy { ConfigApp.getInstance().getAreaName() }

    private val deptCode by lazy { ConfigApp.getInstance().getDeptCode() }
    private val rootDeptCode by lazy { ConfigApp.getInstance().getRootDeptCode() }
    // The same ConfigApp value as areaName, so the root crumb label and the area label match;
    // isRootDept() compares against it.
    private val rootDeptName by lazy { ConfigApp.getInstance().getAreaName() }

}
