/*
 * Shows the members of one group, with a title bar and a search mode. On create, the group id and
 * title come from the intent. A black/white list request runs first and then always chains into
 * the group member request. Members whose terUri is in that list are dropped, as is the current
 * user's own entry. The result fills the all-members list and is kept in dataLists. Typing in
 * search mode filters dataLists by substring into the search list, and mode decides which list and
 * title bar are visible.
 */
package com.huawei.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Toast

import com.huawei.app.adapter.GroupPeopleAddressAdapter
import com.huawei.app.adapter.GroupPeopleSearchItem1
import com.huawei.app.adapter.OrganOrUserBeanItem
import com.huawei.app.adapter.baseadapter.BaseItem
import com.huawei.app.adapter.baseadapter.BaseItemAdapter
import com.huawei.app.adapter.baseadapter.ItemViewHolder
import com.huawei.app.application.BaseActivity
import com.huawei.app.net.api.ConfApi
import com.huawei.app.net.bean.GroupDetailBean
import com.huawei.app.net.bean.UserBean
import com.huawei.common.ConfigApp
import com.huawei.common.LogUI
import com.huawei.util.KeyboardUtils
import com.huawei.util.SecurityUtil
import com.huawei.util.ToastHelper
import com.hw.baselibrary.net.RetrofitManager
import com.hw.baselibrary.net.Urls
import com.hw.baselibrary.rx.scheduler.CustomCompose
import com.icbc.esx.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.group_people_activity.*

/**
 * 群组人员
 */
class GroupPeopleActivity : BaseActivity(), View.OnClickListener {

    private var groupId: Int = 0
    private var groupDetailTitle: String = "群组详情"

    //模式：0：显示所有联系人
    // 1：显示搜索内容
    private var mode = 0 //模式

    val instance: GroupPeopleActivity by lazy {
        this
    }


    // Stays null until the group member request succeeds, so typing before that point leaves the
    // search results untouched.
    private var dataLists: List<GroupDetailBean>? = null


    private val allPeopleAdapter: GroupPeopleAddressAdapter by lazy {
        val list = ArrayList<OrganOrUserBeanItem>()
        GroupPeopleAddressAdapter(this, list)
    }

    // Assigned in initSearchAdapter; the text watcher and onPause read it, so they must not run
    // before initData.
    private lateinit var searchAdapter: BaseItemAdapter<GroupPeopleSearchItem1>

    private val searchSubject: PublishSubject<String> = PublishSubject.create()

    companion object {
        val ACTION = "ACTION"
        val SELECT_NUMBERS = "SELECT_NUMBERS"

        val CONF_ID = "CONF_ID"
        val IS_AUDIO = "IS_AUDIO"

        //是否是本地联系人
        var isLocal: Boolean = false

        @JvmStatic
        fun startActivity(activity: Activity, action: String, selectUsers: ArrayList<UserBean>) {
            val intent = Intent(activity, SelectPeopleActivity::class.java)
            intent.putExtra(ACTION, action)
            intent.putExtra(SELECT_NUMBERS, selectUsers)
            activity.startActivity(intent)
            activity.overridePendingTransition(0, 0)
        }

        @JvmStatic
        fun startActivity(activity: Activity, action: String, confId: String, isAudio: Boolean) {
            val intent = Intent(activity, SelectPeopleActivity::class.java)
            intent.putExtra(ACTION, action)
            intent.putExtra(CONF_ID, confId)
            intent.putExtra(IS_AUDIO, isAudio)
            activity.startActivity(intent)
            activity.overridePendingTransition(0, 0)
        }
    }


    // acceptIntentData must run before initData, because setShowLayout shows groupDetailTitle and
    // the member request reads groupId.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.group_people_activity)
        acceptIntentData()
        addListeners()
        initData()
    }

    override fun clearData() {

    }

    private fun acceptIntentData() {
        if (intent != null) {
            // A missing extra leaves groupId at 0, and requestGroupPeopleLists then sends no
            // request.
            groupId = intent.getIntExtra("groupId", 0)
            // getStringExtra returns null when the extra is absent, so the default title is kept.
            groupDetailTitle = intent.getStringExtra("groupDetailTitle") ?: groupDetailTitle
        }
    }

    // initSearchAdapter must come before setShowLayout: mode 0 calls setText("") on the search
    // box, which fires the text watcher, and that watcher touches the lateinit searchAdapter.
    private fun initData() {


        initPublishSubject()
        initAllPeopleAdapter()
        initSearchAdapter()
        setShowLayout()
        requestBlackWhiteList()

    }

    private fun initPublishSubject() {
        // throttleLast emits only the latest query in each 600 ms window, so typing "abc" within
        // one window yields just "abc". The success branch only logs the value.
        searchSubject
                .throttleLast(600, TimeUnit.MILLISECONDS)//只接收固定时间内最后一次输入的
                .subscribeOn(Schedulers.io())//当在io线程交互操作时，观察者在异步线程中
                .observeOn(AndroidSchedulers.mainThread())//但是观察者要更新UI时，需要在主线程中执行，所以使用这个
                .subscribe({ name ->
                    //搜索关键字返回
                    LogUI.i("搜索的名称是：$name")

                }, { throwable ->
                    LogUI.i("出错了：" + throwable.message)
                    // On a stream error the search list is emptied.
                    searchAdapter.replaceItems(ArrayList(), true)
                })
    }

    private fun initAllPeopleAdapter() {
        allPeopleAdapter.setOnItemChildClickListener { adapter, view, position ->


        }
        rv_all.layoutManager = LinearLayoutManager(this)
        rv_all.adapter = allPeopleAdapter
    }

    private fun initSearchAdapter() {
        searchAdapter = BaseItemAdapter<GroupPeopleSearchItem1>(false)
        searchAdapter.items = ArrayList()
        rv_search.layoutManager = LinearLayoutManager(this)
        rv_search.adapter = searchAdapter
    }

    private fun addListeners() {
        iv_back.setOnClickListener(this)
        fl_search.setOnClickListener(this)
        iv_search_clear.setOnClickListener(this)
        tv_cancle.setOnClickListener(this)
        tv_right_operation.setOnClickListener(this)
        et_search_content.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Matching is a case-sensitive substring test on siteName, terUri or telephone.
                // For example, "138" matches a member whose telephone is "13800001111".
                val searchString = et_search_content.text.toString().trim()
                if (TextUtils.isEmpty(searchString)) {
                    searchAdapter.replaceItems(ArrayList(), true)
                } else if (dataLists != null) {
                    val resultSIPModels = dataLists?.filter { (it.siteName.contains(searchString) || it.terUri.contains(searchString) || it.telephone.contains(searchString)) }

                    // resultSIPModels cannot be null here, because this branch requires dataLists
                    // to be non-null, so the !! below holds.
                    val peopleItemList = peopleToPeopleItem(resultSIPModels, true)
                    searchAdapter.replaceItems(peopleItemList!!, true)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (TextUtils.isEmpty(s)) {
                    iv_search_clear.visibility = View.GONE
                } else {
                    iv_search_clear.visibility = View.VISIBLE
                }
                // Feeds the throttled subject on every keystroke, separate from the immediate
                // filtering in afterTextChanged.
                searchSubject.onNext(s.toString())


            }
        })
    }

    override fun onClick(v: View) {
        when {
            v.id == com.yantai.esx.R.id.iv_back -> {
                finish()
            }
            v.id == com.yantai.esx.R.id.fl_search -> {
                // Clearing the box fires the watcher with empty text, which removes results left
                // from an earlier search.
                mode = 1
                et_search_content.setText("")
                setShowLayout()
                KeyboardUtils.showSoftInput(et_search_content)
                et_search_content.requestFocus()
            }
            v.id == com.yantai.esx.R.id.iv_search_clear -> {
                et_search_content.setText("")
            }
            v.id == com.yantai.esx.R.id.tv_cancle -> {
                // Going back to mode 0 also clears the query and hides the keyboard, through
                // setShowLayout.
                mode = 0
                setShowLayout()
            }
            v.id == com.yantai.esx.R.id.tv_right_operation -> {
                startActivity(Intent(this,EditGroupActivity::class.java))
            }
        }

    }

    // Switches between the full list with the normal title bar (mode 0) and the search list with
    // the search bar (mode 1).
    fun setShowLayout() {
        when (mode) {
            0 -> { //全部
                rv_all.visibility = View.VISIBLE
                rv_search.visibility = View.GONE
                rl_search_title.visibility = View.GONE
                rl_title.visibility = View.VISIBLE
                tv_title.text = groupDetailTitle
                tv_right_operation.visibility = View.GONE
                fl_search.visibility = View.VISIBLE
                et_search_content.setText("")
                KeyboardUtils.hideSoftInput(et_search_content)
            }
            1 -> { //搜索
                rv_all.visibility = View.GONE
                rv_search.visibility = View.VISIBLE
                rl_search_title.visibility = View.VISIBLE
                rl_title.visibility = View.GONE
                fl_search.visibility = View.GONE

            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Dismisses any call dialog that is still open, both the adapter's own dialog and the one
        // on each search item, before the screen loses focus.
        if (allPeopleAdapter.callDialog.isShowing) {
            allPeopleAdapter.callDialog.dismiss()
        }

        for (item in searchAdapter.getItems()) {
            if (item.callDialog.isShowing) {
                item.callDialog.dismiss()
            }
        }

        KeyboardUtils.hideSoftInput(this)
    }


    private var allPeopleItemClick = object : BaseItem.OnItemClickListener<GroupPeopleSearchItem1> {

        override fun onItemClick(holder: ItemViewHolder?, item: GroupPeopleSearchItem1, position: Int) {

        }

    }

    // Clicking a search result redraws that row and hides the keyboard.
    private var searchPeopleItemClick = object : BaseItem.OnItemClickListener<GroupPeopleSearchItem1> {

        override fun onItemClick(holder: ItemViewHolder?, item: GroupPeopleSearchItem1, position: Int) {
            searchAdapter.notifyItemChanged(position)
            KeyboardUtils.hideSoftInput(et_search_content)

        }

    }

    // Lazy, so it is computed once, on the first request. When Urls.isSecureEncryptFlag is set,
    // the certification is passed through SecurityUtil.aesEncrypt; otherwise it is sent as stored.
    private val sipNumber: String by lazy {
        if (Urls.isSecureEncryptFlag) {
            SecurityUtil.aesEncrypt(ConfigApp.getInstance().certification)
        } else {
            ConfigApp.getInstance().certification
        }
    }

    // The current user's terUri, used to drop the user's own entry from the member list.
    private val sipNum: String by lazy {
       ConfigApp.getInstance().sipNum
    }
    private val userToken: String by lazy {
        ConfigApp.getInstance().userToken
    }

    // Every outcome, including success, error code and exception, ends in requestGroupPeopleLists,
    // so a failed list request only means no filtering.
    private fun requestBlackWhiteList() {
        val confApi: ConfApi = RetrofitManager.create(ConfApi::class.java, Urls.BASE_URL)
        confApi.queryBlackWhiteList(sipNumber, userToken, 0)
                .compose(CustomCompose())
                .subscribe({
                    if (Urls.SUCEESS_CODE == it?.code) {
                        if (it.data != null) {
                            val blackWhiteList = ArrayList<String>()
                            // The data is a comma-separated string. For example, "a,b" becomes the
                            // filter list [a, b].
                            val arrays=it.data.split(",")
                            for (s in arrays){
                                blackWhiteList.add(s)
                            }
                            requestGroupPeopleLists(blackWhiteList)
                        }else{
                            requestGroupPeopleLists(arrayListOf())
                        }
                    } else {
                        Log.e("devtag", "requestBlackWhiteList error_msg = " + it?.msg)
                        requestGroupPeopleLists(arrayListOf())
                    }
                }, {
                    Log.e("devtag", "requestBlackWhiteList exception msg = " + it?.message)
                    requestGroupPeopleLists(arrayListOf())
                })
    }


    // The list arrives from requestBlackWhiteList; an empty list turns off this filtering.
    private fun requestGroupPeopleLists(filterSips: List<String>) {
        if(groupId>0){
            val confApi: ConfApi = RetrofitManager.create(ConfApi::class.java, Urls.BASE_URL)
            confApi.queryByGroupId(0, sipNumber, userToken,groupId)
                    .compose(CustomCompose())
                    .subscribe({ groupDetailBeanList ->
                        if (Urls.SUCEESS_CODE == groupDetailBeanList?.code && groupDetailBeanList.data != null) {
                            var filterGroupPeopLists= ArrayList<GroupDetailBean>()
                            // Null entries are skipped. Entries whose terUri is in filterSips are
                            // logged and left out.
                            for (groupDetailBean in groupDetailBeanList.data){
                                if(groupDetailBean!=null){
                                    if(filterSips.size>0){
                                        if(filterSips.contains(groupDetailBean.terUri)){
                                            Log.i("devtag", "GroupPeopleActivity filterSips siteName = " + groupDetailBean.siteName+" terUri = " + groupDetailBean.terUri)
                                            continue
                                        }
                                    }
                                    filterGroupPeopLists.add(groupDetailBean)
                                }
                            }
                            // Removes the current user. For example, members x, y and me, with
                            // filterSips [x] and sipNum me, leave only y.
                            filterGroupPeopLists = filterGroupPeopLists.filter {
                                (it.terUri != sipNum)
                            } as ArrayList<GroupDetailBean>

                            val pagelists = ArrayList<GroupDetailBean>()
                            pagelists.addAll(filterGroupPeopLists)
                            // Kept as the source that search filtering reads in afterTextChanged.
                            dataLists=pagelists
                            allPeopleAdapter.replaceData(GroupToOrganOrUserBeanItem(pagelists))
                        } else {
                            Log.e("devtag", "requestGroupPeopleLists error_msg = " + groupDetailBeanList?.msg)
                            ToastHelper.show("请求群组人员列表失败...", Toast.LENGTH_SHORT)
                        }

                    }, {
                        Log.e("devtag", "requestGroupPeopleLists exception msg = " + it?.message)
                        ToastHelper.show("请求群组人员列表失败...", Toast.LENGTH_SHORT)
                    })
        }

    }

    // Wraps each member one-to-one in an item for the all-members adapter, keeping the order.
    private fun GroupToOrganOrUserBeanItem(data: List<GroupDetailBean>): List<OrganOrUserBeanItem> {

        return data.map {
            OrganOrUserBeanItem(it)
        }
    }

    // Returns null for null input. Otherwise each member becomes a search item, and isSearching
    // picks which click listener it gets.
    private fun peopleToPeopleItem(data: List<GroupDetailBean>?, isSearching: Boolean): List<GroupPeopleSearchItem1>? {
        return data?.map {
            val item = GroupPeopleSearchItem1(this, it)
            item.setOnItemClickListener(if (isSearching) searchPeopleItemClick else allPeopleItemClick)
            item
        }
    }
}
