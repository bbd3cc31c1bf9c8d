/*
 * Fragment that lets the user browse a department directory, search for people and collect a
 * selection, switching between three screens through `mode`: 0 browses, 1 (MODE_SEARCH) searches
 * and 2 (MODE_SELECTED_LIST) shows the chosen people, with setShowLayout showing the matching
 * views. Department, personal address-book and name-search results all come from RxJava/Retrofit
 * calls and then pass through a second queryBlackWhiteList request, which removes listed sipNum
 * values before the results reach an adapter. Each full result list stays in memory
 * (allPeopleList, searchLocalLists) and reaches its adapter fifty rows at a time as the refresh
 * layouts ask for more. The selection lives in selectPeoples and is copied into each UserBean's
 * isCheck whenever rows are built or the directory is reset. A breadcrumb row of department labels
 * in llOrgan drives navigation, and its first label also decides whether typed text is searched
 * locally or on the server.
 */
package com.huawei.activity

import android.app.Activity
import android.content.Intent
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

import com.huawei.app.adapter.DeptItem
import com.huawei.app.adapter.OrganOrUserBeanItem
import com.huawei.app.adapter.SearchPeopleAdapter1
import com.huawei.app.adapter.SearchPeopleItem1
import com.huawei.app.adapter.SelectedPeopleItem
import com.huawei.app.adapter.baseadapter.BaseItem
import com.huawei.app.adapter.baseadapter.BaseItemAdapter
import com.huawei.app.adapter.baseadapter.ItemViewHolder
import com.huawei.app.application.BaseFragment
import com.huawei.app.net.api.ConfApi
import com.huawei.app.net.api.ConfControlApi
import com.huawei.app.net.bean.BaseData
import com.huawei.app.net.bean.Department
import com.huawei.app.net.bean.QueryAddressBookBean
import com.huawei.app.net.bean.QueryDeptsAndUsersBean
import com.huawei.app.net.bean.UserBean
import com.huawei.app.net.bean.WhiteBlackPersonBean
import com.huawei.common.ConfigApp
import com.huawei.common.LogUI
import com.huawei.group.activity.GroupListActivity
import com.huawei.util.AppUtil
import com.huawei.util.DynamicTimeFormat
import com.huawei.util.KeyboardUtils
import com.huawei.util.RxView
import com.huawei.util.SecurityUtil
import com.huawei.util.ToastHelper
import com.hw.baselibrary.net.RetrofitManager
import com.hw.baselibrary.net.Urls
import com.hw.baselibrary.rx.scheduler.CustomCompose
import com.icbc.esx.R
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.io.Serializable
import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmStatic

import kotlinx.android.synthetic.main.fragment_address.*

class AddressFragment : BaseFragment(), View.OnClickListener {
    // Adapter behind rv_selected, which is shown only in MODE_SELECTED_LIST; initSelectedAdapter
    // creates it with an empty item list.
    private lateinit var selectedAdapter: BaseItemAdapter<SelectedPeopleItem>
    private lateinit var searchAdapter: BaseItemAdapter<SearchPeopleItem1>
    // People the user has checked, shared by every mode. Membership follows UserBean's equals and
    // hashCode, and the row builders copy it back into isCheck so a person checked during a search
    // is still checked when the directory is rebuilt.
    private var selectPeoples = ArraySet<UserBean>()
    // Receives trimmed search text from the text watcher. initData subscribes to it in
    // initPublishSubject before any adapter exists, because a PublishSubject drops every value
    // sent while nothing is subscribed.
    private val searchSubject = PublishSubject.create<String>()
    // People that the select-all paths never add to selectPeoples and that a tap in the directory
    // list does not toggle.
    private var notSelectPeoples = ArraySet<UserBean>()
    // Current screen: 0 is the directory, 1 equals MODE_SEARCH and 2 equals MODE_SELECTED_LIST.
    // setShowLayout, onBackClick and the select-all branch of onClick all read it.
    private var mode = 0
    // State of the select-all toggle. It only sets the icon in setAllSelectStatus and the
    // direction of the next select-all pass, and it is not recomputed when people are checked one
    // by one.
    private var allSelect = false
    // Number of rows handed to an adapter per page by both local pagers.
    private val PAGE_SIZE = 50
    //所有列表的页码
    private var allPageNum = 0
    // Complete directory list, with departments first and then people, as last built by
    // replaceUserData or requestBookBlackWhiteList. The adapter only receives slices of it,
    // through repleaceAllPeopleList and getAllSiteList.
    private var allPeopleList = mutableListOf<OrganOrUserBeanItem>()
    //搜索列表的页码
    private var searchPageNum = 0
    // Click handler for DeptItem rows. It opens the tapped department and records its id in
    // searchDept so that later name searches are limited to that department.
    private val deptItemClick = object :BaseItem.OnItemClickListener<DeptItem>{
        override fun onItemClick(holder: ItemViewHolder, item: DeptItem?, position: Int) {
            item?.let {
                val dept = it.deptBean
                if (dept != null) {
                    queryUserByDeptCode(dept.struSname, dept.struId)
                    searchDept = dept.struId
                }
            }
        }
    }

    // Toggles a person in the search list. The row's isCheck and selectPeoples are changed
    // together so that the two stay in step.
    private val searchPeopleItemClick = object : BaseItem.OnItemClickListener<SearchPeopleItem1> {
        override fun onItemClick(holder: ItemViewHolder, item: SearchPeopleItem1, position: Int) {
            //项目点击事件
            item.userBean.isCheck = !item.userBean.isCheck
            // The set is updated before the counter and the icon are refreshed, so setSelectNumber
            // already counts this tap.
            if (item.userBean.isCheck) {
                selectPeoples.add(item.userBean)
            } else {
                selectPeoples.remove(item.userBean)
            }
            setSearchPeopleAdapterAllCheck()
            setAllSelectStatus()
            setSelectNumber()
            // Only this row is redrawn, because no other row's state changed.
            searchAdapter.notifyItemChanged(position)
            KeyboardUtils.hideSoftInput(et_search_content)
        }

    }

    /**
     * 人员列表的点击事件
     */
    private val allPeopleItemClick = object : BaseItem.OnItemClickListener<SearchPeopleItem1> {
        // Does nothing; taps in the directory list are handled by the child-click listener set up
        // in initAllPeopelAdapter.
        override fun onItemClick(holder: ItemViewHolder, item: SearchPeopleItem1, position: Int) {}
    }
    // Full search result after filtering. getSearchSiteList pages through it, and
    // replaceAllSearchPeopleList replaces it.
    private var searchLocalLists = mutableListOf<UserBean>()

    // Configures both refresh layouts and attaches the click and text listeners; the adapters
    // themselves are created later in initData.
    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        initAllRefreshLayout()
        initSearchRefreshLayout()
        addListeners()
    }

    // Subscribes to the search stream, creates the three adapters and shows mode 0. searchDept
    // starts as the user's own deptCode, so the first name search is limited to that department.
    override fun initData(bundle: Bundle?) {
        Log.i("devuser", "AddressFragment initData function...")
        initPublishSubject()
        initAllPeopelAdapter()
        initSearchAdapter()
        initSelectedAdapter()
        setShowLayout()
        searchDept = deptCode
    }

    // Only refreshes the select-all icon.
    private fun setSearchPeopleAdapterAllCheck() {
        setAllSelectStatus()
    }

    /**
     *  初始化刷新加载视图
     */
    private fun initAllRefreshLayout() {
        // A header is configured even though pull-to-refresh is switched off below; in this layout
        // only the load-more footer is ever active.
        val header = ClassicsHeader(mActivity).setSpinnerStyle(SpinnerStyle.Translate).setTimeFormat(DynamicTimeFormat("更新于 %s")).setAccentColor(ContextCompat.getColor(mActivity, R.color.text_color_333))
        allRefreshLayout.setRefreshHeader(header)
        allRefreshLayout.setEnableHeaderTranslationContent(true)
        allRefreshLayout.setEnableRefresh(false)
        allRefreshLayout.setEnableLoadMore(true)
        allRefreshLayout.setEnableOverScrollDrag(false)
        allRefreshLayout.setRefreshFooter(ClassicsFooter(mActivity).setSpinnerStyle(SpinnerStyle.Translate))
        allRefreshLayout.setOnRefreshListener { getAllSiteList(1) }
        // Asks for the page after the last one shown. repleaceAllPeopleList shows page 0 and sets
        // allPageNum to 0, so the first load-more requests page 1.
        allRefreshLayout.setOnLoadMoreListener { getAllSiteList(allPageNum+1) }
        allRefreshLayout.setEnableFooterFollowWhenNoMoreData(true) //是否在全部加载结束之后Footer跟随内容
    }

    /**
     *  初始化刷新加载视图
     */
    private fun initSearchRefreshLayout() {
        val header = ClassicsHeader(mActivity).setSpinnerStyle(SpinnerStyle.Translate).setTimeFormat(DynamicTimeFormat("更新于 %s")).setAccentColor(ContextCompat.getColor(mActivity, R.color.text_color_333))
        searchRefreshLayout.setRefreshHeader(header)
        searchRefreshLayout.setEnableHeaderTranslationContent(true)
        searchRefreshLayout.setEnableRefresh(false)
        searchRefreshLayout.setEnableLoadMore(true)
        searchRefreshLayout.setEnableOverScrollDrag(false)
        searchRefreshLayout.setRefreshFooter(ClassicsFooter(mActivity).setSpinnerStyle(SpinnerStyle.Translate))
        searchRefreshLayout.setOnRefreshListener { getSearchSiteList(1) }
        // Same paging scheme as the directory, using searchPageNum.
        searchRefreshLayout.setOnLoadMoreListener { getSearchSiteList(searchPageNum+1) }
        searchRefreshLayout.setEnableFooterFollowWhenNoMoreData(true) //是否在全部加载结束之后Footer跟随内容
    }

    /**
     * 获得所有的人员列表
     */
    private fun getAllSiteList(pageNum: Int) {
        // Cuts page pageNum out of allPeopleList and appends it. Example with 120 entries: page 1
        // covers indices 50 to 100; page 2 starts at 100, its end is cut from 150 down to 120, so
        // it returns 20 rows and load-more is switched off.
        val allSize = allPeopleList.size
        val fromIndex = pageNum * PAGE_SIZE
        val toIndex = (pageNum + 1) * PAGE_SIZE
        var toIndexData = if (toIndex > allSize) allSize else toIndex
        var data = mutableListOf<OrganOrUserBeanItem>()
        if (fromIndex < allSize) {
            // subList returns a view backed by allPeopleList rather than a separate list.
            data = allPeopleList.subList(fromIndex, toIndexData)
        }
        if (data.size > 0) {
            // The counter only moves when rows were really added, so an empty page leaves it
            // unchanged.
            allPageNum++
            allPeopleAdapter.addData(data)
            LogUI.i("allPeopleAdapter->size:"+allPeopleAdapter.itemCount+",allSize->:"+allSize)
        }
        // A short page means the end was reached. With exactly 100 entries, page 1 is a full 50,
        // so load-more stays on; the next call gets an empty page and then switches it off.
        val isOver = data.size < PAGE_SIZE
        allRefreshLayout.setEnableLoadMore(!isOver)
        allRefreshLayout.finishLoadMore(true)// 结束刷新或加载
    }

    /**
     * 获得搜索的人员列表
     */
    private fun getSearchSiteList(pageNum: Int) {
        // Same slicing as getAllSiteList, but over searchLocalLists. Each page is turned into
        // SearchPeopleItem1 rows that use the search click handler, so their checks reflect
        // selectPeoples at the time the page is loaded.
        val allSize = searchLocalLists.size
        val fromIndex = pageNum * PAGE_SIZE
        val toIndex = (pageNum + 1) * PAGE_SIZE
        var toIndexData = if (toIndex > allSize) allSize else toIndex
        var data = mutableListOf<UserBean>()
        if (fromIndex < allSize) {
            data = searchLocalLists.subList(fromIndex, toIndexData)
        }
        if (data.size > 0) {
            val toPeopleList = peopleToPeopleItem(data,true)
            searchAdapter.addItems(toPeopleList)
            searchPageNum++
        }
        val isOver = data.size < PAGE_SIZE
        searchRefreshLayout.setEnableLoadMore(!isOver)
        searchRefreshLayout.finishLoadMore(true)// 结束刷新或加载
    }

    // Created on first use, so onPause and the public refresh methods share the same adapter that
    // initAllPeopelAdapter attaches to rv_all.
    private val allPeopleAdapter: SearchPeopleAdapter1 by lazy {
        SearchPeopleAdapter1(mutableListOf())
    }

    private fun initAllPeopelAdapter() {
        // Handles one directory row. A department row opens that department; a person row toggles
        // that person's selection.
        allPeopleAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = allPeopleAdapter.getItem(position)
            val itemType = item?.getItemType()
            if(itemType == SearchPeopleAdapter1.TYPE_ORGAN_BEAN){
                //是单位
                if (AppUtil.isFastClick()) {
                    val dept = item!!.bean as Department
                    queryUserByDeptCode(dept.struSname, dept.struId)
                    searchDept = dept.struId
                }
            }else if(itemType == SearchPeopleAdapter1.TYPE_USER_BEAN){
                val bean = item!!.bean as UserBean
                // People in notSelectPeoples cannot be toggled from this list.
                if (notSelectPeoples.contains(bean)) return@setOnItemChildClickListener
                bean.isCheck = !bean.isCheck
                if (bean.isCheck) {
                    selectPeoples.add(bean)
                } else {
                    selectPeoples.remove(bean)
                }
                setSelectNumber()
                setAllSelectStatus()
                // The whole list is redrawn after a single toggle.
                allPeopleAdapter.notifyDataSetChanged()
            }
        }
        rv_all.layoutManager = LinearLayoutManager(activity)
        rv_all.adapter = allPeopleAdapter
    }

    // Closes any call dialog still open on the directory adapter or on a search row, and hides the
    // keyboard, before the fragment leaves the foreground.
    override fun onPause() {
        super.onPause()
        if (allPeopleAdapter.callDialog.isShowing) {
            allPeopleAdapter.callDialog.dismiss()
        }
        searchAdapter.items.forEach {
            if (it.callDialog.isShowing) {
                it.callDialog.dismiss()
            }
        }
        KeyboardUtils.hideSoftInput(activity)
    }

    // Creates the search adapter with an empty item list; replaceAllSearchPeopleList and
    // getSearchSiteList fill it later.
    private fun initSearchAdapter() {
        searchAdapter = BaseItemAdapter<SearchPeopleItem1>(false)
        searchAdapter.setItems(mutableListOf<SearchPeopleItem1>())
        rv_search.layoutManager = LinearLayoutManager(activity)
        rv_search.adapter = searchAdapter
    }

    private fun initSelectedAdapter() {
        selectedAdapter = BaseItemAdapter<SelectedPeopleItem>(false)
        selectedAdapter.setItems(mutableListOf<SelectedPeopleItem>())
        rv_selected.layoutManager = LinearLayoutManager(activity)
        rv_selected.adapter = selectedAdapter
    }

    // Every clickable control is routed to onClick; the text watcher below decides how typed text
    // is searched.
    private fun addListeners() {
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

        et_search_content.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The clear button is shown only while there is text.
                if (TextUtils.isEmpty(s)) {
                    iv_search_clear.visibility = View.GONE
                } else {
                    iv_search_clear.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // An empty query clears the results at once. Otherwise the first breadcrumb label
            // decides where to search: the personal address-book label filters the cached contacts
            // immediately, and any other label sends the text to the debounced server search. If
            // llOrgan has no first child, nothing is searched.
            override fun afterTextChanged(s: Editable) {
                val page = et_search_content.text.toString().trim()
                if (TextUtils.isEmpty(page)) {
                    searchAdapter.replaceItems(mutableListOf<SearchPeopleItem1>(), true)
                } else {
                    // The cast relies on llOrgan only ever holding TextViews made by createText.
                    if(llOrgan != null && llOrgan.getChildAt(0) != null && (llOrgan.getChildAt(0) as TextView).getText() != null){
                        searchRefreshLayout.setEnableLoadMore(true)
                        if((llOrgan.getChildAt(0) as TextView).getText().equals("个人通讯录")){
                            val page = et_search_content.text.toString().trim()
                            queryLocalAddress(page)
                        }else{
                            val page = et_search_content.text.toString().trim()
                            val length = page.length
                            searchSubject.onNext(page)
                        }
                    }
                }
            }

        })
    }

    // Returns at once when multipleClicks() reports a repeated click; after that, the id of the
    // clicked view picks the branch below.
    override fun onClick(v: View) {
        if (multipleClicks()) {
            return
        }
        if (v.id == com.yantai.esx.R.id.iv_back) {
            onBackClick()
        } else if (v.id == com.yantai.esx.R.id.fl_search) {
            //搜索键
            mode = 1
            et_search_content.setText("")
            setShowLayout()
            setAllSelectStatus()
            searchRefreshLayout.setEnableLoadMore(true)
            KeyboardUtils.showSoftInput(et_search_content)
            et_search_content.requestFocus()
        } else if (v.id == com.yantai.esx.R.id.tv_all_select) {
            // Select-all does nothing while the visible list is empty.
            if (mode === 0) {
                if (allPeopleAdapter.data.isEmpty()) {
                    return
                }
            } else if (MODE_SEARCH === mode) {
                if (searchAdapter.isEmpty) {
                    return
                }
            }
            // Flips the toggle and applies it to rows that are already loaded. Example in the
            // directory with three people, one of them in notSelectPeoples: all three get isCheck
            // true, but only two are added to selectPeoples.
            allSelect = !allSelect
            if (mode === 0) {
                // getAllUserBeans returns only the people in pages already handed to the adapter,
                // not the rest of allPeopleList.
                for (userBean in getAllUserBeans()) {
                    userBean.isCheck = allSelect
                    if (allSelect) {
                        if (!notSelectPeoples.contains(userBean)) {
                            selectPeoples.add(userBean)
                        }
                    } else {
                        selectPeoples.remove(userBean)
                    }
                }
                allPeopleAdapter.notifyDataSetChanged()
            } else if (MODE_SEARCH === mode) {
                // In search mode, only the pages already loaded into searchAdapter are affected,
                // not the rest of searchLocalLists.
                for (listItem in searchAdapter.items) {
                    listItem.userBean.isCheck = allSelect
                    if (allSelect) {
                        if (!notSelectPeoples.contains(listItem.userBean)) {
                            selectPeoples.add(listItem.userBean)
                        }
                    } else {
                        selectPeoples.remove(listItem.userBean)
                    }
                }
                searchAdapter.notifyDataSetChanged()
            }
            setAllSelectStatus()
            setSelectNumber()
        } else if (v.id == com.yantai.esx.R.id.tv_select_number) {
            for (selectPeople in selectPeoples) {

            }
            // Switches to the screen that lists the selection.
            mode = 2
            setShowLayout()
        } else if (v.id == com.yantai.esx.R.id.bt_confirm) {

        } else if (v.id == com.yantai.esx.R.id.tv_right_operation) {
            // Goes back from the selected-people screen to the directory. Every loaded person is
            // first cleared and then re-checked if still in selectPeoples, so isCheck again
            // matches the set.
            mode = 0
            //重置所有的人员列表为初始状态
            for (userBean in getAllUserBeans()) {
                userBean.isCheck = false
            }
            if (selectPeoples.isNotEmpty()) {
                for (userBean in getAllUserBeans()) {
                    if (selectPeoples.contains(userBean)) {
                        userBean.isCheck = true
                    }
                }
            }
            allPeopleAdapter.notifyDataSetChanged()
            setAllSelectStatus()
            setSelectNumber()
            setShowLayout()
        } else if (v.id == com.yantai.esx.R.id.iv_search_clear) {
            // Clearing the text makes the watcher empty the results; the select-all toggle is
            // reset to match.
            et_search_content.setText("")
            allSelect = false
            setAllSelectStatus()
        } else if (v.id == com.yantai.esx.R.id.tv_cancle) {
            mode = 0
            setShowLayout()
        } else if (v.id == com.yantai.esx.R.id.llAllOrgan) {
            // Switches between the root department and the user's own department. Afterwards
            // tv_organ_name shows the label of the other choice, so the next tap switches back.
            isRootDept = !isRootDept
            if (isRootDept) {
                queryUserByDeptCode(rootDeptName, rootDeptCode)
                searchDept = rootDeptCode
                tv_organ_name.setText("本部门")
                tvThisUnit.setText("个人通讯录")
                isLocal = false
            } else {
                queryUserByDeptCode(deptName, deptCode)
                searchDept = deptCode
                tv_organ_name.setText(areaName)
                tvThisUnit.setText("个人通讯录")
                isLocal = false
            }
            allRefreshLayout.setEnableLoadMore(true)
        } else if (v.id == com.yantai.esx.R.id.llThisUnit) {
            // tvThisUnit shows where this tap leads. The personal address-book label either loads
            // the book into the list or, when ConfigApp reports isLocalAddressGroup(), opens
            // LocalAddressGroupActivity with localGroupFlag 1. Any other label names the
            // department to open.
            if(tvThisUnit.getText().equals("个人通讯录")){
                if(!ConfigApp.getInstance().isLocalAddressGroup()){
                    initLocalAddress()
                    llOrgan.removeAllViews()
                    isLocal = true
                    // The breadcrumb becomes a single personal address-book label with an empty
                    // id. The text watcher and setShowLayout read this label to decide that
                    // searches stay local.
                    llOrgan.addView(createText("", "个人通讯录"))
                    // tvThisUnit then names the department the user can go back to: the area name
                    // when browsing from the root, otherwise the own-department label.
                    if (isRootDept) {
                        tvThisUnit.setText(areaName)
                    } else {
                        tvThisUnit.setText("本部门")
                    }
                }else{
                    val intent = Intent(activity, LocalAddressGroupActivity::class.java)
                    intent.putExtra("localGroupFlag", 1)
                    activity?.apply {
                        startActivity(intent)
                    }
                    activity?.overridePendingTransition(0, 0)
                }
            }else{
                // Returning from the personal address book: the label shown picks which department
                // is reloaded, and the root flag is set to match.
                if(tvThisUnit.getText().equals("本部门")) {
                    queryUserByDeptCode(deptName, deptCode)
                    searchDept = deptCode
                    tv_organ_name.setText(areaName)
                    tvThisUnit.setText("个人通讯录")
                    isRootDept = false
                    isLocal = false
                }else{
                    queryUserByDeptCode(rootDeptName, rootDeptCode)
                    searchDept = rootDeptCode
                    tv_organ_name.setText("本部门")
                    tvThisUnit.setText("个人通讯录")
                    isRootDept = true
                    isLocal = false
                }
            }
            allRefreshLayout.setEnableLoadMore(true)
        } else if (v.id == com.yantai.esx.R.id.llThisGroup) {
            // Opens the group list screen.
            activity?.apply {
                GroupListActivity.startActivity(this)
            }
        }
    }


    // Fetches the personal address book. The login id is AES-encrypted when
    // Urls.isSecureEncryptFlag is set. Good data goes to requestBookBlackWhiteList; null data, an
    // error code or an exception fall back to the copy cached under "localAddress" and show a
    // toast. dataList starts empty, so the resulting list holds only people.
    fun getAddressBookListFromServer(userLoginId: String, token: String) {
        val dataList = mutableListOf<OrganOrUserBeanItem>()
        val loginCode: String = if (Urls.isSecureEncryptFlag) {
            SecurityUtil.aesEncrypt(userLoginId)
        } else {
            userLoginId
        }
        val subscribe = RetrofitManager.create(
            ConfControlApi::class.java,
            Urls.BASE_URL
        ).addressBookList(
            loginCode,
            token
        ).compose(CustomCompose()).subscribe(Consumer<QueryAddressBookBean> {
            if (it != null && Urls.SUCEESS_CODE.equals(it.code)) {
                //之后请求黑白名单，在黑白名单的请求返回中显示
                val data = it.data
                if (data != null) {
                    val dataLists = mutableListOf<UserBean>()
                    dataLists.addAll(data)
                    requestBookBlackWhiteList(dataLists, dataList)
                } else {
                    LogUI.e("initLocalAddress result dataLists is null...")
                    val mList: List<UserBean> = ConfigApp.getInstance().getDataList("localAddress", UserBean::class.java)
                    requestBookBlackWhiteList(mList as MutableList<UserBean>, dataList)
                    ToastHelper.show("云端个人通讯录请求数据为null", Toast.LENGTH_SHORT)
                }
            } else {
                //如果请求失败，使用在本地缓存的数据
                LogUI.e("initLocalAddress request addressBookList error msg = " + it.msg)
                val mList: List<UserBean> = ConfigApp.getInstance().getDataList("localAddress", UserBean::class.java)
                requestBookBlackWhiteList(mList as MutableList<UserBean>, dataList)
                ToastHelper.show("云端个人通讯录请求错误", Toast.LENGTH_SHORT)
            }
        },
            Consumer<Throwable> {
                //如果请求异常，使用在本地缓存的数据
                LogUI.e("initLocalAddress request addressBookList exception msg = " + it.message)
                val mList: List<UserBean> = ConfigApp.getInstance().getDataList("localAddress", UserBean::class.java)
                requestBookBlackWhiteList(mList as MutableList<UserBean>, dataList)
                ToastHelper.show("云端个人通讯录请求异常", Toast.LENGTH_SHORT)
            })
        compositeDisposable.add(subscribe)
    }

    /**
     * 查询个人通讯录成员，将个人通讯机成员添加到用户列表，在查询成功返回
     */
    fun initLocalAddress() {
        // Reads the login id and token fresh from ConfigApp on every call, unlike the lazy
        // userToken field.
        val loginCode: String = ConfigApp.getInstance().certification
        val accessToken: String = ConfigApp.getInstance().userToken
        getAddressBookListFromServer(loginCode, accessToken)
    }

    /**
     * 刷新个人通讯录
     */
     fun refreshLocalAddress() {
         // Reloads the personal address book, but only when the breadcrumb currently shows the
         // personal address-book label. The view!! calls throw if this is called while the
         // fragment has no view.
         if(view!!.findViewById<LinearLayout>(R.id.llOrgan) != null) {
             val organ: View? = view!!.findViewById<LinearLayout>(R.id.llOrgan).getChildAt(0)
             if (organ != null && (organ as TextView).text.equals("个人通讯录")) {
                 initLocalAddress()
                 view!!.findViewById<LinearLayout>(R.id.llOrgan).removeAllViews()
                 isLocal = true
                 view!!.findViewById<LinearLayout>(R.id.llOrgan).addView(createText("", "个人通讯录"))
                 if (isRootDept) {
                     view!!.findViewById<TextView>(R.id.tvThisUnit).setText(areaName)
                 } else {
                     view!!.findViewById<TextView>(R.id.tvThisUnit).setText("本部门")
                 }
             }
         }
    }

    /**
     * 刷新本部门
     */
     fun refreshDept() {
         // Reloads the own department only when the first breadcrumb label is the own-department
         // label, which addChildOrgan puts there after the own department is opened.
         if(view!!.findViewById<LinearLayout>(R.id.llOrgan) != null) {
             val organ: View? = view!!.findViewById<LinearLayout>(R.id.llOrgan).getChildAt(0)
             if (organ != null && (organ as TextView).text.equals("本部门")) {
                 refreshQueryUserByDeptCode()
                 searchDept = deptCode
                 view!!.findViewById<TextView>(R.id.tv_organ_name).setText(areaName)
                 view!!.findViewById<TextView>(R.id.tvThisUnit).setText("个人通讯录")
                 isRootDept = false
                 isLocal = false
             }
         }
    }

     // Fetches the address book again, stores it under "localAddress" and in the adapter's
     // localList, and then reloads the own department. The department is reloaded whether the
     // fetch succeeds, returns nothing, fails or throws.
     fun refreshQueryUserByDeptCode(){

        val userLoginId: String = ConfigApp.getInstance().certification
        var loginCode = userLoginId
        if (Urls.isSecureEncryptFlag) {
            loginCode = SecurityUtil.aesEncrypt(userLoginId)
        }
        val userToken = ConfigApp.getInstance().userToken
        val dataList = mutableListOf<OrganOrUserBeanItem>()

        val subscribe = RetrofitManager.create(
            ConfControlApi::class.java,
            Urls.BASE_URL
        ).addressBookList(
            loginCode,
            userToken
        ).compose(CustomCompose()).subscribe(Consumer<QueryAddressBookBean> {
            if (it != null && Urls.SUCEESS_CODE.equals(it.code)) {
                val data = it.data
                if (data != null) {
                    val dataLists = data
                    println("refreshQueryUserByDeptCode result dataLists = " + dataLists)
                    ConfigApp.getInstance().setDataList("localAddress", dataLists)
                    peopleToOrganOrUserBeanItem(dataLists, false).let { items ->
                        dataList.addAll(items)
                    }
                    allPeopleAdapter.localList.clear()
                    allPeopleAdapter.localList.addAll(data)

                    queryUserByDeptCode(deptName, deptCode)
                } else {
                    println("refreshQueryUserByDeptCode result dataLists is null...")
                    queryUserByDeptCode(deptName,deptCode)
                }
            } else {
                LogUI.e("refreshQueryUserByDeptCode request addressBookList error msg = " + it.msg)
                queryUserByDeptCode(deptName,deptCode)
            }
        },
            Consumer<Throwable> {
                LogUI.e("refreshQueryUserByDeptCode request addressBookList exception msg = " + it.message)
                queryUserByDeptCode(deptName,deptCode)
            })
        compositeDisposable.add(subscribe)
    }

    /**
     * 刷新全省
     */
     fun refreshProvince() {
         // The root breadcrumb label is rootDeptName, which is read from the same ConfigApp
         // areaName as areaName, so this comparison matches when the root department is being
         // shown.
         if(view!!.findViewById<LinearLayout>(R.id.llOrgan) != null) {
             val organ: View? = view!!.findViewById<LinearLayout>(R.id.llOrgan).getChildAt(0)
             if (organ != null && (organ as TextView).text.equals(areaName)) {
                 refreshQueryUserByProvince()
                 searchDept = rootDeptCode
                 view!!.findViewById<TextView>(R.id.tv_organ_name).setText("本部门")
                 view!!.findViewById<TextView>(R.id.tvThisUnit).setText("个人通讯录")
                 isRootDept = true
                 isLocal = false
             }
         }
    }

     // Same as refreshQueryUserByDeptCode, but reloads the root department afterwards.
     fun refreshQueryUserByProvince(){
        val userLoginId: String = ConfigApp.getInstance().certification
        var loginCode = userLoginId
        if (Urls.isSecureEncryptFlag) {
            loginCode = SecurityUtil.aesEncrypt(userLoginId)
        }
        val userToken = ConfigApp.getInstance().userToken
        val dataList = mutableListOf<OrganOrUserBeanItem>()

        val subscribe = RetrofitManager.create(
            ConfControlApi::class.java,
            Urls.BASE_URL
        ).addressBookList(
            loginCode,
            userToken
        ).compose(CustomCompose()).subscribe(Consumer<QueryAddressBookBean> {
            if (it != null && Urls.SUCEESS_CODE.equals(it.code)) {
                val data = it.data
                if (data != null) {
                    val dataLists = data
                    println("refreshQueryUserByProvince result dataLists = " + dataLists)
                    ConfigApp.getInstance().setDataList("localAddress", dataLists)
                    peopleToOrganOrUserBeanItem(dataLists, false).let { items ->
                        dataList.addAll(items)
                    }
                    allPeopleAdapter.localList.clear()
                    allPeopleAdapter.localList.addAll(data)

                    queryUserByDeptCode(
                        rootDeptName,
                        rootDeptCode
                    )
                } else {
                    println("refreshQueryUserByProvince result dataLists is null...")
                    queryUserByDeptCode(
                        rootDeptName,
                        rootDeptCode
                    )
                }
            } else {
                LogUI.e("refreshQueryUserByProvince request addressBookList error msg = " + it.msg)
                queryUserByDeptCode(
                    rootDeptName,
                    rootDeptCode
                )
            }
        },
            Consumer<Throwable> {
                LogUI.e("refreshQueryUserByProvince request addressBookList exception msg = " + it.message)
                queryUserByDeptCode(
                    rootDeptName,
                    rootDeptCode
                )
            })
        compositeDisposable.add(subscribe)
    }

    // Lets callers show or hide the directory list without changing mode.
    fun setAllListVisible(visiable: Int) {
        rv_all.visibility = visiable
    }

    // Shows and hides views to match mode. Entering mode 0 also reloads the adapter's localList
    // from the "localAddress" cache and then either fetches the personal address book again or
    // re-marks loaded people that are in selectPeoples.
    fun setShowLayout() {
        when (mode) {
            0 -> {
                rv_all.setVisibility(View.VISIBLE)
                rv_search.setVisibility(View.GONE)
                rv_selected.setVisibility(View.GONE)
                allRefreshLayout.visibility = View.VISIBLE
                searchRefreshLayout.visibility = View.GONE
                rl_search_title.setVisibility(View.GONE)
                rl_title.setVisibility(View.VISIBLE)
                tv_title.setText("通讯录")
                tv_right_operation.visibility = View.GONE
                // A "全省" label is replaced with the configured area name.
                if(tv_organ_name.getText() != null && tv_organ_name.getText().equals("全省")){
                    tv_organ_name.setText(ConfigApp.getInstance().areaName)
                }
                fl_search.visibility = View.VISIBLE
                et_search_content.setText("")
                iv_back.visibility = View.GONE
                rl_bottom_control.setVisibility(View.GONE)
                KeyboardUtils.hideSoftInput(et_search_content)
                if(allPeopleAdapter.localList != null) {
                    val dataList = ConfigApp.getInstance().getDataList("localAddress",UserBean::class.java)
                    allPeopleAdapter.localList.clear()
                    allPeopleAdapter.localList.addAll(dataList)
                }
                if(llOrgan.getChildAt(0) != null) {
                    if ((llOrgan.getChildAt(0) as TextView).getText().equals("个人通讯录")) {
                        initLocalAddress()
                        isLocal = true
                    }else{
                        // This pass only sets isCheck to true; people removed from the selection
                        // keep whatever flag they had.
                        val allBeanUserLists = getAllUserBeans()
                        for(item in selectPeoples){
                            if(allBeanUserLists.contains(item)){
                                allBeanUserLists.get(allBeanUserLists.indexOf(item)).isCheck = true
                            }
                        }
                        allPeopleAdapter.notifyDataSetChanged()
                    }
                }
                llAllOrgan.visibility = View.VISIBLE
                llThisUnit.visibility = View.VISIBLE
                llOrgan.visibility = View.VISIBLE
                llThisGroup.visibility = View.VISIBLE
            }
            1 -> {
                rv_all.setVisibility(View.GONE)
                rv_search.setVisibility(View.VISIBLE)
                rv_selected.setVisibility(View.GONE)
                allRefreshLayout.visibility = View.GONE
                searchRefreshLayout.visibility = View.VISIBLE
                searchRefreshLayout.setEnableLoadMore(true)
                rl_search_title.setVisibility(View.VISIBLE)
                rl_title.setVisibility(View.GONE)
                fl_search.visibility = View.GONE
                rl_bottom_control.setVisibility(View.GONE)
                llAllOrgan.visibility = View.GONE
                llThisUnit.visibility = View.GONE
                llOrgan.visibility = View.GONE
                llThisGroup.visibility = View.GONE

                // Search mode hides the breadcrumb and navigation rows and only refreshes the
                // select-all icon.
                setSearchPeopleAdapterAllCheck()
            }
            MODE_SELECTED_LIST -> {
                rv_all.setVisibility(View.GONE)
                rv_search.setVisibility(View.GONE)
                rv_selected.setVisibility(View.VISIBLE)
                allRefreshLayout.visibility = View.GONE
                searchRefreshLayout.visibility = View.GONE
                rl_search_title.setVisibility(View.GONE)
                rl_title.setVisibility(View.VISIBLE)
                tv_title.setText("已选择")
                tv_right_operation.visibility = View.VISIBLE
                fl_search.visibility = View.GONE
                et_search_content.setText("")
                rl_bottom_control.setVisibility(View.GONE)
                KeyboardUtils.hideSoftInput(et_search_content)
                llAllOrgan.visibility = View.GONE
                llThisUnit.visibility = View.GONE
                llOrgan.visibility = View.GONE
                llThisGroup.visibility = View.GONE
            }
        }
    }

    // True only when the first child of llAllOrgan is a TextView whose text equals rootDeptName.
    private fun isRootDept(): Boolean {
        if (llAllOrgan.getChildCount() < 0) {
            return false
        }
        val organ = llAllOrgan.getChildAt(0)
        if (organ is TextView) {
            return rootDeptName.equals(organ.getText())
        }
        return false
    }

    // From search or the selected-people screen, Back returns to the directory; in mode 0 it does
    // nothing.
    fun onBackClick() {
        when (mode) {
            1 -> {
                mode = 0
                setShowLayout()
            }
            MODE_SELECTED_LIST -> {
                mode = 0
                setShowLayout()
            }
        }
    }

    private fun initPublishSubject() {
        // throttleWithTimeout only passes a value after 600 ms with no newer one. Typing "a", "ab"
        // and "abc" within that time therefore sends a single query, for "abc". Results are
        // handled on the main thread because they update the adapter.
        searchSubject.throttleWithTimeout(600, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<String> {
                if (TextUtils.isEmpty(it)) {
                    searchAdapter.replaceItems(mutableListOf<SearchPeopleItem1>(), true)
                } else {
                    queryUserByUserName(it.toString())
                }
            }, Consumer<Throwable> {
                // On an error the results are cleared.
                LogUI.i("出错了：" + it.message)
                searchAdapter.replaceItems(mutableListOf<SearchPeopleItem1>(), true)
            })
    }

    // The department query in flight. It is kept so that opening a new department cancels the
    // previous request before its reply can overwrite the list.
    private var queryUserByDeptCodeSubscribe: Disposable? = null

    // True while browsing from the root department rather than the user's own department.
    private var isRootDept: Boolean = false
    // Label used as the breadcrumb name of the user's own department.
    private val deptName = "本部门"
    // The lazy values below read ConfigApp once, at first use, and keep that value for the life of
    // the fragment.
    private val sipNumber: String by lazy {
        ConfigApp.getInstance().sipNum
    }
    private val deptCode: String by lazy {
        ConfigApp.getInstance().deptCode
    }
    private val rootDeptName: String by lazy {
        ConfigApp.getInstance().areaName
    }
    private val rootDeptCode: String by lazy {
        ConfigApp.getInstance().rootDeptCode
    }
    private val areaName: String by lazy {
        ConfigApp.getInstance().areaName
    }

    // Department id that limits server name searches. It is set whenever a department is opened or
    // the breadcrumb moves.
    private var searchDept: String = ""

    // Server search by name within searchDept. A non-empty result is filtered by
    // requestSearchBlackWhiteList; an empty result or an error code clears the list; an exception
    // is ignored, so the previous results stay on screen.
    fun queryUserByUserName(name: String) {
        var certification = ConfigApp.getInstance().certification
        if (Urls.isSecureEncryptFlag) {
            certification = SecurityUtil.aesEncrypt(certification)
        }
        val subscribe = RetrofitManager.create(
            ConfControlApi::class.java,
            Urls.BASE_URL
        )
            .queryUserByUserName(searchDept, name, certification, userToken)
            .compose(CustomCompose())
            .subscribe(Consumer<BaseData<UserBean>> {
                if (Urls.SUCEESS_CODE.equals(it.code) && it.data != null) {
                    if (it.data.size > 0) {
                        requestSearchBlackWhiteList(it.data)
                    } else {
                        searchAdapter.replaceItems(mutableListOf<SearchPeopleItem1>(), true)
                    }
                    // Runs before the filtering request replies, so it only refreshes the toggle
                    // icon.
                    setSearchPeopleAdapterAllCheck()
                } else {
                    searchAdapter.replaceItems(mutableListOf<SearchPeopleItem1>(), true)
                }
            }, Consumer<Throwable> { })
        compositeDisposable.add(subscribe)
    }

    // Local search over the cached address book: a case-sensitive substring match on userName,
    // sipNum or userLoginId. For example "12" matches a sipNum of "8012". No match gives an empty
    // list.
    fun queryLocalAddress(name: String) {
        val mList: List<UserBean>? = ConfigApp.getInstance().getDataList("localAddress", UserBean::class.java)
        val userBeanList: MutableList<UserBean> = mutableListOf()
        if(mList != null){
            for (item in mList){
                if(item != null && (item.userName?.contains(name) == true || item.sipNum?.contains(name) == true || item.userLoginId?.contains(name) == true)) {
                    userBeanList.add(item)
                }
            }
        }
        replaceAllSearchPeopleList(userBeanList)
    }

    // Loads the own department on first display only; if the directory already has rows, nothing
    // happens.
    fun queryOrganMemberList() {
        if (allPeopleAdapter.data.isEmpty()) {
            if (HomeActivity.getInstance() != null) {
                HomeActivity.getInstance()
                    .showProgressDialog(getString(R.string.create_conference_wait))
            }
            queryUserByDeptCode(deptName, deptCode)
            searchDept = deptCode
        }
    }

    // Cancels and forgets the department query in flight, if one is still running.
    private fun disposeUserByDeptCodeSubscribe() {
        if (queryUserByDeptCodeSubscribe != null && !queryUserByDeptCodeSubscribe!!.isDisposed) {
            queryUserByDeptCodeSubscribe?.dispose()
            queryUserByDeptCodeSubscribe = null
        }
    }

    // Loads the departments and people under struId. The progress dialog is closed on every reply,
    // but an error code or an exception leaves the list and the breadcrumb unchanged.
    fun queryUserByDeptCode(struName: String, struId: String) {
        disposeUserByDeptCodeSubscribe()
        HomeActivity.getInstance().showProgressDialog("请求数据中，请稍候!")
        queryUserByDeptCodeSubscribe = RetrofitManager.create(
            ConfControlApi::class.java,
            Urls.BASE_URL
        )
            .queryUserByDeptCode(struId, null, sipNumber, userToken)
            .compose(CustomCompose())
            .subscribe(Consumer<QueryDeptsAndUsersBean> {
                HomeActivity.getInstance().dismissProgressDialog()
                if (Urls.SUCEESS_CODE.equals(it.code) && it.data != null) {
                    handlerQueryOrganAndUser(it, struId, struName)
                }
            }, Consumer<Throwable> {
                HomeActivity.getInstance().dismissProgressDialog()
                LogUI.e("queryUserByDeptCode exception msg = " + it.message)
            })
        compositeDisposable.add(queryUserByDeptCodeSubscribe!!)
    }


    // Runs with the fragment's monitor held. Departments go first, with showSpace set on the first
    // one, and people are added after the filtering request replies. addChildOrgan runs right
    // away, so the breadcrumb changes before the people appear.
    @Synchronized
    private fun handlerQueryOrganAndUser(
        baseData: QueryDeptsAndUsersBean,
        struId: String,
        struName: String
    ) {
        val layout = llOrgan.getChildCount()
        val dataList = mutableListOf<OrganOrUserBeanItem>()

        val departments = baseData.data.departments
        if (departments.isNotEmpty()) {
            val first = departments.first()
            first.showSpace = true
            deptToOrganOrUserBeanItem(departments).let { items ->
                dataList.addAll(items)
            }

        }
        val userLists = baseData.data.users
        requestBlackWhiteList(userLists, dataList)

        addChildOrgan(struId, struName)
        if (HomeActivity.getInstance() != null) {
            //关闭等待loading
            HomeActivity.getInstance().dismissProgressDialog()
        }
    }

    // Takes the comma-separated sipNum values returned with type 0 and removes the matching users.
    // Example "1001,1002" removes the users with those numbers; because of the break, each value
    // removes at most one user. On an error code or an exception the list is shown unfiltered.
    private fun requestBlackWhiteList(
        userLists: MutableList<UserBean>,
        itemList: MutableList<OrganOrUserBeanItem>
    ) {
        val subscribe =
            RetrofitManager.create(ConfApi::class.java, Urls.BASE_URL)
                .queryBlackWhiteList(sipNumber, userToken, 0)
                .compose(CustomCompose())
                .subscribe(Consumer<WhiteBlackPersonBean> {
                    if (Urls.SUCEESS_CODE.equals(it.code)) {
                        //去掉黑白名单里面的成员
                        if (it.data != null) {
                            val split = it.data.split(",")
                            val removeList: MutableList<UserBean> = mutableListOf()
                            for (item in split) {
                                if (item != null) {
                                    for (user in userLists) {
                                        if (user != null && user.sipNum.equals(item)) {
                                            removeList.add(user)
                                            break
                                        }
                                    }
                                }
                            }
                            userLists.removeAll(removeList)
                        }
                        replaceUserData(userLists, itemList)
                    } else {
                        replaceUserData(userLists, itemList)
                        Log.e(
                            "devuser",
                            "AddressFragment requestBlackWhiteList error_msg = " + it.msg
                        )
                    }
                }, Consumer<Throwable> {
                    replaceUserData(userLists, itemList)
                    Log.e(
                        "devuser",
                        "AddressFragment requestBlackWhiteList exception msg = " + it.message
                    )
                })
        compositeDisposable.add(subscribe)
    }

    /**
     * 个人通讯录里面去掉黑白名单里面的成员
     */
    private fun requestBookBlackWhiteList(
        userLists: MutableList<UserBean>,
        itemList: MutableList<OrganOrUserBeanItem>
    ) {
        // Filters the personal address book like requestBlackWhiteList, then drops the signed-in
        // user (userLoginId equal to sipNumber). Every branch then caches the result under
        // "localAddress" and in the adapter's localList before showing it.
        val subscribe =
            RetrofitManager.create(ConfApi::class.java, Urls.BASE_URL)
                .queryBlackWhiteList(sipNumber, userToken, 0)
                .compose(CustomCompose())
                .subscribe(Consumer<WhiteBlackPersonBean> {
                    if (Urls.SUCEESS_CODE.equals(it.code)) {
                        if (it.data != null) {
                            val split = it.data.split(",")
                            val removeList: MutableList<UserBean> = mutableListOf()
                            for (item in split) {
                                if (item != null) {
                                    for (user in userLists) {
                                        if (user != null && user.sipNum.equals(item)) {
                                            removeList.add(user)
                                            break
                                        }
                                    }
                                }
                            }
                            userLists.removeAll(removeList)
                            // Only this branch applies the sipNum filter; the three branches below
                            // cache and show the list unfiltered.
                            val dataList = userLists.filter { it.userLoginId != sipNumber }.toMutableList()
                            ConfigApp.getInstance().setDataList("localAddress", dataList)

                            peopleToOrganOrUserBeanItem(dataList, false).let { items ->
                                itemList.addAll(items)
                            }
                            allPeopleAdapter.localList.clear()
                            allPeopleAdapter.localList.addAll(dataList)
                            repleaceAllPeopleList(itemList)
                        }else{

                            val dataList = userLists.filter { it.userLoginId != sipNumber }.toMutableList()
                            ConfigApp.getInstance().setDataList("localAddress", dataList)

                            peopleToOrganOrUserBeanItem(dataList, false).let { items ->
                                itemList.addAll(items)
                            }
                            allPeopleAdapter.localList.clear()
                            allPeopleAdapter.localList.addAll(dataList)
                            repleaceAllPeopleList(itemList)
                        }
                    } else {
                        val dataList = userLists.filter { it.userLoginId != sipNumber }.toMutableList()
                        ConfigApp.getInstance().setDataList("localAddress", dataList)

                        peopleToOrganOrUserBeanItem(dataList, false).let { items ->
                            itemList.addAll(items)
                        }
                        allPeopleAdapter.localList.clear()
                        allPeopleAdapter.localList.addAll(dataList)
                        repleaceAllPeopleList(itemList)
                    }
                }, Consumer<Throwable> {
                    val dataList = userLists.filter { it.userLoginId != sipNumber }.toMutableList()
                    ConfigApp.getInstance().setDataList("localAddress", dataList)

                    peopleToOrganOrUserBeanItem(dataList, false).let { items ->
                        itemList.addAll(items)
                    }
                    allPeopleAdapter.localList.clear()
                    allPeopleAdapter.localList.addAll(dataList)
                    repleaceAllPeopleList(itemList)
                })
        compositeDisposable.add(subscribe)
    }



    // Makes itemList the new source and shows page 0. Example: 50 entries show in full with
    // load-more off; 51 show 50 rows, and load-more then fetches page 1 with the last entry.
    private fun repleaceAllPeopleList(itemList: MutableList<OrganOrUserBeanItem>) {
        allPeopleList = itemList
        allPageNum = 0
        if(itemList.size > PAGE_SIZE) {
            allPeopleAdapter.replaceData(itemList.subList(0, PAGE_SIZE))
            allRefreshLayout.setEnableLoadMore(true)
        }else{
            allPeopleAdapter.replaceData((itemList))
            allRefreshLayout.setEnableLoadMore(false)
        }
    }

    // Same filter as requestBlackWhiteList for search results. Every branch also removes the
    // signed-in user before replaceAllSearchPeopleList.
    private fun requestSearchBlackWhiteList(userLists: MutableList<UserBean>) {
        val subscribe =
            RetrofitManager.create(ConfApi::class.java, Urls.BASE_URL)
                .queryBlackWhiteList(sipNumber, userToken, 0)
                .compose(CustomCompose())
                .subscribe(Consumer<WhiteBlackPersonBean> {
                    if (Urls.SUCEESS_CODE.equals(it.code)) {
                        if (it.data != null) {
                            val split = it.data.split(",")
                            val removeList: MutableList<UserBean> = mutableListOf()
                            for (item in split) {
                                if (item != null) {
                                    for (user in userLists) {
                                        if (user != null && user.sipNum.equals(item)) {
                                            removeList.add(user)
                                            break
                                        }
                                    }
                                }
                            }
                            userLists.removeAll(removeList)
                            replaceAllSearchPeopleList(userLists.filter { !it.userLoginId.equals(sipNumber) })
                        } else {
                            replaceAllSearchPeopleList(userLists.filter { !it.userLoginId.equals(sipNumber) })
                        }
                    } else {
                        replaceAllSearchPeopleList(userLists.filter { !it.userLoginId.equals(sipNumber) })
                        Log.e(
                            "devuser",
                            "AddressFragment requestSearchBlackWhiteList error_msg = " + it.msg
                        )
                    }
                }, Consumer<Throwable> {
                    replaceAllSearchPeopleList(userLists.filter { !it.userLoginId.equals(sipNumber) })
                    Log.e(
                        "devuser",
                        "AddressFragment requestSearchBlackWhiteList exception msg = " + it.message
                    )
                })
        compositeDisposable.add(subscribe)
    }


    // Stores the full result for paging, resets searchPageNum and shows at most the first
    // PAGE_SIZE rows. Load-more is enabled only when rows remain beyond the first page.
    private fun replaceAllSearchPeopleList(userLists: List<UserBean>) {
        searchLocalLists.clear()
        searchLocalLists.addAll(userLists)
        searchPageNum = 0
        val toPeopleList = peopleToPeopleItem(userLists,true)
        if(toPeopleList.size > PAGE_SIZE) {
            searchAdapter.replaceItems((toPeopleList.subList(0, PAGE_SIZE)), true)
            searchRefreshLayout.setEnableLoadMore(true)
        }else{
            searchAdapter.replaceItems((toPeopleList), true)
            searchRefreshLayout.setEnableLoadMore(false)
        }
    }

    // Removes the signed-in user and appends the people after any department rows already in
    // itemList. The list is replaced even when no people remain.
    private fun replaceUserData(
        userLists: List<UserBean>,
        itemList: MutableList<OrganOrUserBeanItem>
    ) {
        val filterUserLists = userLists.filter { it.userLoginId != sipNumber }
        if (filterUserLists.isNotEmpty()) {
            val toPeopleList = peopleToOrganOrUserBeanItem(filterUserLists, false)
            itemList.addAll(toPeopleList)
        }
        repleaceAllPeopleList(itemList)
    }


    /**
     * 转换成总数据列表
     */
    private fun peopleToPeopleItem(data: List<UserBean>,search:Boolean): MutableList<SearchPeopleItem1> {
        // Builds search rows and writes selectPeoples membership into each bean's isCheck,
        // changing the beans passed in. search picks which click handler the rows get.
        val itemList: MutableList<SearchPeopleItem1> = ArrayList(10)
        for (bean in data) {
            bean.isCheck = selectPeoples.contains(bean)
            val item = SearchPeopleItem1(bean)

            if (search) {
                //搜索列表的点击
                item.setOnItemClickListener(searchPeopleItemClick)
            } else {
                //所有人员列表的点击
                item.setOnItemClickListener(allPeopleItemClick)
            }
            itemList.add(item)
        }
        return itemList
    }

    // Wraps people as directory rows, setting isCheck from selectPeoples in the same way as
    // peopleToPeopleItem.
    fun peopleToOrganOrUserBeanItem(data: List<UserBean>, search: Boolean): MutableList<OrganOrUserBeanItem> {
        val itemList: MutableList<OrganOrUserBeanItem> = ArrayList(10)
        for (bean in data) {
            bean.isCheck = selectPeoples.contains(bean)
            val item = OrganOrUserBeanItem(bean)
            itemList.add(item)
        }
        return itemList
    }


    /**
     * 转换成总数据列表
     */
    private fun deptToDeptItem(data: MutableList<Department>): MutableList<DeptItem> {
        // Wraps departments as DeptItem rows that open through deptItemClick.
        val itemList: MutableList<DeptItem> = ArrayList(10)
        for (bean in data) {
            val item = DeptItem(bean).setOnItemClickListener(deptItemClick)
            itemList.add(item)
        }
        return itemList
    }

    // Wraps departments as directory rows; taps on them are handled by the adapter's child-click
    // listener.
    private fun deptToOrganOrUserBeanItem(data: List<Department>): MutableList<OrganOrUserBeanItem> {
        val itemList: MutableList<OrganOrUserBeanItem> = ArrayList(10)
        for (bean in data) {
            val item = OrganOrUserBeanItem(bean)
            itemList.add(item)
        }
        return itemList
    }

    private fun setAllSelectStatus() {
        // Shows the checked or unchecked icon at the start of the select-all label, depending on
        // allSelect.
        tv_all_select.setCompoundDrawablesRelativeWithIntrinsicBounds(if (allSelect) R.drawable.ic_check_true else R.drawable.ic_check_false,
            0, 0, 0)
    }

    private fun setSelectNumber() {
        // The count is the size of selectPeoples, including people not in the current list.
        tv_select_number.setText("已选择:" + selectPeoples.size + "人")
    }


    /**
     * 获得所有显示的人员列表
     */
    private fun getAllUserBeans(): MutableList<UserBean> {
        // Collects the people among the loaded adapter rows. These are the same bean objects, so
        // changing isCheck here changes what the adapter draws.
        val allUserBeans: MutableList<UserBean> = mutableListOf()
        for(item in allPeopleAdapter.data){
            if(item.bean.getItemType() == SearchPeopleAdapter1.TYPE_USER_BEAN){
                allUserBeans.add( item.bean as UserBean )
            }
        }
        return allUserBeans
    }

    private fun addChildOrgan(deptId: String, deptName: String) {
        // Opening the root department, or the own department while not browsing from the root,
        // resets the breadcrumb to that single label. Anything else is appended, so root → A → B
        // gives [root, A, B].
        if (deptId == rootDeptCode) {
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
        val size = llOrgan.getChildCount()
        var organ: TextView
        // Every label except the last is drawn as a link with an arrow; the last, current one is
        // grey and has no arrow.
        for (i in 0 until size) {
            organ = llOrgan.getChildAt(i) as TextView
            val hasNext = i < llOrgan.getChildCount() - 1
            organ.setTextColor(
                ContextCompat.getColor(
                    activity!!,
                    if (hasNext) R.color.text_color_4078BE else R.color.text_color_999
                )
            )
            organ.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0, if (hasNext) R.drawable.ic_array_right else 0, 0
            )
        }
        // Scrolls right after 100 ms so the new label is visible once layout has finished.
        Handler().postDelayed(Runnable { scrollView.arrowScroll(View.FOCUS_RIGHT) }, 100)

    }

    private fun createText(deptId: String, deptName: String): View {
        // Each breadcrumb label is an inflated TextView tagged with its department id.
        // RxView.setOnClickListeners is given the value 600 along with the click action.
        val tvOrgan = View.inflate(this@AddressFragment.activity, R.layout.item_add_organ, null) as TextView
        tvOrgan.setText(deptName)
        tvOrgan.setTag(deptId)
        RxView.setOnClickListeners(object : RxView.Action1<View> {
            override fun onClick(t: View) {
                organItemClick(tvOrgan, deptId, deptName)
            }
        }, 600, tvOrgan)
        return tvOrgan
    }

    // Moves back up the breadcrumb; tapping the last label does nothing. Example [root, A, B, C],
    // tap A at index 1: labels are removed until one remains, leaving [root], and the query reply
    // makes addChildOrgan append A again, giving [root, A].
    private fun organItemClick(tvOrgan: TextView, deptId: String, deptName: String) {
        val indexOfChild = llOrgan.indexOfChild(tvOrgan)
        //最后一个不做跳转
        if (indexOfChild == llOrgan.getChildCount() - 1) {
            return
        }
        if (rootDeptCode.equals(deptId)) {
            // Tapping the root keeps only the first label; addChildOrgan then resets the row when
            // the root reply arrives.
            while (llOrgan.getChildCount() > 1) {
                llOrgan.removeViewAt(llOrgan.getChildCount() - 1)
            }
        } else {
            while (llOrgan.getChildCount() > indexOfChild) {
                llOrgan.removeViewAt(llOrgan.getChildCount() - 1)
            }
        }
        var organ: TextView
        for (i in 0 until llOrgan.getChildCount()) {
            organ = llOrgan.getChildAt(i) as TextView
            organ.setTextColor(ContextCompat.getColor(activity!!, R.color.text_color_4078BE))
        }
        tvOrgan.setTextColor(ContextCompat.getColor(activity!!, R.color.text_color_999))
        queryUserByDeptCode(deptName, deptId)
        searchDept = deptId
    }

    /**
     * onDestroyView 时调用
     */
    override fun onDestroyView() {
        // Clearing disposes every pending request so no reply touches views that no longer exist;
        // clear, unlike dispose, leaves the container able to accept new requests.
        Log.i(AddressFragment::class.java.getSimpleName(), "onDestroyView")
        compositeDisposable.clear()
        super.onDestroyView()
    }

    companion object {

        /**
         * Shared by all instances. It is true while the personal address book is shown and false
         * after any department is opened.
         */
        var isLocal = false
        val ACTION = "ACTION"
        val CONF_ID = "CONF_ID"
        val IS_AUDIO = "IS_AUDIO"
        val SELECT_NUMBERS = "SELECT_NUMBERS"
        /**
         * Mode values matching the literals 1 and 2 used in setShowLayout and onClick.
         */
        private val MODE_SELECTED_LIST = 2
        private val MODE_SEARCH = 1

        /**
         * Opens SelectPeopleActivity with an action string and the preselected users passed as a
         * Serializable extra. Passing 0 to overridePendingTransition turns off the transition
         * animation.
         */
        @JvmStatic fun startActivity(
            activity: Activity,
            action: String,
            selectUsers: ArrayList<UserBean>
        ) {
            val intent = Intent(activity, SelectPeopleActivity::class.java)
            intent.putExtra(ACTION, action)
            intent.putExtra(SELECT_NUMBERS, selectUsers as Serializable)
            activity.startActivity(intent)
            activity.overridePendingTransition(0, 0)
        }

        /**
         * Opens SelectPeopleActivity for a conference id and an audio flag, also without a
         * transition animation.
         */
        @JvmStatic fun startActivity(
            activity: Activity,
            action: String,
            confId: String,
            isAudio: Boolean
        ) {
            val intent = Intent(activity, SelectPeopleActivity::class.java)
            intent.putExtra(ACTION, action)
            intent.putExtra(CONF_ID, confId)
            intent.putExtra(IS_AUDIO, isAudio)
            activity.startActivity(intent)
            activity.overridePendingTransition(0, 0)
        }
    }

    //用于请求的对象管理类
    private val compositeDisposable: CompositeDisposable by lazy {
        // Created on first request and holds every subscription this fragment starts, so
        // onDestroyView can cancel them together.
        CompositeDisposable()
    }
    // Read once; later token changes in ConfigApp are not seen by the calls that use this field.
    private val userToken: String by lazy {
        ConfigApp.getInstance().userToken
    }

    // Layout whose views the synthetic imports expose, such as llOrgan, rv_all and
    // et_search_content.
    override fun bindLayout(): Int {
        return R.layout.fragment_address
    }

    override fun setListener() {
    }

}
