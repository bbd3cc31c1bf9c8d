/*
 * Lets the user pick people from one address-book group, either to add attendees to a conference
 * already running or to build the attendee list for a new conference, and sends the chosen set
 * back as a local broadcast. On create it reads the intent extras and seeds the selection. It then
 * sets up three lists and fetches a blacklist, and only after that fetches the group members,
 * dropping blacklisted URIs and the user's own SIP number. The integer mode picks the screen: 0 is
 * the whole group, 1 is search results and 2 is a review of the chosen people. selectPeoples is
 * the selection shared by all three screens, and each UserBean's isCheck flag is kept in step with
 * membership in it.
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
import com.huawei.util.ToastHelper
import com.huawei.util.localbroadcast.LocBroadcast
import com.hw.baselibrary.net.RetrofitManager
import com.hw.baselibrary.net.Urls
import com.hw.baselibrary.rx.scheduler.CustomCompose
import com.icbc.esx.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.group_people_select_activity.*
import java.util.concurrent.TimeUnit

/**
 * @Description: 分组详情选择人员页面
 */
class LocalAddressGroupSelectActivity : BaseActivity(), View.OnClickListener {

    /**
     * The two values the "action" extra is compared against; the same string is used as the
     * broadcast action on confirm. IN_CONF locks people already in the conference, and CREATE_CONF
     * seeds the selection from the list passed in.
     */
    companion object {
        //会议中添加参会人
        const val ADD_ATTENDEE_IN_CONF = "ADD_ATTENDEE_IN_CONF"
        //创建会议时添加参会人
        const val ADD_ATTENDEE_CREATE_CONF = "ADD_ATTENDEE_CREATE_CONF"
    }

    /**
     * 0 is the full list, 1 is search and 2 is the review of chosen people; any other value makes
     * setShowLayout and onBackClick do nothing.
     */
    private var mode: Int = 0
    /**
     * Select-all state for whichever list is showing; it is recomputed from the isCheck flags
     * after taps and drawn by setAllSelectStatus.
     */
    private var allSelect = false
    private lateinit var searchAdapter: BaseItemAdapter<SearchPeopleItem>
    private lateinit var selectedAdapter: BaseItemAdapter<SelectedPeopleItem>
    /**
     * Assigned only in acceptIntentData, so every reader depends on onCreate having run that step
     * first.
     */
    private lateinit var action: String
    private var confId: String? = null
    private var isAudio = false

    //我之前选中的人
    private var tempSelectPeoples: ArraySet<UserBean> = ArraySet()
    //现在选中的人
    private var selectPeoples: ArraySet<UserBean> = ArraySet()
    //所有人集合适配器
    private val allPeopleAdapter: SearchPeopleAdapter by lazy { SearchPeopleAdapter(ArrayList()) }
    //搜索subject
    private val searchSubject = PublishSubject.create<String>()
    //已选择的数据
    private var tempSelectPeoplesList: ArrayList<UserBean>? = null
    //已有的数据
    private var notSelectPeoples: ArraySet<UserBean> = ArraySet()

    /**
     * Toggles a search result. Membership in notSelectPeoples is tested by userName and sipNum
     * rather than by set lookup, so an equal person held in a different bean still matches. The
     * match only blocks the toggle when the action is ADD_ATTENDEE_IN_CONF.
     */
    private val searchPeopleItemClick = object : BaseItem.OnItemClickListener<SearchPeopleItem> {
        override fun onItemClick(holder: ItemViewHolder, item: SearchPeopleItem, position: Int) {
            var alreadyIn = false
            notSelectPeoples.forEach {
                if (it.userName == item.userBean.userName && it.sipNum == item.userBean.sipNum) {
                    //已在会议中的人
                    alreadyIn = true
                    // return@forEach only moves to the next element; the loop keeps running, but
                    // alreadyIn stays true once set.
                    return@forEach
                }
            }
            if (ADD_ATTENDEE_IN_CONF == action && alreadyIn) {
                //已在会议中的人
                return
            }
            // A first tap on an unchecked person sets isCheck true and adds them to selectPeoples,
            // and a second tap reverses both, keeping the flag and the set in step.
            item.userBean.isCheck = !item.userBean.isCheck
            if (item.userBean.isCheck) {
                selectPeoples.add(item.userBean)
            } else {
                selectPeoples.remove(item.userBean)
            }
            // Recomputes select-all over the current search results; for example, three results
            // that are all checked give allSelect true.
            setSearchPeopleAdapterAllCheck()
            setAllSelectStatus()
            setSelectNumber()
            searchAdapter.notifyItemChanged(position)
            KeyboardUtils.hideSoftInput(et_search_content)
        }
    }

    /**
     * 设置已全选
     */
    private fun setAllPeopleAdapterAllCheck() {
        // The explicit empty branch matters because Kotlin's all() returns true for an empty list,
        // which would show an empty group as fully selected.
        var query = getAllUserBeans()
        allSelect = if (query.isEmpty()) {
            false
        } else query.all { it.isCheck }
        setAllSelectStatus()
    }

    /**
     * 获取所有人员
     */
    private fun getAllUserBeans(): List<UserBean> {
        // Builds a fresh list on each call, so callers may iterate it freely; only the beans are
        // shared with the adapter rows.
        val userBeans = ArrayList<UserBean>()
        allPeopleAdapter.data.forEach {
            // Rows of any other type are skipped; for TYPE_USER_BEAN rows the bean is cast to
            // UserBean.
            if (it.itemType == SearchPeopleAdapter.TYPE_USER_BEAN) {
                userBeans.add(it.bean as UserBean)
            }
        }
        return userBeans
    }

    /**
     * 设置已全选
     */
    private fun setSearchPeopleAdapterAllCheck() {
        // Same rule as for the full list: no search results means select-all is off rather than
        // vacuously on.
        allSelect = if (searchAdapter.isEmpty) {
            false
        } else searchAdapter.items.all { it.userBean.isCheck }
        setAllSelectStatus()
    }

    /**
     * Toggle handler for SearchPeopleItem rows built with search = false. Unlike the search
     * handler, it finds locked people with set contains, so it relies on UserBean equality.
     */
    private val allPeopleItemClick = object : BaseItem.OnItemClickListener<SearchPeopleItem> {
        override fun onItemClick(holder: ItemViewHolder, item: SearchPeopleItem, position: Int) {
            if (ADD_ATTENDEE_IN_CONF == action && notSelectPeoples.contains(item.userBean)) {
                //已在会议中的人
                return
            }
            item.userBean.isCheck = !item.userBean.isCheck
            if (item.userBean.isCheck) {
                selectPeoples.add(item.userBean)
            } else {
                selectPeoples.remove(item.userBean)
            }
            setAllPeopleAdapterAllCheck()
            setAllSelectStatus()
            setSelectNumber()
            allPeopleAdapter.notifyItemChanged(position)
        }
    }

    /**
     * Removes a person from the review list and from selectPeoples. Their isCheck flag is left as
     * it was; the tv_right_operation branch of onClick clears and reapplies the flags when the
     * user goes back to the full list.
     */
    private val selectedPeopleItemClick = object : BaseItem.OnItemClickListener<SelectedPeopleItem> {
        override fun onItemClick(holder: ItemViewHolder, item: SelectedPeopleItem, position: Int) {
            Log.i(javaClass.simpleName, "删除的下标是：" + position)
            // A negative adapter position is ignored, so a row that is already gone cannot trigger
            // a second removal.
            if (position >= 0) {
                selectedAdapter.removeItem(position, true)
                selectPeoples.remove(item.userBean)
                selectedAdapter.notifyItemChanged(position)
            }
        }
    }
    /**
     * Int.MIN_VALUE marks "no group passed"; requestGroupPeopleLists refuses to query while it
     * holds this value.
     */
    private var groupId: Int = Int.MIN_VALUE
    private var groupDetailTitle: String = "分组详情"

    /**
     * The login id sent to both queries is the stored certification value, AES-encrypted when
     * Urls.isSecureEncryptFlag is set; being lazy, it is computed at the first request.
     */
    private val sipNumber: String by lazy { if (Urls.isSecureEncryptFlag) SecurityUtil.aesEncrypt(ConfigApp.getInstance().certification) else ConfigApp.getInstance().certification }
    /**
     * Compared with each member's sipNum to drop the signed-in user from the group list.
     */
    private val sipNum: String by lazy { ConfigApp.getInstance().sipNum }
    private val userToken: String by lazy { ConfigApp.getInstance().userToken }

    /**
     * 分组成员数据，用于搜索
     */
    private var dataLists: List<UserBean>? = null

    /**
     * Extras are read first because initData branches on action, and listeners are added last,
     * once the adapters they touch exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.group_people_select_activity)
        acceptIntentData()
        initData()
        addListeners()
    }

    /**
     * @Description 接受传递过来的数据
     */
    private fun acceptIntentData() {
        if (intent != null) {
            // A missing groupId falls back to the sentinel, which later shows the "group ID cannot
            // be empty" toast.
            groupId = intent.getIntExtra("groupId", Int.MIN_VALUE)
            groupDetailTitle = intent.getStringExtra("localGroupName")
            action = intent.getStringExtra("action")
            // The caller must supply "selectPeople"; a missing extra makes this cast to a non-null
            // list fail.
            tempSelectPeoplesList = intent.getSerializableExtra("selectPeople") as ArrayList<UserBean>
            if (ADD_ATTENDEE_IN_CONF == action) {
                //选出会议中已有的参会人
                val confAlreadyIn = intent.getSerializableExtra("notSelectPeoples") as ArrayList<UserBean>
                notSelectPeoples.addAll(confAlreadyIn)
            }
        }
    }

    /**
     * @Description 初始化数据
     */
    private fun initData() {
        // When creating a conference, people chosen earlier start in selectPeoples, so they load
        // already checked and are counted. Adding to a running conference starts with an empty
        // selection.
        if (ADD_ATTENDEE_CREATE_CONF == action) {
            if (tempSelectPeoplesList != null) {
                tempSelectPeoples = ArraySet(tempSelectPeoplesList)
            }
            if (tempSelectPeoples.size > 0) {
                tempSelectPeoples.forEach {
                    selectPeoples.add(it)
                }
            }
            setSelectNumber()
        }
        // Adapters are set up before setShowLayout, which reads them, and the network request
        // comes last.
        initPublishSubject()
        initAllPeopleAdapter()
        initSearchAdapter()
        initSelectedAdapter()
        setShowLayout()
        requestLocalGroupConfLists()
    }

    /**
     * 请求黑白名单，再请求分组的成员列表
     */
    private fun requestLocalGroupConfLists() {
        // Fetches the blacklist first. Every outcome, whether success, a non-success code, null
        // data or an error, still goes on to requestGroupPeopleLists, with an empty filter when no
        // blacklist is available.
        val api = RetrofitManager.create(ConfApi::class.java, Urls.BASE_URL)
        api.queryBlackWhiteList(sipNumber, userToken).compose(CustomCompose())
                .subscribe({
                    if (Urls.SUCEESS_CODE == it.code) {
                        val data = it.data
                        if (null != data) {
                            val filterSips = ArrayList<String>()
                            // The blacklist arrives as one comma-separated string; for example
                            // "a,b" becomes ["a", "b"], matched later against each member's
                            // terUri.
                            filterSips.addAll(data.split(","))
                            requestGroupPeopleLists(filterSips)
                        } else {
                            requestGroupPeopleLists(ArrayList<String>())
                        }
                    } else {
                        requestGroupPeopleLists(ArrayList<String>())
                    }
                }, {
                    if (it != null) {
                        Log.e("zhangming", "queryBlackWhiteList exception msg = " + it.message)
                    }
                    requestGroupPeopleLists(ArrayList<String>())
                })
        // Each branch of requestGroupPeopleLists dismisses this dialog, including the error and
        // missing-group paths.
        this.showProgressDialog("获取分组详情列表...")
    }

    /**
     * 请求分组详情列表
     */
    private fun requestGroupPeopleLists(filterSips: List<String>?) {
        if (groupId != Int.MIN_VALUE) {
            val api = RetrofitManager.create(ConfApi::class.java, Urls.BASE_URL)
            api.queryByGroupId(userLoginId = sipNumber, token = userToken, groupId = groupId).compose(CustomCompose())
                    .subscribe({ baseData ->
                        if (baseData != null) {
                            if (Urls.SUCEESS_CODE == baseData.code) {
                                val userBeans = ArrayList<UserBean>()
                                baseData.data.forEach {
                                    if (it != null) {
                                        // Members whose terUri is in the blacklist are logged and
                                        // left out of the list.
                                        if (null != filterSips && filterSips.isNotEmpty() && filterSips.contains(it.terUri)) {
                                            //黑名单
                                            Log.i("zhangming", "queryByGroupId filterSips siteName = " + it.siteName + " terUri = " + it.terUri)
                                        } else {
                                            // New beans are created here; their check state is set
                                            // afterwards by peopleToOrganOrUserBeanItem from
                                            // selectPeoples.
                                            userBeans.add(UserBean(it.id, it.telephone, it.siteName, "", it.unitName,
                                                    it.unitName, false, it.terUri,
                                                    "", "", "", "", it.terUri, "", "",
                                                    it.unitName, it.networkType.toString()))
                                        }
                                    }
                                }
                                //过滤本人
                                val query = userBeans.filter {
                                    it.sipNum != sipNum
                                }
                                // Keeps the filtered member list as the source for text search, so
                                // search sees the same people as the full list.
                                dataLists = query
                                allPeopleAdapter.replaceData(peopleToOrganOrUserBeanItem(query))
                                // Hands the adapter the set of people already in the conference.
                                allPeopleAdapter.notSelectNumber = notSelectPeoples
                            } else {
                                Log.e("zhangming", "queryByGroupId error_msg = " + baseData.msg)
                                ToastHelper.show(baseData.msg, Toast.LENGTH_SHORT)
                            }
                        } else {
                            Log.e("zhangming", "queryByGroupId baseData is null...")
                            ToastHelper.show("请求分组详情列表失败...", Toast.LENGTH_SHORT)
                        }
                        // Reached after both the success path and the server-error path, so the
                        // dialog is closed either way.
                        dismissProgressDialog()
                    }, {
                        if (it != null) {
                            Log.e("zhangming", "queryByGroupId exception msg = " + it.message)
                        }
                        dismissProgressDialog()
                        ToastHelper.show("请求分组详情列表失败...", Toast.LENGTH_SHORT)
                    })
        } else {
            Log.e("zhangming", "queryByGroupId groupId is empty...")
            dismissProgressDialog()
            ToastHelper.show("分组ID不能为空...", Toast.LENGTH_SHORT)
        }
    }

    /**
     * @Description 初始化所有人员列表
     */
    private fun initAllPeopleAdapter() {
        // Child-click toggle on the full list. It blocks anyone in notSelectPeoples whatever the
        // action, which has the same effect because that set is only filled for
        // ADD_ATTENDEE_IN_CONF. It redraws the select-all icon from the current allSelect without
        // recomputing it.
        allPeopleAdapter.setOnItemChildClickListener { _, _, i ->
            val organOrUserBeanItem = allPeopleAdapter.getItem(i)
            if (organOrUserBeanItem != null && organOrUserBeanItem.itemType == SearchPeopleAdapter.TYPE_USER_BEAN) {
                val userBean = organOrUserBeanItem.bean as UserBean
                if (notSelectPeoples.contains(userBean)) {
                    return@setOnItemChildClickListener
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
        rv_all.layoutManager = LinearLayoutManager(this)
        rv_all.adapter = allPeopleAdapter
    }

    private fun initSearchAdapter() {
        // The search list starts empty; the text watcher fills it.
        searchAdapter = BaseItemAdapter(false)
        //初始化并设置数据
        searchAdapter.items = arrayListOf()
        rv_search.layoutManager = LinearLayoutManager(this)
        rv_search.adapter = searchAdapter
    }

    private fun initSelectedAdapter() {
        // The review list starts empty; setShowLayout fills it from selectPeoples when mode 2 is
        // shown.
        selectedAdapter = BaseItemAdapter(false)
        //初始化并设置数据
        selectedAdapter.items = arrayListOf<SelectedPeopleItem>()
        rv_selected.layoutManager = LinearLayoutManager(this)
        rv_selected.adapter = selectedAdapter
    }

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
                // Filtering happens here on each edit, not in searchSubject. Text that is empty
                // after trimming clears the results.
                var content = et_search_content.text.toString().trim()
                if (TextUtils.isEmpty(content)) {
                    searchAdapter.replaceItems(ArrayList(), true)
                } else {
                    // Until the member request succeeds dataLists is null, so typing shows
                    // nothing.
                    dataLists?.let {
                        // Case-sensitive substring match on name, SIP number or login id; for
                        // example "12" matches the SIP number "8012".
                        val query = it.filter {
                            it.userName.contains(content) ||
                                    it.sipNum.contains(content) ||
                                    it.userLoginId.contains(content)
                        }
                        val replaceData = peopleToPeopleItem(query, true)
                        searchAdapter.replaceItems(replaceData, true)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Shows the clear icon only while there is text and forwards the raw text to
            // searchSubject.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (TextUtils.isEmpty(s)) {
                    iv_search_clear.visibility = View.GONE
                } else {
                    iv_search_clear.visibility = View.VISIBLE
                }
                searchSubject.onNext(s.toString())
            }
        })
    }

    override fun onClick(v: View) {
        if (v.id == com.yantai.esx.R.id.iv_back) {//返回
            onBackClick()
        } else if (v.id == com.yantai.esx.R.id.fl_search) {//搜索
            mode = 1
            et_search_content.setText("")
            setShowLayout()
            allSelect = false
            setAllSelectStatus()
            KeyboardUtils.showSoftInput(et_search_content)
            et_search_content.requestFocus()
        } else if (v.id == com.yantai.esx.R.id.tv_all_select) {//全选
            // With nothing to act on, select-all does nothing rather than flip its state.
            if (mode == 0 && allPeopleAdapter.data.isEmpty()) {
                return
            }
            if (1 == mode && searchAdapter.isEmpty) {
                return
            }
            // Applies the new state to every visible person. People already in the conference get
            // the flag but are never added to selectPeoples; deselecting removes every listed
            // person from it.
            allSelect = !allSelect
            if (mode == 0) {
                getAllUserBeans().forEach {
                    it.isCheck = allSelect
                    if (allSelect) {
                        if (!notSelectPeoples.contains(it)) {
                            selectPeoples.add(it)
                        }
                    } else {
                        selectPeoples.remove(it)
                    }
                }
                allPeopleAdapter.notifyDataSetChanged()
            } else if (1 == mode) {
                searchAdapter.getItems().forEach {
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
        } else if (v.id == com.yantai.esx.R.id.tv_select_number) {//已选择
            // Snapshots the selection before the review screen, so onBackClick can restore people
            // removed there.
            tempSelectPeoples.clear()
            selectPeoples.forEach { tempSelectPeoples.add(it) }
            mode = 2
            setShowLayout()
        } else if (v.id == com.yantai.esx.R.id.bt_confirm) {//确定
            //发广播通知
            LocBroadcast.getInstance().sendBroadcast(action, selectPeoples)
            ActivityStackManager.INSTANCE.removeActivity(LocalAddressGroupSelectActivity::class.java)
            ActivityStackManager.INSTANCE.removeActivity(LocalAddressGroupActivity::class.java)
            ActivityStackManager.INSTANCE.removeActivity(SelectPeopleActivity::class.java)
        } else if (v.id == com.yantai.esx.R.id.tv_right_operation) {//返回人员列表
            // Leaves the review screen keeping its removals. All flags are cleared and then set
            // again for people still selected, because removal in review does not reset isCheck.
            mode = 0
            getAllUserBeans().forEach {
                it.isCheck = false
            }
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
        } else if (v.id == com.yantai.esx.R.id.iv_search_clear) {//清空搜索
            // Clearing the text also fires the watcher, which empties the results.
            et_search_content.setText("")
            allSelect = false
            setAllSelectStatus()
        } else if (v.id == com.yantai.esx.R.id.tv_cancle) {//取消搜索
            mode = 0
            setShowLayout()
        }
    }

    /**
     * Redraws the views for the current mode. Mode 0 reapplies the check flags from selectPeoples,
     * mode 1 recomputes select-all over the search results and mode 2 rebuilds the review list.
     */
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
                // Setting empty text goes through the watcher and clears the search results.
                et_search_content.setText("")
                rl_bottom_control.visibility = View.VISIBLE
                KeyboardUtils.hideSoftInput(et_search_content)
                // Select-all is computed from the flags as they stand, before the loop below marks
                // selected people.
                setAllPeopleAdapterAllCheck()
                getAllUserBeans().let {
                    selectPeoples.forEach { item ->
                        if (it.contains(item)) {
                            // indexOf relies on UserBean equality to find the row bean for each
                            // selected person.
                            it.get(it.indexOf(item)).isCheck = true
                        }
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
                // The review list is rebuilt from selectPeoples each time mode 2 is shown.
                val replaceData = peopleToSelectedItem(selectPeoples)
                selectedAdapter.replaceItems(replaceData, true)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        //隐藏软键盘
        KeyboardUtils.hideSoftInput(this@LocalAddressGroupSelectActivity)
    }

    override fun onBackPressed() {
        onBackClick()
    }

    /**
     * In mode 0 back finishes the screen, and in mode 1 it returns to the list. In mode 2 it
     * re-adds the snapshot taken on entering review, undoing removals; for example, with {A, B}
     * selected, removing B in review and pressing back restores B.
     */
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
                tempSelectPeoples.forEach {
                    selectPeoples.add(it)
                }
                setShowLayout()
            }
        }
    }

    private fun initPublishSubject() {
        // throttleLast emits the latest text once per 600 ms window; the subscriber only logs it,
        // and an error clears the search results.
        searchSubject.throttleLast(600, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ searchName ->
                    LogUI.i("搜索的名称是：" + searchName)
                }, { throwable ->
                    LogUI.i("出错了：" + throwable.message)
                    searchAdapter.replaceItems(ArrayList(), true)
                })
    }

    fun showToast(content: String) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show()
    }

    override fun finish() {
        super.finish()
        // Passing 0 for both resources closes the screen without a transition animation.
        overridePendingTransition(0, 0)
    }

    private fun peopleToOrganOrUserBeanItem(data: List<UserBean>): List<OrganOrUserBeanItem> {
        val listData = ArrayList<OrganOrUserBeanItem>(data.size)
        for (item in data) {
            // Each bean's flag is set from selectPeoples, so people passed in for a new conference
            // load already checked.
            item.isCheck = selectPeoples.contains(item)
            val itemAdapter = OrganOrUserBeanItem(item)
            listData.add(itemAdapter)
        }
        return listData
    }

    private fun peopleToPeopleItem(data: List<UserBean>, search: Boolean): List<SearchPeopleItem> {
        val listData = ArrayList<SearchPeopleItem>(data.size)
        for (item in data) {
            item.isCheck = selectPeoples.contains(item)
            val itemAdapter = SearchPeopleItem(item)
            // Only when adding to a running conference do items get the locked set; the search
            // flag picks which toggle handler the row uses.
            if (ADD_ATTENDEE_IN_CONF == action) {
                itemAdapter.notSelectNumber = notSelectPeoples
            }
            itemAdapter.setOnItemClickListener(if (search) searchPeopleItemClick else allPeopleItemClick)
            listData.add(itemAdapter)
        }
        return listData
    }

    private fun peopleToSelectedItem(data: ArraySet<UserBean>): List<SelectedPeopleItem> {
        val listData = ArrayList<SelectedPeopleItem>(data.size)
        for (item in data) {
            // The only caller passes selectPeoples itself, so every item ends up checked.
            item.isCheck = selectPeoples.contains(item)
            val itemAdapter = SelectedPeopleItem(item)
            itemAdapter.setOnItemClickListener(selectedPeopleItemClick)
            listData.add(itemAdapter)
        }
        return listData
    }

    private fun setAllSelectStatus() {
        // Draws the checked or unchecked icon at the start of the select-all label.
        tv_all_select.setCompoundDrawablesRelativeWithIntrinsicBounds(if (allSelect) R.drawable.ic_check_true else R.drawable.ic_check_false,
                0, 0, 0)
    }

    private fun setSelectNumber() {
        // For example, three selected people show "已选择:3人".
        tv_select_number.text = "已选择:" + selectPeoples.size + "人"
    }

    override fun clearData() {
    }
}
