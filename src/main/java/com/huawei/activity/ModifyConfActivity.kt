/*
 * Edits an existing conference that arrives as a serialized ConfBean in the launching intent. The
 * form is filled from that bean, and the user can change start time, duration, type, passwords and
 * attendees before the edit is sent through ConfService.editFutureConf. The attendee grid always
 * starts with a placeholder "add" item; tapping it opens SelectPeopleActivity, and the new
 * selection comes back as a local broadcast on MODIFY_CONF_ATTENDEES. Duration and type are picked
 * in dialogs that are built on first use; their values live in durationMinute and currentConfType
 * until the request is sent. On success it broadcasts MODIFY_CONF_SUCCESS and finishes.
 */
package com.huawei.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.support.v4.util.ArraySet
import android.support.v7.widget.GridLayoutManager
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.huawei.app.adapter.ModifyConfPeopleAdapter
import com.huawei.app.application.BaseActivity
import com.huawei.app.dialog.TimePickDialog
import com.huawei.app.net.bean.ConfBean
import com.huawei.app.net.bean.UserBean
import com.huawei.app.net.service.ConfService
import com.huawei.common.ConfigApp
import com.huawei.util.DateUtil
import com.huawei.util.ToastHelper
import com.huawei.util.localbroadcast.LocBroadcast
import com.huawei.util.localbroadcast.LocBroadcastReceiver
import com.huawei.utils.StringUtil
import com.hw.baselibrary.net.Urls
import com.icbc.esx.R

import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_mofify_conf.*

import java.util.Calendar

class ModifyConfActivity : BaseActivity(), View.OnClickListener {

    /**
     * Read from ConfigApp on first access, which happens when the edit request is sent.
     */
    private val token by lazy {
        ConfigApp.getInstance().userToken
    }

    /**
     * Holds the current user's login id: initAdapter uses it to keep that user out of the grid,
     * and the request sends it as the editing user.
     */
    private val userLoginId by lazy {
        ConfigApp.getInstance().certification
    }


    /**
     * The duration dialog and its views start as null and are built together the first time
     * showDurationSelectDialog runs.
     */
    private var durationInputDialog: Dialog? = null
    private var durationLayout: View? = null
    private var durationEditView: EditText? = null
    /**
     * Minutes sent as the duration. It starts from confBean.duration and is replaced only by a
     * dialog entry from 30 to 360.
     */
    private var durationMinute: Int = 0

    private var confTypeDialog: Dialog? = null
    private var confTypeView: View? = null
    private var confTypeGroup: RadioGroup? = null
    private var videoItem: RadioButton? = null
    private var confTypeCancelBtn: TextView? = null
    /**
     * Conference type sent with the request: 0 means voice and 1 means video, as shown in initData
     * and the type dialog.
     */
    private var currentConfType: Int = 0

    private var confStartTimeDialog: TimePickDialog ? =null

    private val modifyConfPeopleAdapter by lazy {
        ModifyConfPeopleAdapter(mutableListOf())
    }

    /**
     * Set in initData, so it must run before anything that reads it.
     */
    private lateinit var confBean: ConfBean


    /**
     * The picker's result arrives here. addEmptyItem replaces the whole list, so the grid becomes
     * the add item plus the returned set, not the old attendees plus the new ones.
     */
    private val addAttendReceiver = object : LocBroadcastReceiver {
        override fun onReceive(action: String?, data: Any?) {
            when (action) {
                "MODIFY_CONF_ATTENDEES" -> {
                    // The payload must be an ArraySet of UserBean; any other type fails this cast.
                    val userBeans: ArraySet<UserBean> = data as ArraySet<UserBean>
                    addEmptyItem()
                    modifyConfPeopleAdapter.addData(userBeans.toList())
                }
            }
        }
    }

    /**
     * The same array is passed to register and unregister, so both calls cover the same action.
     */
    private val actions = arrayOf("MODIFY_CONF_ATTENDEES")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mofify_conf)
        // initData must come before initView, because initAdapter reads the lateinit confBean and
        // would throw if it were still unset.
        registerAddAttendBroadcast()
        initData()
        initView()
        setListener()
    }

    override fun clearData() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate, so the receiver does not outlive the activity.
        unRegisterAddAttendBroadcast()
    }


    private fun initView() {
        initAdapter()
    }

    private fun initAdapter() {

        modifyConfPeopleAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // The item can be null, and run then does nothing.
                val item: UserBean? = modifyConfPeopleAdapter.getItem(position)
                item?.run {
                    if (id == ModifyConfPeopleAdapter.ADD_ID) {
                        // The current attendees, without the add item, go to the picker so it can
                        // show them as already chosen.
                        val selectedPeoples = modifyConfPeopleAdapter.data.filter {
                            it.id != ModifyConfPeopleAdapter.ADD_ID
                        }.toCollection(ArrayList<UserBean>())
                        // Passes the same action string that addAttendReceiver listens for.
                        SelectPeopleActivity.startActivity(this@ModifyConfActivity, "MODIFY_CONF_ATTENDEES", selectedPeoples)
                    } else {
                        // Tapping any real attendee removes it at once, with no confirmation.
                        modifyConfPeopleAdapter.remove(position)
                    }
                }

            }
        })
        rvList.adapter = modifyConfPeopleAdapter
        // Five attendees per row.
        rvList.layoutManager = GridLayoutManager(this, 5)
        addEmptyItem()


        // Copies each login id into sipNum, because the confirm step builds the attendee list from
        // sipNum.
        confBean.siteHelps.forEach {
            it.sipNum = it.userLoginId
        }

        // Leaves the current user out of the editable grid.
        val list = confBean.siteHelps.filter {
            it.userLoginId != userLoginId
        }

        modifyConfPeopleAdapter.addData(list)

    }

    private fun addEmptyItem() {
        // A placeholder whose ADD_ID marks it as the add button; its other fields are empty.
        val emptyBean = UserBean(ModifyConfPeopleAdapter.ADD_ID, "", "", "", "", "", false, "", "", "", "", "", "", "", "", "", "")
        val people: MutableList<UserBean> = mutableListOf()
        people.add(0, emptyBean)
        // replaceData drops every existing item, leaving only the placeholder at index 0.
        modifyConfPeopleAdapter.replaceData(people)
    }


    private fun initData() {

        // The cast throws if the extra is missing. startActivity in the companion always puts it
        // under FILED_CONF_BEAN.
        confBean = intent.getSerializableExtra(FILED_CONF_BEAN) as ConfBean

        etConfTheme.setText(confBean.name)

        tvStartTime.text = confBean.showTime

        tvConfDuration.text = confBean.duration.toString() + this.getString(R.string.extended_minute)

        // Type 0 shows the voice label; any other value shows the video label.
        tvConfType.text = if (confBean.conferenceType == 0) "语音会议" else "视频会议"

        etConfPwd.setText(confBean.confPwd)
        etChairPwd.setText(confBean.chairmanPassword)

        // Both fields are seeded from the bean, so values the user leaves alone are sent back as
        // they were.
        durationMinute = confBean.duration

        currentConfType = confBean.conferenceType

    }

    private fun setListener() {
        about_back_btn.setOnClickListener(this)
        tvConfirm.setOnClickListener(this)
        tvStartTime.setOnClickListener(this)
        tvConfDuration.setOnClickListener(this)
        tvConfType.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v) {
            about_back_btn -> finish()
            tvConfirm -> {

                val confTheme = etConfTheme.text.toString().trim()
                val startTime = tvStartTime.text.toString().trim()
                // The displayed start text goes through DateUtil.getConfRealityTime before it is
                // sent.
                val realStartTime = DateUtil.getConfRealityTime(startTime)
                val confPwd = etConfPwd.text.toString().trim()
                val chairPwd = etChairPwd.text.toString().trim()


                if (TextUtils.isEmpty(confTheme)) {
                    ToastHelper.showShort("会议主题不能为空")
                    return
                }

                // Checks run in order and stop at the first failure. Each password needs at least
                // 4 characters, and the two must differ.
                if (TextUtils.isEmpty(confPwd) || confPwd.length < 4) {
                    ToastHelper.showShort("请输入4-6位会议密码")
                    return
                }

                if (TextUtils.isEmpty(chairPwd) || chairPwd.length < 4) {
                    ToastHelper.showShort("请输入4-6位主席密码")
                    return
                }

                if (confPwd == chairPwd) {
                    ToastHelper.showShort("主席密码不能与会议密码一致")
                    return
                }

                val data = modifyConfPeopleAdapter.data.filter {
                    it.id != ModifyConfPeopleAdapter.ADD_ID
                }

                // True when only the add item is left in the grid.
                if (data.size <= 0) {
                    ToastHelper.showShort("请选择与会人员")
                    return
                }

                // Joins the attendees' sipNum values with commas, for example "a1,b2" for two
                // attendees.
                val attendees = data.joinToString(",") {
                    it.sipNum
                }

                modifyConfRequest(confTheme, realStartTime, confPwd, chairPwd, attendees)
            }

            tvStartTime -> showStartTimeDialog()

            tvConfDuration -> {
                showDurationSelectDialog()
            }

            tvConfType -> {
                // The type dialog is built only once and shown again on later taps.
                if (null == confTypeDialog) {
                    initConfTypeDialog()
                }
                confTypeDialog?.show()
            }

        }
    }

    private fun modifyConfRequest(theme: String, realStartTime: String, confPwd: String, chairPwd: String, attendance: String) {
        // On a success code it shows a toast, broadcasts MODIFY_CONF_SUCCESS with an empty payload
        // and closes. Any other code shows the server message, and a stream error shows the
        // exception message.
        ConfService.editFutureConf(confBean.id, theme, realStartTime, durationMinute, currentConfType, confPwd, attendance, userLoginId, token, chairPwd)
                .subscribe(
                        Consumer { t ->
                            if (Urls.SUCEESS_CODE == t.code) {
                                ToastHelper.showShort("会议修改成功")
                                LocBroadcast.getInstance().sendBroadcast("MODIFY_CONF_SUCCESS", "")
                                finish()
                            } else {
                                ToastHelper.showShort(t.msg)
                            }
                        }, Consumer {
                    ToastHelper.showShort("会议修改异常:${it.message}")
                }
                )
    }


    private fun initConfTypeDialog() {
        if (null == confTypeView) {
            confTypeView = layoutInflater.inflate(R.layout.conf_type_layout, null)
        }
        confTypeGroup = confTypeView?.findViewById(R.id.conf_type_group) as RadioGroup
        videoItem = confTypeGroup?.findViewById(R.id.video_item) as RadioButton

        confTypeCancelBtn = confTypeView?.findViewById(R.id.btn_cancle) as TextView
        // Pre-selects the current type before the listener is set, so this first check does not
        // dismiss the dialog or change the type.
        confTypeGroup?.check(if (currentConfType == 0) R.id.voice_item else R.id.video_item)
        confTypeGroup?.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup, checkId: Int) {
                confTypeDialog?.dismiss()
                // Copies the chosen button's label into the form, so the field text and
                // currentConfType stay in step.
                val button = confTypeGroup?.findViewById(group.checkedRadioButtonId) as RadioButton
                tvConfType.text = button.getText()
                // Sets 1 for the video item and 0 otherwise, matching how initData reads
                // conferenceType.
                currentConfType = if (checkId == R.id.video_item) 1 else 0

            }
        })

        confTypeCancelBtn?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                confTypeDialog?.dismiss()
            }
        })

        // The inflated layout is kept in confTypeView and is given to this dialog once.
        confTypeDialog = Dialog(this, R.style.Theme_custom_dialog)
        confTypeDialog?.setContentView(confTypeView)

    }

    private fun showStartTimeDialog() {
        if (null == confStartTimeDialog) {
            confStartTimeDialog = TimePickDialog(this)
            confStartTimeDialog?.setOnConfirmListener(object : TimePickDialog.OnConfirmListener {
                override fun onConfirmStartTime(startTime: String?) {

                    val currentTime = System.currentTimeMillis()
                    // The picker's text is parsed as "yyyy-MM-dd HH:mm".
                    val startTimeInMillis = DateUtil.getTimeInMillis(startTime, "yyyy-MM-dd HH:mm")


                    // Start times less than 15 minutes ahead are replaced by the earliest allowed time
                    if ((startTimeInMillis - currentTime) < 60 * 15 * 1000) {
                        // For example, if the pick is 10:05 and it is now 10:00, the gap is 5
                        // minutes, so the field gets the time from getFifteenMinuteTime instead.
                        // The ":00" adds seconds to either value.
                        tvStartTime.text = getFifteenMinuteTime() + ":00"
                    } else {
                        tvStartTime.text = startTime + ":00"
                    }

                }
            })
        }
        // The picker is built once and kept, along with its listener.
        confStartTimeDialog?.show();
    }

    // Rounds the current time up to the next quarter hour and adds another 15 minutes
    private fun getFifteenMinuteTime(): String {
        val yyyy_mm_dd: String

        // Worked examples: 10:37 becomes 10:45, then 11:00 after adding 15 minutes; 10:50 becomes
        // 11:00, then 11:15. At 23:50 the hour is set to 24, and the default lenient Calendar
        // rolls that into the next day.
        val instance = Calendar.getInstance()
        val minute = instance.get(Calendar.MINUTE)
        when {
            minute in 0..14 -> instance.set(Calendar.MINUTE, 15)
            minute in 15..29 -> instance.set(Calendar.MINUTE, 30)
            minute in 30..44 -> instance.set(Calendar.MINUTE, 45)
            minute in 45..59 -> {
                instance.set(Calendar.MINUTE, 0)
                instance.set(Calendar.HOUR_OF_DAY, instance.get(Calendar.HOUR_OF_DAY) + 1)
            }
        }

        instance.add(Calendar.MINUTE, 15)
        val year = instance.get(Calendar.YEAR)
        // Calendar months count from zero, which is why month + 1 is formatted.
        val month = instance.get(Calendar.MONTH)
        val day = instance.get(Calendar.DAY_OF_MONTH)
        val hour = instance.get(Calendar.HOUR_OF_DAY)
        val m = instance.get(Calendar.MINUTE)


        val startTime = String.format("%02d:%02d", hour, m)
        val m1 = String.format("%02d", month + 1)
        val d = String.format("%02d", day)

        // The result looks like "yyyy-MM-dd HH:mm"; the caller adds the seconds.
        yyyy_mm_dd = "$year-$m1-$d $startTime"


        return yyyy_mm_dd
    }

    private fun showDurationSelectDialog() {
        // The views, the dialog and both button handlers are set up only on the first call.
        if (null == durationInputDialog) {
            durationLayout = layoutInflater.inflate(R.layout.book_conf_duration_dialog, null)
            durationEditView = durationLayout?.findViewById(R.id.duration_editView) as EditText
            durationInputDialog = Dialog(this, R.style.Theme_custom_dialog)
            durationInputDialog?.setContentView(durationLayout)
            durationLayout?.findViewById<TextView>(R.id.btn_cancle)?.setOnClickListener {
                durationInputDialog?.dismiss()
            }
            durationLayout?.findViewById<TextView>(R.id.btn_sure)?.setOnClickListener {
                var minuteS = durationEditView?.text.toString()
                var duration = StringUtil.getDuration(minuteS)

                // Accepts 30 to 360 inclusive: 20 shows the hint and keeps the dialog open, while
                // 90 is stored and shown.
                if (duration < 30 || duration > 360) {
                    Toast.makeText(this@ModifyConfActivity, getString(R.string.book_conf_duration_input_hint), Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                durationMinute = duration
                tvConfDuration.text = durationMinute.toString() + this@ModifyConfActivity.getString(R.string.extended_minute)

                durationInputDialog?.dismiss()
            }
        }
        // Each time the dialog opens, the field is refilled with the current value and the cursor
        // moves to its end.
        durationEditView?.setText(durationMinute.toString())
        durationEditView?.setSelection(durationMinute.toString().length)
        durationInputDialog?.show()
    }


    companion object {
        /**
         * The extra key shared by startActivity and initData.
         */
        val FILED_CONF_BEAN = "FILED_CONF_BEAN"
        @JvmStatic
        fun startActivity(context: Activity, confBean: ConfBean) {
            val intent = Intent(context, ModifyConfActivity::class.java)
            // The bean travels as a Serializable extra, which initData reads back with
            // getSerializableExtra.
            intent.putExtra(FILED_CONF_BEAN, confBean)
            context.startActivity(intent)
        }
    }

    private fun registerAddAttendBroadcast() {
        // Registered in onCreate, before the picker can be opened, so a selection can always be
        // delivered.
        LocBroadcast.getInstance().registerBroadcast(addAttendReceiver, actions)
    }

    private fun unRegisterAddAttendBroadcast() {
        LocBroadcast.getInstance().unRegisterBroadcast(addAttendReceiver, actions)
    }

}
