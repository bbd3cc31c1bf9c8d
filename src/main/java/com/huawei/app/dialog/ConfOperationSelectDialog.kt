/*
 * Bottom-anchored dialog offering modify, delete and cancel actions for a conference. initView
 * finds the three text views and registers the dialog itself as their click handler. onClick
 * routes by view id: modify and delete notify operationSelectListener and then dismiss, while
 * cancel only dismisses.
 */
package com.huawei.app.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.huawei.app.dialog.basedialog.BaseDialog
import com.icbc.esx.R

class ConfOperationSelectDialog(context: Context) : BaseDialog(context),View.OnClickListener {

    /**
     * 修改按钮
     */
    private lateinit var tvModifyConf:TextView
    /**
     * 删除按钮
     */
    private lateinit var tvDeleteConf:TextView
    /**
     * 取消按钮
     */
    private lateinit var tvCancle:TextView

    interface onOperationSelectListener{

        /**
         * 修改点击事件
         */
        fun modifyConfClick()

        /**
         * 删除点击事件
         */
        fun deleteConfClick()

    }

    /**
     * Must be assigned before a modify or delete click, because reading an unset lateinit property
     * throws.
     */
    lateinit var operationSelectListener:onOperationSelectListener

    override fun bindLayout(): Int = R.layout.dialog_conf_operation_select

    override fun initView(dialog: BaseDialog?, contentView: View) {
        tvModifyConf=contentView.findViewById<TextView>(R.id.tvModifyConf)
        tvDeleteConf=contentView.findViewById<TextView>(R.id.tvDeleteConf)
        tvCancle=contentView.findViewById<TextView>(R.id.tvCancle)

        tvModifyConf.setOnClickListener(this)
        tvDeleteConf.setOnClickListener(this)
        tvCancle.setOnClickListener(this)
    }

    /**
     * Sets the inherited width to MATCH_PARENT, pins the window to the bottom of the screen and
     * gives it a translucent background.
     */
    override fun setWindowStyle(window: Window) {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        window.setGravity(Gravity.BOTTOM)
        window.setBackgroundDrawableResource(R.color.translucent)
    }

    /**
     * Branch values are read from the views found in initView, so initView must run before any
     * click is handled.
     */
    override fun onClick(v: View) {
        when(v.id){
            tvModifyConf.id->{
                operationSelectListener.modifyConfClick()
                dismiss()
            }
            tvDeleteConf.id->{
                operationSelectListener.deleteConfClick()
                dismiss()
            }
            tvCancle.id->{
                dismiss()
            }
        }
    }
}
