/*
 * Screen for creating a new group on top of GroupDisplayActivity, which it configures by reporting
 * CREATE mode, enabling member editing and supplying its layout. initView binds the member list
 * adapter and routes back and save taps into viewClickAction. Saving reads the typed name and
 * chosen members, validates them with checkCreateFactor, then asks the presenter to create the
 * group. On success it closes and broadcasts REFRESH_LIST_ACTION so other screens can reload.
 */
package com.huawei.group.activity

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.huawei.group.GroupDisplayElementModeMode
import com.huawei.group.ex.addViewsClick
import com.huawei.group.interfaces.RequestResult
import com.huawei.util.TeMobileUIUtils
import com.huawei.util.localbroadcast.LocBroadcast
import com.icbc.esx.R

class CreateGroupActivity : GroupDisplayActivity() {
    override fun updateElementSize(size: Int) {
        val tvGroupElementSize = findViewById<TextView>(R.id.tvGroupElementSize)
        // Shows the member count followed by the unit character, so a size of 3 displays as "3人".
        tvGroupElementSize.text = "$size"+ "人"
    }

    override fun disPlayElementMode(): GroupDisplayElementModeMode {
        return GroupDisplayElementModeMode.CREATE
    }

    override fun bindLayout(): Int {
       return  R.layout.activity_create_group
    }

    override fun obtainWindowData() {
    }

    override fun enAbleElement(): Boolean {
        return true
    }

    override fun initView() {
        super.initView()
        val mElementRecyclerView = findViewById<RecyclerView>(R.id.rvElementListView)
        bindAdapter(mElementRecyclerView)
        // Registers both views so their taps arrive in viewClickAction below.
        addViewsClick(this, R.id.ivBack, R.id.tvSaveGroup)
        val etGroupName = findViewById<EditText>(R.id.etGroupName)
        TeMobileUIUtils.setEtFilter(etGroupName, 21)
    }




    override fun viewClickAction(view: View) {
        when (view.id) {
            R.id.ivBack -> onBackClick()
            R.id.tvSaveGroup -> onSaveGroupClick()
        }
    }


    private fun onBackClick() {
        this.finish()
    }


    private fun onSaveGroupClick() {
        val etGroupName = findViewById<EditText>(R.id.etGroupName)
        val groupName = etGroupName.text.toString()
        val elementUser = obtainGroupElement()
        // Stops here without any request when checkCreateFactor rejects the name or member list.
        if (!checkCreateFactor(groupName, elementUser)) {
            return
        }
        // The safe call means a null presenter sends nothing and no callback or toast follows.
        presenter?.createGroup(groupName,elementUser,object :RequestResult<Unit>{
            override fun onSuccess() {
                showToast("创建群组成功")
                // The activity finishes before the broadcast is sent; the payload is a plain Any
                // object.
                this@CreateGroupActivity.finish()
                LocBroadcast.getInstance().sendBroadcast("REFRESH_LIST_ACTION", Any())
            }

            override fun onFailed(code: Int, msg: String) {
                showToast(msg)
            }
        })
    }

    companion object {
        /**
         * Opens this screen from any context without intent extras.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, CreateGroupActivity::class.java)
            context.startActivity(intent)
        }
    }
}
