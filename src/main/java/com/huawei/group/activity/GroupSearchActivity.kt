/*
 * Lets the user find a group either on the server or in a list handed over at launch. A numeric
 * key goes to GroupSearchPresenter.searchGroupByKey; any other key is matched against group names
 * in the launch list. Both paths end in replaceData on one shared adapter, so each search replaces
 * the previous results. A text watcher shows the search action only while the box has text.
 * Tapping a result opens the edit or the detail screen depending on who created the group.
 */
package com.huawei.group.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.huawei.app.net.bean.GroupBean
import com.huawei.common.ConfigApp
import com.huawei.group.adapter.GroupSearchListAdapter
import com.huawei.group.ex.addViewsClick
import com.huawei.group.interfaces.RequestResult
import com.huawei.group.presenter.GroupSearchPresenter
import com.icbc.esx.R
import kotlinx.android.synthetic.main.activity_group_search.*
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * @className: GroupSearchActivity
 **/
class GroupSearchActivity : BaseGroupsActivity<GroupSearchPresenter>() {

    companion object {
        const val GROUP_LIST = "GROUP_LIST"

        /**
         * The list travels as a Serializable extra under GROUP_LIST, and getGroupLocalList reads
         * it back from this key.
         */
        fun startActivity(context: Context, groupList: ArrayList<GroupBean>) {
            val intent = Intent(context, GroupSearchActivity::class.java)
            intent.putExtra(GROUP_LIST, groupList)
            context.startActivity(intent)
        }
    }

    private fun getGroupLocalList(): ArrayList<GroupBean> {
        // Callers must open this screen through startActivity so that this extra is present for
        // the cast.
        return this.intent.getSerializableExtra(GROUP_LIST) as ArrayList<GroupBean>
    }

    override fun bindLayout(): Int = R.layout.activity_group_search

    override fun bindPresenter(): GroupSearchPresenter {
        presenter = GroupSearchPresenter(this)
        return presenter as GroupSearchPresenter
    }

    override fun obtainWindowData() {}

    override fun initView() {
        addViewsClick(intArrayOf(R.id.ivBack, R.id.tvSearchAction))
        bindAdapter()

        // Until the user types, the watcher never runs, so the search action keeps whatever state
        // the layout gives it.
        etGroupSearch.addTextChangedListener(EditWaterListen(etGroupSearch))
        etGroupSearch.requestFocus()
        openKeyBoard(etGroupSearch)
    }

    /**
     * Starts empty; every search and every clearing of the text replaces its whole data set.
     */
    private val groupSearchListAdapter by lazy {
        GroupSearchListAdapter(ArrayList())
    }

    private fun bindAdapter() {
        rvGroupSearchRecycleView.adapter = groupSearchListAdapter

        groupSearchListAdapter.setOnItemClickListener { adapter, _, position ->
            val currentItem = adapter.getItem(position)
            if (currentItem !is GroupBean) return@setOnItemClickListener
            //防抖
            if (!multipleClicks()) {
                // A group whose createUri equals the SIP number from ConfigApp opens in
                // EditGroupActivity; any other group opens in GroupDetailActivity.
                if (currentItem.createUri == ConfigApp.getInstance().getSipNum()) {
                    EditGroupActivity.startActivity(this, currentItem.id.toString())
                } else {
                    GroupDetailActivity.startActivity(this, currentItem.id.toString())
                }
            }
        }
    }

    override fun viewClickAction(view: View) {
        when (view.id) {
            R.id.ivBack -> onBackClick()
            R.id.tvSearchAction -> onSearchActionClick()
        }
    }

    private fun onSearchActionClick() {
        val searchKey = etGroupSearch.text.toString()
        if (searchKey.isBlank()) {
            showToast("请输入群组号搜索")
            return
        }
        //把键盘关闭
        hideKeyboard()
        // For example, "1024" and "-3.5" go to the presenter, while "team" and "12a" are matched
        // locally.
        if (isNumeric(searchKey)) {
            presenter?.searchGroupByKey(searchKey, true, object : RequestResult<List<GroupBean>> {
                override fun onSuccess(data: List<GroupBean>) {
                    val showList = mutableListOf<GroupBean>()
                    // An empty result shows a toast and still replaces the data with an empty
                    // list, so results from an earlier search are cleared.
                    if (data.isEmpty()) {
                        showToast("未查询到相关群组")
                    } else {
                        showList.addAll(data)
                    }
                    groupSearchListAdapter.replaceData(showList)
                }

                override fun onFailed(code: Int, msg: String) {
                    showToast(msg)
                }
            })

        } else {
            // This is a case-sensitive substring match, so "Dev" finds "Dev Ops" but not "devops".
            val searchList = getGroupLocalList().filter {
                it.groupName.contains(searchKey)
            }.toMutableList()
            if (searchList.isEmpty()) {
                showToast("未查询到相关群组")
            }
            groupSearchListAdapter.replaceData(searchList)
        }
    }


    inner class EditWaterListen(private val currentEditText: EditText) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            /*等文内容改变之前*/
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            /*文内容改变*/
        }

        override fun afterTextChanged(s: Editable?) {
            /*文本改变之后*/
            val string = s.toString()
            when (currentEditText.id) {
                R.id.etGroupSearch -> {
                    // Blank text clears the results, detaches the click listener and hides the
                    // action, so no blank search can be sent from it. Non-blank text attaches the
                    // activity as the listener again.
                    if (string.isBlank()) {
                        groupSearchListAdapter.replaceData(mutableListOf())
                        tvSearchAction.setOnClickListener(null)
                        tvSearchAction.visibility = View.INVISIBLE
                    } else {
                        tvSearchAction.setOnClickListener(this@GroupSearchActivity)
                        tvSearchAction.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    private fun isNumeric(str: String): Boolean {
        // An optional minus, then digits, then optionally a dot followed by digits. "1." and "+1"
        // fail. The pattern is compiled again on every call.
        val pattern: Pattern = Pattern.compile("^-?\\d+(\\.\\d+)?\$")
        val isNum: Matcher = pattern.matcher(str)
        return isNum.matches()
    }


    private fun onBackClick() {
        finish()
    }

}
